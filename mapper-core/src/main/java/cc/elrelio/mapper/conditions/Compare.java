package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.provider.entity.EntityColumn;
import cc.elrelio.mapper.provider.entity.EntityFactory;
import cc.elrelio.mapper.provider.entity.EntityTable;
import cc.elrelio.mapper.util.MetaObjectUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.apache.ibatis.reflection.MetaObject;

/**
 * <p> ✅ Sql 条件语句层 </p>
 *
 * <p>
 * 此处条件构造器参数中的 condition 都是用于判断是否需要拼接 sql 语句使用，为 true 时加入条件
 * </p>
 */
@SuppressWarnings("unchecked")
public interface Compare<W,R,T> extends Serializable {

    /**
     * <p>
     * 根据实体生成条件
     * </p>
     * <p>
     * 实体中映射到列的属性：值不为 null 时 column = value，值为 null 时 column IS NULL
     * </p>
     *
     * @param entity 实体对象
     * @return this
     */
    default W allEq(T entity) {
        // A null entity adds no condition and returns the builder unchanged instead of throwing.
        if (entity == null) return (W) this;
        // Table metadata comes from the runtime class, so a subclass instance is mapped by its own
        // class, not by T.
        EntityTable entityTable = EntityFactory.create(entity.getClass());
        // Keyed by Java property name; it filters the getters below down to properties that map to
        // a column.
        Map<String, EntityColumn> propertyMap = entityTable.propertyMap();

        MetaObject metaObject = MetaObjectUtil.forObject(entity);

        // Every readable property is listed here, mapped or not; the lookup below drops those with
        // no column.
        String[] properties = metaObject.getGetterNames();
        for (String property : properties) {
            EntityColumn column = propertyMap.get(property);
            if (column == null) continue;
            // Whether this value is null decides between an equality and an IS NULL condition.
            Object value = metaObject.getValue(property);
            // Null properties become IS NULL rather than being skipped. An entity whose mapped
            // properties are all null therefore filters on every column being NULL, not on
            // nothing. column() is already a database column name, so the String overloads are
            // used, not the R ones that go through columnName.
            if (value != null) eq(column.column(), value);
            else isNull(column.column());
        }

        // Unchecked cast: the implementing builder must itself be of type W, or callers get a
        // ClassCastException.
        return (W) this;
    }

    /**
     * 字段 等于 值（仅非 null 属性）
     *
     * @param entity 实体内容
     * @return this
     */
    default W eq(T entity) {
        // As in allEq, a null entity adds nothing.
        if (entity == null) return (W) this;
        EntityTable entityTable = EntityFactory.create(entity.getClass());
        Map<String, EntityColumn> propertyMap = entityTable.propertyMap();

        MetaObject metaObject = MetaObjectUtil.forObject(entity);

        String[] properties = metaObject.getGetterNames();
        for (String property : properties) {
            EntityColumn column = propertyMap.get(property);
            if (column == null) continue;
            Object value = metaObject.getValue(property);
            // Unlike allEq, null properties add no condition, so an entity with only null
            // properties leaves the filter empty.
            if (value != null) eq(column.column(), value);
        }

        return (W) this;
    }

    /**
     * Takes a raw column name, with no columnName(R) conversion, and always passes condition true.
     */
    default W eq(String column, Object val) {
        return eq(true, column, val);
    }

    /**
     * 字段 等于 值
     *
     * @param column 列
     * @param val    值
     * @return 处理后的值
     */
    W eq(boolean condition, String column, Object val);

    /**
     * 等式，等于
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W eq(R column, Object val) {
        // Like the other shortcuts in this interface, this only forwards with condition true.
        return eq(true, column, val);
    }

    /**
     * 等式，等于
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W eq(boolean condition, R column, Object val);

    /**
     * 不等式，不等于
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W ne(R column, Object val) {
        return ne(true, column, val);
    }

    /**
     * 不等式，不等于
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W ne(boolean condition, R column, Object val);

    /**
     * 不等式，大于
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W gt(R column, Object val) {
        return gt(true, column, val);
    }

    /**
     * 不等式，大于
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W gt(boolean condition, R column, Object val);

    /**
     * 不等式，大于等于
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W ge(R column, Object val) {
        return ge(true, column, val);
    }

    /**
     * 不等式，大于等于
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W ge(boolean condition, R column, Object val);

    /**
     * 不等式，小于
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W lt(R column, Object val) {
        return lt(true, column, val);
    }

    /**
     * 不等式，小于
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W lt(boolean condition, R column, Object val);

    /**
     * 不等式，小于等于
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W le(R column, Object val) {
        return le(true, column, val);
    }

    /**
     * 不等式，小于等于
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W le(boolean condition, R column, Object val);

    /**
     * sql查询，between
     *
     * @param column 数据库字段(属性)
     * @param val1   左边限制
     * @param val2   右边限制
     * @return this
     */
    default W between(R column, Object val1, Object val2) {
        // val1 and val2 are forwarded in order as the lower and upper bounds. They are not swapped
        // if given reversed.
        return between(true, column, val1, val2);
    }

    /**
     * sql查询，between
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val1      左边限制
     * @param val2      右边限制
     * @return this
     */
    W between(boolean condition, R column, Object val1, Object val2);

