package cc.elrelio.mapper.conditions;

import java.io.Serializable;
import java.util.function.Consumer;

/**
 * <p> ✅ Sql 查询条件接口 </p>
 *
 */
public interface Query<W, R, N> extends Serializable {

    /**
     * SQL 需要查询的字段
     *
     * @param columns: 字段数组
     * @return this
     */
    W select(R... columns);

    /**
     * 查询去重
     *
     * @return this
     */
    W distinct();

    /**
     * SQL 需要查询的字段(lambda表达式)
     *
     * @param consumer: 消费者
     * @return this
     */
    W select(Consumer<N> consumer);

}
