package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.common.util.StringUtils;
import cc.elrelio.mapper.provider.entity.EntityColumn;
import cc.elrelio.mapper.provider.entity.EntityFactory;
import cc.elrelio.mapper.provider.entity.EntityTable;
import cc.elrelio.mapper.util.MetaObjectUtil;

import java.util.Collection;
import java.util.Map;

import org.apache.ibatis.reflection.MetaObject;

/**
 * @param <W> 子类类型
 * @param <R> 字段类型
 */
public interface Compare<W, R, T> extends StringCompare<W> {

    /**
     * 全部等于(为空的字段 IS NULL)
     */
    default W allEq(T entity) {

        // A null entity adds no condition and returns this wrapper unchanged.
        if (entity == null) {
            return (W) this;
        }

        // The table mapping comes from the entity's runtime class, so a subclass instance is
        // matched with its own mapping.
        final EntityTable entityTable = EntityFactory.create(entity.getClass());
        final Map<String, EntityColumn> propertyMap = entityTable.propertyMap();

        final MetaObject metaObject = MetaObjectUtil.forObject(entity);
        String[] properties = metaObject.getGetterNames();

        for (final String property : properties) {

            // Getters with no mapped column are skipped.
            EntityColumn column = propertyMap.get(property);
            if (column == null) {
                continue;
            }

            final Object value = metaObject.getValue(property);
            // Non-null values become equality tests and nulls become IS NULL, so every mapped
            // property constrains the query. An entity with all properties null still yields one
            // IS NULL per mapped column.
            if (value != null) {
                eq(column, value);
            } else {
                isNull(column);
            }
        }

        return (W) this;
    }

    /**
     * 等于(忽略为空的字段)
     */
    default W eq(T entity) {

        // A null entity adds nothing and returns this wrapper unchanged.
        if (entity == null) {
            return (W) this;
        }

        final EntityTable entityTable = EntityFactory.create(entity.getClass());
        final Map<String, EntityColumn> propertyMap = entityTable.propertyMap();

        final MetaObject metaObject = MetaObjectUtil.forObject(entity);
        String[] properties = metaObject.getGetterNames();

        for (final String property : properties) {

            EntityColumn column = propertyMap.get(property);
            if (column == null) {
                continue;
            }

            // Unlike allEq, a null property adds no condition. An entity with every mapped
            // property null adds nothing at all.
            final Object value = metaObject.getValue(property);
            if (value != null) {
                eq(column, value);
            }
        }

        return (W) this;
    }

    /**
     * These overloads take the EntityColumn found in the mapping rather than a column reference of
     * type R.
     */
    default W eq(EntityColumn column, Object val) {
        return eq(true, column, val);
    }

    W eq(boolean condition, EntityColumn column, Object val);

