package cc.elrelio.mapper.conditions;

import java.io.Serializable;

/**
 * <p> ✅ Sql 查询条件接口 </p>
 *
 */
public interface Join<W> extends Serializable {

    /**
     * Always appends applySql, with condition true.
     */
    default W apply(String applySql) {
        return apply(true, applySql);
    }

    /**
     * 拼接sql
     *
     * @param condition 是否拼接 sql 语句
     * @param applySql  拼接sql
     * @return this
     */
    W apply(boolean condition, String applySql);

    default W apply(String applySql, Object value) {
        return apply(true, applySql, value);
    }

    /**
     * 拼接sql
     * <p>注意事项:</p>
     * <p>不建议使用使用者直接拼接sql,容易造成sql注入</p>
     *
     * @param condition        是否拼接 sql 语句
     * @param applySql         拼接sql
     * @param value            sql执行值
     * @return this
     */
    W apply(boolean condition, String applySql, Object value);


    /**
     * Appends lastSql as given at the end of the statement, e.g. "limit 1". It is always applied.
     */
    default W last(String lastSql) {
        return last(true, lastSql);
    }

    /**
     * 无视优化规则直接拼接到 sql 的最后(有sql注入的风险,请谨慎使用)
     * <p>例: last("limit 1")</p>
     *
     * @param condition  是否拼接 sql 语句
     * @param lastSql    拼接的 sql
     * @return this
     */
    W last(boolean condition, String lastSql);

    /**
     * Always adds the comment text. Per the declaration below, it adds no SQL condition.
     */
    default W comment(String comment) {
        return comment(true, comment);
    }

    /**
     * 不拼接 sql 语句 注释使用
     * <p>例: comment("自定义注释")</p>
     *
     * @param condition  是否拼接 sql 语句
     * @param comment    sql 注释
     * @return this
     */
    W comment(boolean condition, String comment);

    /**
     * Puts firstSql in front of the statement as given. It is always applied.
     */
    default W first(String firstSql) {
        return first(true, firstSql);
    }

    /**
     * 将字符串拼接在 SQL 的前面(有sql注入的风险,请谨慎使用)
     *
     * @param condition 是否拼接 sql 语句
     * @param firstSql 拼接 sql
     * @return 处理后的值
     */
    W first(boolean condition, String firstSql);

}
