package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.enums.SqlOrder;

import java.io.Serializable;

/**
 * <p> ✅ Sql 查询条件接口 </p>
 *
 */
public interface Order<W, R> extends Serializable {

    /**
     * 排序：ORDER BY 字段, ...
     *
     * @param columns 字段数组
     * @return this
     */
    default W orderByAsc(R... columns) {
        // Each shortcut fixes the sort direction and forwards the columns array to the varargs
        // orderBy.
        return orderBy(true, SqlOrder.ASC, columns);
    }

    /**
     * 排序：ORDER BY 字段, ...
     *
     * @param condition 是否拼接 sql 语句
     * @param columns   字段数组
     * @return this
     */
    default W orderByAsc(boolean condition, R... columns) {
        return orderBy(condition, SqlOrder.ASC, columns);
    }

    /**
     * 排序：ORDER BY 字段, ... DESC
     *
     * @param columns 字段数组
     * @return this
     */
    default W orderByDesc(R... columns) {
        return orderBy(true, SqlOrder.DESC, columns);
    }

    /**
     * 排序：ORDER BY 字段, ... DESC
     *
     * @param condition 是否拼接 sql 语句
     * @param columns   字段数组
     * @return this
     */
    default W orderByDesc(boolean condition, R... columns) {
        // The condition flag is passed through, so a false value adds no DESC ordering.
        return orderBy(condition, SqlOrder.DESC, columns);
    }

    /**
     * 排序：ORDER BY 字段
     *
     * @param sqlOrder: 排序类型
     * @param column:   单个字段
     * @return this
     */
    default W orderBy(SqlOrder sqlOrder, R column) {
        // A single R argument resolves to the single-column abstract orderBy, not the varargs one.
        return orderBy(true, sqlOrder, column);
    }

    /**
     * 排序：ORDER BY 字段
     *
     * @param condition 是否拼接 sql 语句
     * @param sqlOrder: 排序类型
     * @param column:   单个字段
     * @return this
     */
    W orderBy(boolean condition, SqlOrder sqlOrder, R column);

    /**
     * 排序：ORDER BY 字段, ...
     *
     * @param sqlOrder: 排序类型
     * @param columns   字段数组
     * @return this
     */
    default W orderBy(SqlOrder sqlOrder, R... columns) {
        // R[] cannot be taken as a single R, so this reaches the varargs abstract orderBy.
        return orderBy(true, sqlOrder, columns);
    }

    /**
     * 排序：ORDER BY 字段, ...
     *
     * @param condition 是否拼接 sql 语句
     * @param sqlOrder: 排序类型
     * @param columns   字段数组
     * @return this
     */
    W orderBy(boolean condition, SqlOrder sqlOrder, R... columns);
}
