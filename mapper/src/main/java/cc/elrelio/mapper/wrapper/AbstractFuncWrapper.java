/*
 * Builds the select list from SQL function calls: each method renders a SqlFunction around the
 * column's name through toFnStr and adds the result, usually aliased with the entity field name,
 * to sqlSelect. Subclasses supply columnName and fieldName to resolve R.
 */
package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.conditions.Func;
import cc.elrelio.mapper.enums.SqlFunction;

public abstract class AbstractFuncWrapper<W, R, T>
        extends EntityWrapper<W, T>
        implements Func<W, R> {

    @Override
    public W avg(R column) {
        return select(column, funColumn(SqlFunction.AVG, column));
    }

    @Override
    public W sum(R column) {
        return select(column, funColumn(SqlFunction.SUM, column));
    }

    @Override
    public W max(R column) {
        return select(column, funColumn(SqlFunction.MAX, column));
    }

    @Override
    public W min(R column) {
        return select(column, funColumn(SqlFunction.MIN, column));
    }

    @Override
    public W lower(R column) {
        return select(column, funColumn(SqlFunction.LOWER, column));
    }

    @Override
    public W upper(R column) {
        return select(column, funColumn(SqlFunction.UPPER, column));
    }

    @Override
    public W replace(R column, String source, String target) {
        return select(column, funColumn(SqlFunction.REPLACE, column, source, target));
    }

    @Override
    public W length(R column) {
        return select(column, funColumn(SqlFunction.LENGTH, column));
    }

    /**
     * round also feeds its Integer into toFnStr, as replace does with its source and target
     * strings.
     */
    @Override
    public W round(R column, Integer value) {
        return select(column, funColumn(SqlFunction.ROUND, column, value));
    }

    @Override
    public W trim(R column) {
        return select(column, funColumn(SqlFunction.TRIM, column));
    }

    /**
     * The overloads differ only in which extra arguments reach toFnStr after the column name.
     */
    private String funColumn(SqlFunction function, R column) {
        return function.toFnStr(columnName(column));
    }

    private String funColumn(SqlFunction function, R column, Integer value) {
        return function.toFnStr(columnName(column), value);
    }

    private String funColumn(SqlFunction function, R column, String source, String target) {
        return function.toFnStr(columnName(column), source, target);
    }

    /**
     * The alias is dropped only when column name, field name and rendered expression are all the
     * same text; otherwise a column user_name with field userName yields the expression followed
     * by " AS userName", the form getCountSelect strips.
     */
    private W select(R column, String funColumn) {
        String columnName = columnName(column);
        String fieldName  = fieldName(column);
        if (columnName.equals(fieldName) && funColumn.equals(fieldName)) {
            sqlSelect.addString(funColumn);
        } else {
            sqlSelect.addString(funColumn + " AS " + fieldName);
        }
        return typedThis;
    }

    abstract String columnName(R column);

    abstract String fieldName(R column);
}
