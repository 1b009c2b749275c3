package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.common.util.StringUtils;

import java.io.Serializable;

public interface Update<W, R> extends Serializable {

    /**
     * 字段 set 值
     *
     * @param column 字段
     * @param val    值
     * @return children
     */
    default W set(R column, Object val) {
        // Always adds the column to the SET, even when val is null.
        return set(true, column, val);
    }

    /**
     * 字段 set 值
     *
     * @param condition      是否作为 set 条件
     * @param column         字段
     * @param val            值
     * @return children
     */
    W set(boolean condition, R column, Object val);

    /**
     * 字段 set 值，当值存在的时候
     *
     * @param column         字段
     * @param val            值
     * @return children
     */
    default W setIfPresent(R column, Object val) {
        // When checkValNotNull rejects val, set gets false and the column is left out of the SET.
        return set(StringUtils.checkValNotNull(val), column, val);
    }
}
