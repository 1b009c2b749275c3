/*
 * Adds raw SQL fragments, grouping and ordering on top of the comparison wrapper. last, comment
 * and first replace the end, comment and start SQL text when their condition holds, while groupBy
 * and orderBy add column lists resolved through columnName to their clauses.
 */
package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.conditions.Group;
import cc.elrelio.mapper.conditions.Join;
import cc.elrelio.mapper.conditions.Order;
import cc.elrelio.mapper.enums.SqlOrder;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public abstract class AbstractWrapper<W, R, T>
        extends AbstractCompareWrapper<W, R, T>
        implements Join<W>, Group<W, R>, Order<W, R> {

    @Override
    public W last(boolean condition, String endSql) {
        return maybeDo(condition, () -> this.endSql.setStringValue(endSql));
    }

    @Override
    public W comment(boolean condition, String comment) {
        return maybeDo(condition, () -> sqlComment.setStringValue(comment));
    }

    @Override
    public W first(boolean condition, String firstSql) {
        return maybeDo(condition, () -> startSql.setStringValue(firstSql));
    }

    /**
     * Values are merged into the text by String.format before addCondition sees it, so apply(true,
     * "age > %d", 18) adds the literal text age > 18.
     */
    @Override
    public W apply(boolean condition, String applySql, Object... value) {
        return addCondition(condition, String.format(applySql, value));
    }

    @Override
    public W apply(boolean condition, String applySql) {
        return addCondition(condition, applySql);
    }

    /**
     * Null or empty columns leave the clause untouched even when condition is true; otherwise
     * names join with commas, e.g. name,age.
     */
    @Override
    public W groupBy(boolean condition, R... columns) {
        return maybeDo(condition, () -> {
            if (columns != null && columns.length > 0){
                groupByClause.addString(columnsName(columns));
            }
        });
    }

    @Override
    public W orderBy(boolean condition, SqlOrder sqlOrder, R column) {
        return maybeDo(condition, () -> orderBy(column, sqlOrder));
    }

    /**
     * Every column gets the same direction, one orderBy entry apiece.
     */
    @Override
    public W orderBy(boolean condition, SqlOrder sqlOrder, R... columns) {
        return maybeDo(condition, () -> {
            if (columns != null && columns.length > 0) {
                for (int i = 0; i < columns.length; i++) {
                    orderBy(columns[i], sqlOrder);
                }
            }
        });
    }

    /**
     * Each entry is the column name, a space and sqlOrder's string form.
     */
    private void orderBy(R column, SqlOrder sqlOrder) {
        orderByClause.addString(columnName(column) + " " + sqlOrder);
    }

    String columnsName(R... columns) {
        return Arrays.stream(columns)
                .map(this::columnName)
                .collect(Collectors.joining(","));
    }

    String columnsName(List<R> columns) {
        return columns.stream()
                .map(this::columnName)
                .collect(Collectors.joining(","));
    }
}
