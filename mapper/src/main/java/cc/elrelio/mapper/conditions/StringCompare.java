package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.common.util.StringUtils;

import java.io.Serializable;
import java.util.Collection;

/**
 * @param <W> 子类类型
 */
public interface StringCompare<W> extends Serializable {

    /**
     * 等于
     */
    default W eq(String column, Object val) {
        // The column is given by name as text. These overloads mirror the R-typed ones in Compare.
        return eq(true, column, val);
    }

    /**
     * 等于
     */
    W eq(boolean condition, String column, Object val);

    /**
     * 等于
     */
    default W eqIfPresent(String column, Object val) {
        // IfPresent forms pass StringUtils.checkValNotNull(val) as the condition, while the plain
        // forms always pass true without checking the value.
        return eq(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 不等于
     */
    default W ne(String column, Object val) {
        return ne(true, column, val);
    }

    /**
     * 不等于
     */
    default W neIfPresent(String column, Object val) {
        return ne(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 不等于
     */
    W ne(boolean condition, String column, Object val);

    /**
     * 大于
     */
    default W gt(String column, Object val) {
        return gt(true, column, val);
    }

    /**
     * 大于
     */
    default W gtIfPresent(String column, Object val) {
        return gt(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 大于
     */
    W gt(boolean condition, String column, Object val);

    /**
     * 大于等于
     */
    default W ge(String column, Object val) {
        return ge(true, column, val);
    }

    /**
     * 大于等于
     */
    default W geIfPresent(String column, Object val) {
        return ge(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 大于等于
     */
    W ge(boolean condition, String column, Object val);

    /**
     * 小于
     */
    default W lt(String column, Object val) {
        return lt(true, column, val);
    }

    /**
     * 小于
     */
    default W ltIfPresent(String column, Object val) {
        return lt(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 小于
     */
    W lt(boolean condition, String column, Object val);

    /**
     * 小于等于
     */
    default W le(String column, Object val) {
        return le(true, column, val);
    }

    /**
     * 小于等于
     */
    default W leIfPresent(String column, Object val) {
        return le(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * 小于等于
     */
    W le(boolean condition, String column, Object val);

    /**
     * BETWEEN 值1 AND 值2
     */
    default W between(String column, Object val1, Object val2) {
        // No IfPresent form exists for between, so both bounds reach the implementation as given,
        // null included.
        return between(true, column, val1, val2);
    }

    /**
     * BETWEEN 值1 AND 值2
     */
    W between(boolean condition, String column, Object val1, Object val2);

    /**
     * NOT BETWEEN 值1 AND 值2
     */
    default W notBetween(String column, Object val1, Object val2) {
        return notBetween(true, column, val1, val2);
    }

    /**
     * NOT BETWEEN 值1 AND 值2
     */
    W notBetween(boolean condition, String column, Object val1, Object val2);

    /**
     * LIKE '%值%'
     */
    default W like(String column, Object val) {
        // With value "ab": like gives '%ab%', likeLeft '%ab' and likeRight 'ab%'. The NOT variants
        // negate the same patterns.
        return like(true, column, val);
    }

    /**
     * LIKE '%值%'
     */
    default W likeIfPresent(String column, Object val) {
        return like(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * LIKE '%值%'
     */
    W like(boolean condition, String column, Object val);

    /**
     * NOT LIKE '%值%'
     */
    default W notLike(String column, Object val) {
        return notLike(true, column, val);
    }

    /**
     * NOT LIKE '%值%'
     */
    default W notLikeIfPresent(String column, Object val) {
        return notLike(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * NOT LIKE '%值%'
     */
    W notLike(boolean condition, String column, Object val);

    /**
     * NOT LIKE '%值'
     */
    default W notLikeLeft(String column, Object val) {
        // Left means the wildcard sits on the left, so notLikeLeft("name", "ab") excludes values
        // ending in "ab".
        return notLikeLeft(true, column, val);
    }

    /**
     * NOT LIKE '%值'
     */
    default W notLikeLeftIfPresent(String column, Object val) {
        return notLikeLeft(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * NOT LIKE '%值'
     */
    W notLikeLeft(boolean condition, String column, Object val);

    /**
     * NOT LIKE '值%'
     */
    default W notLikeRight(String column, Object val) {
        // notLikeRight("name", "ab") excludes values starting with "ab".
        return notLikeRight(true, column, val);
    }

    /**
     * NOT LIKE '值%'
     */
    default W notLikeRightIfPresent(String column, Object val) {
        return notLikeRight(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * NOT LIKE '值%'
     */
    W notLikeRight(boolean condition, String column, Object val);

    /**
     * LIKE '%值'
     */
    default W likeLeft(String column, Object val) {
        return likeLeft(true, column, val);
    }

    /**
     * LIKE '%值'
     */
    default W likeLeftIfPresent(String column, Object val) {
        return likeLeft(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * LIKE '%值'
     */
    W likeLeft(boolean condition, String column, Object val);

    /**
     * LIKE '值%'
     */
    default W likeRight(String column, Object val) {
        return likeRight(true, column, val);
    }

    /**
     * LIKE '值%'
     */
    default W likeRightIfPresent(String column, Object val) {
        return likeRight(StringUtils.checkValNotNull(val), column, val);
    }

    /**
     * LIKE '值%'
     */
    W likeRight(boolean condition, String column, Object val);


    /**
     * 字段 IS NULL
     *
     * @param column 字段
     */
    default W isNull(String column) {
        // IS NULL takes no value, so it has no IfPresent form.
        return isNull(true, column);
    }

    /**
     * 字段 IS NULL
     *
     * @param condition 是否拼接
     * @param column    字段
     */
    W isNull(boolean condition, String column);

    /**
     * 字段 IS NOT NULL
     *
     * @param column 字段
     */
    default W isNotNull(String column) {
        return isNotNull(true, column);
    }

    /**
     * 字段 IS NOT NULL
     *
     * @param condition 是否拼接
     * @param column    字段
     */
    W isNotNull(boolean condition, String column);

    /**
     * 字段 IN (value1, value2, ...)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W in(String column, Collection<?> coll) {
        // Passing a List resolves here rather than to the Object... overload, because this one
        // applies without varargs expansion.
        return in(true, column, coll);
    }

    /**
     * 字段 IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W inIfPresent(String column, Collection<?> coll) {
        // Gated on StringUtils.isNotEmpty(coll). Plain in passes true whatever the collection
        // holds.
        return in(StringUtils.isNotEmpty(coll), column, coll);
    }

    /**
     * 字段 IN (value1, value2, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param coll      数据集合
     */
    W in(boolean condition, String column, Collection<?> coll);

    /**
     * 字段 IN (value1, value2, ...)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W in(String column, Object... values) {
        // A single Object[] argument is used as the values array itself, not wrapped as one
        // element.
        return in(true, column, values);
    }

    /**
     * 字段 IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W inIfPresent(String column, Object... values) {
        // With no values given, values is an empty array, and that is what isNotEmpty checks.
        return in(StringUtils.isNotEmpty(values), column, values);
    }

    /**
     * 字段 IN (v0, v1, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param values    数据数组
     */
    W in(boolean condition, String column, Object... values);

    /**
     * 字段 NOT IN (value1, value2, ...)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W notIn(String column, Collection<?> coll) {
        // Plain notIn passes true, so the collection is not checked here.
        return notIn(true, column, coll);
    }

    /**
     * 字段 NOT IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param coll   数据集合
     */
    default W notInIfPresent(String column, Collection<?> coll) {
        // Gated on StringUtils.isNotEmpty(coll), like inIfPresent.
        return notIn(StringUtils.isNotEmpty(coll), column, coll);
    }

    /**
     * 字段 NOT IN (value1, value2, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param coll      数据集合
     */
    W notIn(boolean condition, String column, Collection<?> coll);

    /**
     * 字段 NOT IN (v0, v1, ...)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W notIn(String column, Object... values) {
        return notIn(true, column, values);
    }

    /**
     * 字段 NOT IN (value1, value2, ...)(忽略为空的)
     *
     * @param column 字段
     * @param values 数据数组
     */
    default W notInIfPresent(String column, Object... values) {
        // The same gating applies to the array form of NOT IN.
        return notIn(StringUtils.isNotEmpty(values), column, values);
    }

    /**
     * 字段 NOT IN (v0, v1, ...)
     *
     * @param condition 是否拼接
     * @param column    字段
     * @param values    数据集合
     */
    W notIn(boolean condition, String column, Object... values);
}
