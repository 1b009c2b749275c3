/*
 * Builds the free-form, string-based parts of a query on top of AbstractStringWrapper: raw SQL
 * placed before and after the statement, a comment, raw conditions, and GROUP BY, ORDER BY and SET
 * entries. Each public method passes its condition flag and its work to maybeDo or addCondition
 * and returns that result for chaining. The flag therefore decides, call by call, whether the
 * shared clause fields change.
 */
package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.conditions.Group;
import cc.elrelio.mapper.conditions.Join;
import cc.elrelio.mapper.conditions.Order;
import cc.elrelio.mapper.conditions.Update;
import cc.elrelio.mapper.enums.SqlKeyword;
import cc.elrelio.mapper.enums.SqlOrder;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 动态SQL，用于组装非实体类条件
 */
public abstract class AbstractDynamicWrapper<W> extends AbstractStringWrapper<W>
        implements Join<W>, Group<W, String>, Order<W, String>, Update<W, String> {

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

    @Override
    public W apply(boolean condition, String applySql, Object... value) {
        // applySql is a String.format pattern, so the values are inlined into the text before
        // addCondition sees it; for example, "id = %d" with 5 becomes "id = 5".
        return addCondition(condition, String.format(applySql, value));
    }

    @Override
    public W apply(boolean condition, String applySql) {
        return addCondition(condition, applySql);
    }

    @Override
    public W groupBy(boolean condition, String... columns) {
        return maybeDo(condition, () -> {
            // A null or empty column array adds nothing; otherwise all columns go in as a single
            // comma-joined entry, so "a" and "b" give "a,b".
            if (columns != null && columns.length > 0) {
                groupByClause.addString(columnsName(columns));
            }
        });
    }

    @Override
    public W orderBy(boolean condition, SqlOrder sqlOrder, String column) {
        return maybeDo(condition, () -> orderBy(column, sqlOrder));
    }

    @Override
    public W orderBy(boolean condition, SqlOrder sqlOrder, String... columns) {
        return maybeDo(condition, () -> {
            if (columns != null && columns.length > 0) {
                // Each column becomes its own ORDER BY entry with the same direction, so "a" and
                // "b" give two entries.
                for (int i = 0; i < columns.length; i++) {
                    orderBy(columns[i], sqlOrder);
                }
            }
        });
    }

    private void orderBy(String column, SqlOrder sqlOrder) {
        // Stores the column, a space and the string form of sqlOrder; for example, column "age"
        // gives "age DESC" when that form is DESC.
        orderByClause.addString(column + " " + sqlOrder);
    }

    @Override
    public W set(boolean condition, String column, Object val) {
        // Records column = val in setCriteria, which is kept apart from the filter criteria.
        return maybeDo(condition, () -> this.setCriteria.addCriterion(column, SqlKeyword.EQ, val));
    }

    String columnsName(String... columns) {
        return Arrays.stream(columns).collect(Collectors.joining(","));
    }

    String columnsName(List<String> columns) {
        return columns.stream().collect(Collectors.joining(","));
    }

}
