package cc.elrelio.mapper.conditions;

import java.io.Serializable;

/**
 * <p> ✅ Sql 查询条件接口 </p>
 *
 */
public interface Group<W, R> extends Serializable {


    /**
     * Shortcut that always groups, passing condition true with the given columns.
     */
    default W groupBy(R... columns) {
        return groupBy(true, columns);
    }

    /**
     * 分组：GROUP BY condition
     *
     * @param condition 是否拼接 sql 语句
     * @param columns   多个字段
     * @return this
     */
    W groupBy(boolean condition, R... columns);

}
