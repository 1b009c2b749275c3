package cc.elrelio.mapper.conditions;

import java.io.Serializable;

/**
 * <p> ✅ Sql 查询条件接口 </p>
 *
 */
public interface Update<W, R> extends Serializable {

    /**
     * Always sets the column. val is forwarded as given, null included.
     */
    default W set(R column, Object val) {
        return set(true, column, val);
    }

    /**
     * SQL SET 字段
     *
     * @param condition 是否拼接 sql 语句
     * @param column  字段
     * @param val     值
     * @return this
     */
    W set(boolean condition, R column, Object val);

}
