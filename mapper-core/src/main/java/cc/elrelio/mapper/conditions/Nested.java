package cc.elrelio.mapper.conditions;

import java.io.Serializable;
import java.util.function.Consumer;

/**
 * <p> ✅ Sql 查询条件接口 </p>
 *
 */
public interface Nested<N,W> extends Serializable {

    /**
     * The consumer fills a nested builder of type N. This shortcut always passes condition true.
     */
    default W and(Consumer<N> consumer) {
        return and(true, consumer);
    }

    /**
     * and 嵌套
     *
     * @param condition 是否拼接 sql 语句
     * @param consumer  嵌套逻辑
     * @return W
     */
    W and(boolean condition, Consumer<N> consumer);

    default W or(Consumer<N> consumer) {
        return or(true, consumer);
    }

    /**
     * or 嵌套
     *
     * @param condition 是否拼接 sql 语句
     * @param consumer  嵌套逻辑
     * @return W
     */
    W or(boolean condition, Consumer<N> consumer);

    /**
     * Nests the consumer's conditions without an and or or connector. It is always applied.
     */
    default W nested(Consumer<N> consumer) {
        return nested(true, consumer);
    }

    /**
     * 正常嵌套 不带 and 或者 or
     *
     * @param condition 是否拼接 sql 语句
     * @param consumer  嵌套逻辑
     * @return W
     */
    W nested(boolean condition, Consumer<N> consumer);

    /**
     * Always applied. The consumer's conditions form the NOT group.
     */
    default W not(Consumer<N> consumer) {
        return not(true, consumer);
    }

    /**
     * not 嵌套
     *
     * @param condition 是否拼接 sql 语句
     * @param consumer  嵌套逻辑
     * @return W
     */
    W not(boolean condition, Consumer<N> consumer);

}
