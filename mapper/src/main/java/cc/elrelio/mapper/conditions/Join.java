/*
 * Declares raw-SQL hooks (apply, last, comment, first) in pairs. Each one-argument default
 * forwards with condition true to the flag variant, which the implementing wrapper supplies and
 * returns itself for chaining.
 */
package cc.elrelio.mapper.conditions;

import java.io.Serializable;

/**
 * @param <W> 子类类型
 */
public interface Join<W> extends Serializable {

    default W apply(String applySql) {
        return apply(true, applySql);
    }

    W apply(boolean condition, String applySql);

    default W apply(String applySql, Object... value) {
        return apply(true, applySql, value);
    }

    W apply(boolean condition, String applySql, Object... value);

    default W last(String lastSql) {
        return last(true, lastSql);
    }

    W last(boolean condition, String lastSql);

    default W comment(String comment) {
        return comment(true, comment);
    }

    W comment(boolean condition, String comment);

    default W first(String firstSql) {
        return first(true, firstSql);
    }

    W first(boolean condition, String firstSql);
}