    /**
     * 等于
     */
    default W eqIfPresent(R column, Object val) {
        // Every IfPresent form passes StringUtils.checkValNotNull(val) as the condition. When it
        // is false, the condition flag passed on is false and the chain still returns W.
        return eq(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 等于
     */
    default W eq(R column, Object val) {
        // The plain forms always pass true, so no check on the value is made here.
        return eq(true, column, val);
    }

    /**
     * 等于
     */
    W eq(boolean condition, R column, Object val);

    /**
     * 不等于
     */
    default W ne(R column, Object val) {
        return ne(true, column, val);
    }

    /**
     * 不等于
     */
    default W neIfPresent(R column, Object val) {
        return ne(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 不等于
     */
    W ne(boolean condition, R column, Object val);

    /**
     * 大于
     */
    default W gt(R column, Object val) {
        return gt(true, column, val);
    }

    /**
     * 大于
     */
    default W gtIfPresent(R column, Object val) {
        return gt(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 大于
     */
    W gt(boolean condition, R column, Object val);

    /**
     * 大于等于
     */
    default W ge(R column, Object val) {
        return ge(true, column, val);
    }

    /**
     * 大于等于
     */
    default W geIfPresent(R column, Object val) {
        return ge(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 大于等于
     */
    W ge(boolean condition, R column, Object val);

    /**
     * 小于
     */
    default W lt(R column, Object val) {
        return lt(true, column, val);
    }

    /**
     * 小于
     */
    default W ltIfPresent(R column, Object val) {
        return lt(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 小于
     */
    W lt(boolean condition, R column, Object val);

    /**
     * 小于等于
     */
    default W le(R column, Object val) {
        return le(true, column, val);
    }

    /**
     * 小于等于
     */
    default W leIfPresent(R column, Object val) {
        return le(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 小于等于
     */
    W le(boolean condition, R column, Object val);

    /**
     * BETWEEN 值1 AND 值2
     */
    default W between(R column, Object val1, Object val2) {
        // between has no IfPresent form, and both bounds are passed on as given.
        return between(true, column, val1, val2);
    }

    /**
     * BETWEEN 值1 AND 值2
     */
    W between(boolean condition, R column, Object val1, Object val2);

    /**
     * NOT BETWEEN 值1 AND 值2
     */
    default W notBetween(R column, Object val1, Object val2) {
        return notBetween(true, column, val1, val2);
    }

    /**
     * NOT BETWEEN 值1 AND 值2
     */
    W notBetween(boolean condition, R column, Object val1, Object val2);

    /**
     * LIKE '%值%'
     */
    default W like(R column, Object val) {
        // The like family differs only in where the wildcard goes. With value "ab", like gives
        // '%ab%', likeLeft '%ab' and likeRight 'ab%'.
        return like(true, column, val);
    }

    /**
     * LIKE '%值%'
     */
    default W likeIfPresent(R column, Object val) {
        return like(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * LIKE '%值%'
     */
    W like(boolean condition, R column, Object val);

    /**
     * NOT LIKE '%值%'
     */
    default W notLike(R column, Object val) {
        return notLike(true, column, val);
    }

    /**
     * NOT LIKE '%值%'
     */
    default W notLikeIfPresent(R column, Object val) {
        return notLike(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * NOT LIKE '%值%'
     */
    W notLike(boolean condition, R column, Object val);

    /**
     * NOT LIKE '%值'
     */
    default W notLikeLeft(R column, Object val) {
        return notLikeLeft(true, column, val);
    }

    /**
     * NOT LIKE '%值'
     */
    default W notLikeLeftIfPresent(R column, Object val) {
        return notLikeLeft(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * NOT LIKE '%值'
     */
    W notLikeLeft(boolean condition, R column, Object val);

    /**
     * NOT LIKE '值%'
     */
    default W notLikeRight(R column, Object val) {
        return notLikeRight(true, column, val);
    }

    /**
     * NOT LIKE '值%'
     */
    default W notLikeRightIfPresent(R column, Object val) {
        return notLikeRight(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * NOT LIKE '值%'
     */
    W notLikeRight(boolean condition, R column, Object val);

    /**
     * LIKE '%值'
     */
    default W likeLeft(R column, Object val) {
        return likeLeft(true, column, val);
    }

    /**
     * LIKE '%值'
     */
    default W likeLeftIfPresent(R column, Object val) {
        return likeLeft(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * LIKE '%值'
     */
    W likeLeft(boolean condition, R column, Object val);

    /**
     * LIKE '值%'
     */
    default W likeRight(R column, Object val) {
        return likeRight(true, column, val);
    }

    /**
     * LIKE '值%'
     */
    default W likeRightIfPresent(R column, Object val) {
        return likeRight(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * LIKE '值%'
     */
    W likeRight(boolean condition, R column, Object val);


    /**
     * Used by allEq for properties whose value is null.
     */
    default W isNull(EntityColumn column) {
        return isNull(true, column);
    }

    W isNull(boolean condition, EntityColumn column);


    /**
     * 字段 IS NULL
     *
     * @param column 字段
     */
    default W isNull(R column) {
        return isNull(true, column);
    }

    /**
     * 字段 IS NULL
     *
     * @param condition 是否拼接
     * @param column    字段
     */
    W isNull(boolean condition, R column);

    /**
     * 字段 IS NOT NULL
     *
     * @param column 字段
     */
    default W isNotNull(R column) {
        return isNotNull(true, column);
    }

    /**
     * 字段 IS NOT NULL
     *
     * @param condition 是否拼接
     * @param column    字段
     */
    W isNotNull(boolean condition, R column);

    /**
     * 字段 IN (value1, value2, ...)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W in(R column, Collection<?> coll) {
        return in(true, column, coll);
    }

    /**
     * 字段 IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W inIfPresent(R column, Collection<?> coll) {
        // The condition follows StringUtils.isNotEmpty(coll). Plain in passes true and hands the
        // collection on unchecked.
        return in(StringUtils.isNotEmpty(coll), column, coll);
    }

    /**
     * 字段 IN (value1, value2, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param coll      数据集合
     */
    W in(boolean condition, R column, Collection<?> coll);

    /**
     * 字段 IN (value1, value2, ...)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W in(R column, Object... values) {
        // A List argument picks the Collection overload, since that one applies without varargs
        // expansion. An Object[] argument is taken as the whole values array.
        return in(true, column, values);
    }

    /**
     * 字段 IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W inIfPresent(R column, Object... values) {
        // Called with no values, values is an empty array, and that is what isNotEmpty is given.
        return in(StringUtils.isNotEmpty(values), column, values);
    }

    /**
     * 字段 IN (v0, v1, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param values    数据数组
     */
    W in(boolean condition, R column, Object... values);

    /**
     * 字段 NOT IN (value1, value2, ...)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W notIn(R column, Collection<?> coll) {
        return notIn(true, column, coll);
    }

    /**
     * 字段 NOT IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W notInIfPresent(R column, Collection<?> coll) {
        // Same rule as inIfPresent: NOT IN is gated on StringUtils.isNotEmpty(coll).
        return notIn(StringUtils.isNotEmpty(coll), column, coll);
    }

    /**
     * 字段 NOT IN (value1, value2, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param coll      数据集合
     */
    W notIn(boolean condition, R column, Collection<?> coll);

    /**
     * 字段 NOT IN (v0, v1, ...)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W notIn(R column, Object... values) {
        return notIn(true, column, values);
    }

    /**
     * 字段 NOT IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W notInIfPresent(R column, Object... values) {
        return notIn(StringUtils.isNotEmpty(values), column, values);
    }

    /**
     * 字段 NOT IN (v0, v1, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param values    数据集合
     */
    W notIn(boolean condition, R column, Object... values);
}
