/*
 * Concrete wrapper whose columns are Fn values, resolved to column names by toColumnName and to
 * field names by toField. nestedInstance and funcInstance create helper wrappers that resolve
 * columns the same way.
 */
package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.function.Fn;

public class LambdaWrapper<T>
        extends AbstractLambdaWrapper<Fn<T, ?>, LambdaWrapper<T>,
        CompareWrapper<T, Fn<T, ?>>, FuncWrapper<T, Fn<T, ?>>, T> {

    /**
     * Calling clear puts every builder field in its reset state from the start.
     */
    public LambdaWrapper() {
        clear();
    }

    /**
     * The anonymous nested wrapper starts in the criteria type it is given.
     */
    @Override
    protected CompareWrapper<T, Fn<T, ?>> nestedInstance(String currentType) {
        return new CompareWrapper<T, Fn<T, ?>>(currentType) {
            @Override
            public String columnName(Fn<T, ?> column) {
                return column.toColumnName();
            }

            @Override
            public String fieldName(Fn<T, ?> column) {
                return column.toField();
            }
        };
    }

    @Override
    protected FuncWrapper<T, Fn<T, ?>> funcInstance() {
        return new FuncWrapper<T, Fn<T, ?>>() {
            @Override
            public String columnName(Fn<T, ?> column) {
                return column.toColumnName();
            }

            @Override
            public String fieldName(Fn<T, ?> column) {
                return column.toField();
            }
        };
    }

    @Override
    public String columnName(Fn<T, ?> column) {
        return column.toColumnName();
    }

    @Override
    public String fieldName(Fn<T, ?> column) {
        return column.toField();
    }

    /**
     * Restores fresh state for reuse: orderByClause goes back to null rather than empty, matching
     * its initial value, and distinct is turned off.
     */
    @Override
    public void clear() {
        this.endSql.toEmpty();
        this.sqlComment.toEmpty();
        this.startSql.toEmpty();
        this.criterias.clear();
        this.setCriteria.clear();
        this.currentType.setStringValue("normal");
        this.orderByClause.toNull();
        this.groupByClause.toEmpty();
        this.sqlSelect.toEmpty();
        this.distinct = false;
    }
}
