/*
 * Builds the condition part of a wrapper: each comparison method tags its column and values with a
 * SqlKeyword, plus a SqlLike side for the LIKE forms, and hands them to addCondition. Columns come
 * in three forms, a typed reference R, a raw column String and, for eq and isNull only, an
 * EntityColumn. getCriteria returns the Criteria group matching the wrapper's current type,
 * starting a new group whenever the type differs from the last one.
 */
package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.Criteria;
import cc.elrelio.mapper.conditions.Compare;
import cc.elrelio.mapper.conditions.Condition;
import cc.elrelio.mapper.enums.SqlKeyword;
import cc.elrelio.mapper.enums.SqlLike;
import cc.elrelio.mapper.provider.entity.EntityColumn;

import java.util.Collection;
import java.util.List;

/**
 * W is the concrete wrapper type every method returns for chaining, R the column reference type, T
 * the entity.
 */
public abstract class AbstractCompareWrapper<W, R, T>
        extends EntityWrapper<W, T>
        implements Compare<W, R, T>, Condition<W, R> {

    /**
     * Takes column metadata directly instead of a reference R or a name.
     */
    @Override
    public W eq(boolean condition, EntityColumn column, Object val) {
        return addCondition(condition, column, SqlKeyword.EQ, val);
    }

    /**
     * Each R overload passes the reference as is; resolving it is left to addCondition.
     */
    @Override
    public W eq(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.EQ, val);
    }

    @Override
    public W ne(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.NE, val);
    }

    @Override
    public W gt(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.GT, val);
    }

    @Override
    public W ge(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.GE, val);
    }

    @Override
    public W lt(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.LT, val);
    }

    @Override
    public W le(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.LE, val);
    }

    /**
     * LIKE kinds differ only in SqlLike: DEFAULT here, LEFT for likeLeft and notLikeLeft, RIGHT
     * for likeRight and notLikeRight; how each side shapes the pattern is decided downstream.
     */
    @Override
    public W like(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.DEFAULT);
    }

    /**
     * NOT_LIKE pairs with the same SqlLike choices as like.
     */
    @Override
    public W notLike(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.DEFAULT);
    }

    @Override
    public W notLikeLeft(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.LEFT);
    }

    @Override
    public W notLikeRight(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.RIGHT);
    }

    @Override
    public W likeLeft(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.LEFT);
    }

    @Override
    public W likeRight(boolean condition, R column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.RIGHT);
    }

    /**
     * Both bounds are passed in order, val1 first and val2 second.
     */
    @Override
    public W between(boolean condition, R column, Object val1, Object val2) {
        return addCondition(condition, column, SqlKeyword.BETWEEN, val1, val2);
    }

    @Override
    public W notBetween(boolean condition, R column, Object val1, Object val2) {
        return addCondition(condition, column, SqlKeyword.NOT_BETWEEN, val1, val2);
    }

    /**
     * IS_NULL needs no value, so only the keyword travels with the column.
     */
    @Override
    public W isNull(boolean condition, EntityColumn column) {
        return addCondition(condition, column, SqlKeyword.IS_NULL);
    }

    @Override
    public W isNull(boolean condition, R column) {
        return addCondition(condition, column, SqlKeyword.IS_NULL);
    }

    @Override
    public W isNotNull(boolean condition, R column) {
        return addCondition(condition, column, SqlKeyword.IS_NOT_NULL);
    }

    /**
     * Collection and varargs forms both use IN; the varargs form hands over the Object array
     * itself.
     */
    @Override
    public W in(boolean condition, R column, Collection<?> coll) {
        return addCondition(condition, column, SqlKeyword.IN, coll);
    }

    @Override
    public W in(boolean condition, R column, Object... values) {
        return addCondition(condition, column, SqlKeyword.IN, values);
    }

    @Override
    public W notIn(boolean condition, R column, Collection<?> coll) {
        return addCondition(condition, column, SqlKeyword.NOT_IN, coll);
    }

    @Override
    public W notIn(boolean condition, R column, Object... values) {
        return addCondition(condition, column, SqlKeyword.NOT_IN, values);
    }

    /**
     * String overloads repeat the R set with a literal column name, passed to addCondition as
     * given.
     */
    @Override
    public W eq(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.EQ, val);
    }

    @Override
    public W ne(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NE, val);
    }

    @Override
    public W gt(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.GT, val);
    }

    @Override
    public W ge(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.GE, val);
    }

    @Override
    public W lt(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LT, val);
    }

    @Override
    public W le(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LE, val);
    }

    @Override
    public W like(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.DEFAULT);
    }

    @Override
    public W notLike(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.DEFAULT);
    }

    @Override
    public W notLikeLeft(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.LEFT);
    }

    @Override
    public W notLikeRight(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.RIGHT);
    }

    @Override
    public W likeLeft(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.LEFT);
    }

    @Override
    public W likeRight(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.RIGHT);
    }

    @Override
    public W between(boolean condition, String column, Object val1, Object val2) {
        return addCondition(condition, column, SqlKeyword.BETWEEN, val1, val2);
    }

    @Override
    public W notBetween(boolean condition, String column, Object val1, Object val2) {
        return addCondition(condition, column, SqlKeyword.NOT_BETWEEN, val1, val2);
    }

    /**
     * Like the R versions, null checks carry no value.
     */
    @Override
    public W isNull(boolean condition, String column) {
        return addCondition(condition, column, SqlKeyword.IS_NULL);
    }

    @Override
    public W isNotNull(boolean condition, String column) {
        return addCondition(condition, column, SqlKeyword.IS_NOT_NULL);
    }

    @Override
    public W in(boolean condition, String column, Collection<?> coll) {
        return addCondition(condition, column, SqlKeyword.IN, coll);
    }

    @Override
    public W in(boolean condition, String column, Object... values) {
        return addCondition(condition, column, SqlKeyword.IN, values);
    }

    @Override
    public W notIn(boolean condition, String column, Collection<?> coll) {
        return addCondition(condition, column, SqlKeyword.NOT_IN, coll);
    }

    @Override
    public W notIn(boolean condition, String column, Object... values) {
        return addCondition(condition, column, SqlKeyword.NOT_IN, values);
    }

    /**
     * Reuses the last group only when its type equals the current type, else appends a new one.
     * Example: two calls under normal return the same group 1; after the type becomes or, group 2
     * starts; back to normal, group 3 starts rather than reusing group 1. An empty list or a null
     * last entry also starts a new group.
     */
    @Override
    public Criteria getCriteria() {
        Criteria criteria;
        if (criterias.size() == 0) {
            criteria = new Criteria(currentType.getStringValue());
            criterias.add(criteria);
        } else {
            criteria = criterias.get(criterias.size() - 1);
            if (criteria == null || !criteria.getType().equals(currentType.getStringValue())) {
                criteria = new Criteria(currentType.getStringValue());
                criterias.add(criteria);
            }
        }
        return criteria;
    }

    /**
     * Returns the field itself, so a caller's changes to the list alter this wrapper's conditions.
     */
    @Override
    public List<Criteria> getCriterias() {
        return criterias;
    }
}