    /**
     * sql查询，not between
     *
     * @param column 数据库字段(属性)
     * @param val1   左边限制
     * @param val2   右边限制
     * @return this
     */
    default W notBetween(R column, Object val1, Object val2) {
        return notBetween(true, column, val1, val2);
    }

    /**
     * sql查询，not between
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val1      左边限制
     * @param val2      右边限制
     * @return this
     */
    W notBetween(boolean condition, R column, Object val1, Object val2);

    /**
     * like 模糊查询
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W like(R column, Object val) {
        return like(true, column, val);
    }

    /**
     * like 模糊查询
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W like(boolean condition, R column, Object val);

    /**
     * not like 模糊查询
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W notLike(R column, Object val) {
        return notLike(true, column, val);
    }

    /**
     * not like 模糊查询
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W notLike(boolean condition, R column, Object val);

    /**
     * not like 模糊查询 %值
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W notLikeLeft(R column, Object val) {
        // "Left" means the % goes before the value, e.g. "ab" becomes "%ab", so this excludes
        // values ending in it.
        return notLikeLeft(true, column, val);
    }

    /**
     * not like 模糊查询 %值
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W notLikeLeft(boolean condition, R column, Object val);

    /**
     * not like 模糊查询 值%
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W notLikeRight(R column, Object val) {
        // "Right" puts the % after the value, e.g. "ab" becomes "ab%", so this excludes values
        // starting with it.
        return notLikeRight(true, column, val);
    }

    /**
     * not like 模糊查询 值%
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W notLikeRight(boolean condition, R column, Object val);

    /**
     * like 模糊查询 %值
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W likeLeft(R column, Object val) {
        return likeLeft(true, column, val);
    }

    /**
     * like 模糊查询 %值
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W likeLeft(boolean condition, R column, Object val);

    /**
     * like 模糊查询 值%
     *
     * @param column 数据库字段(属性)
     * @param val    数据值
     * @return this
     */
    default W likeRight(R column, Object val) {
        return likeRight(true, column, val);
    }

    /**
     * like 模糊查询 值%
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param val       数据值
     * @return this
     */
    W likeRight(boolean condition, R column, Object val);

    /**
     * Raw-column form used by allEq for null properties. The name is passed through unchanged.
     */
    default W isNull(String column) {
        return isNull(true, column);
    }

    /**
     * 字段 IS NULL
     *
     * @param column 字段
     * @return 处理后的值
     */
    W isNull(boolean condition, String column);

    /**
     * 字段 IS NULL
     *
     * @param column 数据库字段(属性)
     * @return this
     */
    default W isNull(R column) {
        return isNull(true, column);
    }

    /**
     * 字段 IS NULL
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @return this
     */
    W isNull(boolean condition, R column);

    /**
     * 字段 IS NOT NULL
     *
     * @param column 数据库字段(属性)
     * @return this
     */
    default W isNotNull(R column) {
        return isNotNull(true, column);
    }

    /**
     * 字段 IS NOT NULL
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @return this
     */
    W isNotNull(boolean condition, R column);

    /**
     * 字段 IN (value.get(0), value.get(1), ...)
     *
     * @param column 数据库字段(属性)
     * @param coll   数据集合
     * @return this
     */
    default W in(R column, Collection<?> coll) {
        // A Collection argument resolves to this overload, not to the Object... one, so its
        // elements become the IN list.
        return in(true, column, coll);
    }

    /**
     * 字段 IN (value.get(0), value.get(1), ...)
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param coll      数据集合
     * @return this
     */
    W in(boolean condition, R column, Collection<?> coll);

    /**
     * 字段 IN (v0, v1, ...)
     *
     * @param column 数据库字段(属性)
     * @param values 数据数组
     * @return this
     */
    default W in(R column, Object... values) {
        // Only values spread as varargs or passed as an array arrive here. A single Collection
        // passed here goes to the overload above.
        return in(true, column, values);
    }

    /**
     * 字段 IN (v0, v1, ...)
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param values    数据数组
     * @return this
     */
    W in(boolean condition, R column, Object... values);

    /**
     * 字段 NOT IN (value.get(0), value.get(1), ...)
     *
     * @param column 数据库字段(属性)
     * @param coll   数据集合
     * @return this
     */
    default W notIn(R column, Collection<?> coll) {
        // A Collection argument resolves here rather than to the varargs NOT IN overload.
        return notIn(true, column, coll);
    }

    /**
     * 字段 NOT IN (value.get(0), value.get(1), ...)
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param coll      数据集合
     * @return this
     */
    W notIn(boolean condition, R column, Collection<?> coll);

    /**
     * 字段 NOT IN (v0, v1, ...)
     *
     * @param column 数据库字段(属性)
     * @param values 数据数组
     * @return this
     */
    default W notIn(R column, Object... values) {
        return notIn(true, column, values);
    }

    /**
     * 字段 NOT IN (v0, v1, ...)
     *
     * @param condition 是否拼接 sql 语句
     * @param column    数据库字段(属性)
     * @param values    数据数组
     * @return this
     */
    W notIn(boolean condition, R column, Object... values);
}
