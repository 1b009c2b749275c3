package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.conditions.Nested;
import cc.elrelio.mapper.conditions.Query;
import cc.elrelio.mapper.conditions.Update;
import cc.elrelio.mapper.enums.SqlKeyword;

import java.util.function.Consumer;

/**
 * Conditions, nested groups, select list and SET items over column references of type R.
 *
 * @param <R> 字段类型
 * @param <W> 子类类型
 * @param <N> 嵌套条件构造器类型
 * @param <F> 函数构造器类型
 * @param <T> 实体类型
 */
public abstract class AbstractLambdaWrapper<R, W, N extends Wrapper<?>, F extends Wrapper<?>, T>
        extends AbstractWrapper<W, R, T>
        implements Nested<N, W>, Query<W, R, F>, Update<W, R> {

    /**
     * 一个类型为 type 的嵌套条件构造器
     */
    protected abstract N nestedInstance(String type);

    /**
     * 一个函数构造器，其函数加入本构造器的查询列
     */
    protected abstract F funcInstance();

    @Override
    public W and(boolean condition, Consumer<N> consumer) {
        return nested(condition, "and", consumer);
    }

    @Override
    public W or(boolean condition, Consumer<N> consumer) {
        return nested(condition, "or", consumer);
    }

    @Override
    public W nested(boolean condition, Consumer<N> consumer) {
        return nested(condition, "and", consumer);
    }

    @Override
    public W not(boolean condition, Consumer<N> consumer) {
        return nested(condition, "not", consumer);
    }

    /**
     * The consumer's conditions become one group of this wrapper; a later condition starts a new one.
     */
    private W nested(boolean condition, String type, Consumer<N> consumer) {
        return maybeDo(condition, () -> {
            N nested = nestedInstance(type);
            consumer.accept(nested);
            criterias.addAll(nested.getCriterias());
        });
    }

    @Override
    public W select(R... columns) {
        for (R column : columns) {
            String columnName = columnName(column);
            String fieldName = fieldName(column);
            sqlSelect.addString(columnName.equals(fieldName) ? columnName : columnName + " AS " + fieldName);
        }
        return typedThis;
    }

    @Override
    public W distinct() {
        this.distinct = true;
        return typedThis;
    }

    @Override
    public W select(Consumer<F> consumer) {
        F func = funcInstance();
        consumer.accept(func);
        sqlSelect.addString(func.getSqlSelect());
        return typedThis;
    }

    @Override
    public W set(boolean condition, R column, Object val) {
        return maybeDo(condition, () -> setCriteria.addCriterion(columnName(column), SqlKeyword.EQ, val));
    }
}
