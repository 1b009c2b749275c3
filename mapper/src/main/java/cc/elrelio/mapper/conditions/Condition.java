/*
 * Turns each condition call into a criterion added to the Criteria returned by getCriteria. Each
 * add is wrapped in a lambda and handed to maybeDo together with the caller's condition flag.
 * Columns of type R are turned into database names through columnName, while EntityColumn
 * arguments use their own column(). LIKE values are given their wildcards before they reach the
 * Criteria.
 */
package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.Criteria;
import cc.elrelio.mapper.enums.SqlKeyword;
import cc.elrelio.mapper.enums.SqlLike;
import cc.elrelio.mapper.provider.entity.EntityColumn;

import java.util.Arrays;

/**
 * @param <W> 子类实现
 * @param <R> 字段类型
 */
public interface Condition<W, R> extends StringCondition<W> {

    @Override
    Criteria getCriteria();

    @Override
    default W addCondition(boolean condition, String applySql) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(applySql);
        });
    }

    default W addCondition(boolean condition, String applySql, Object value) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(applySql, value);
        });
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(columnName(column), sqlKeyword);
        });
    }

    default W addCondition(boolean condition, EntityColumn column, SqlKeyword sqlKeyword) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(column.column(), sqlKeyword);
        });
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object val1, Object val2) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(columnName(column), sqlKeyword, val1, val2);
        });
    }

    /**
     * The wildcards are added to the value itself, so the pattern reaches the Criteria as one
     * value. For example, "ab" with RIGHT becomes "ab%".
     */
    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object val, SqlLike sqlLike) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(columnName(column), sqlKeyword, likeValue(val, sqlLike));
        });
    }

    /**
     * The varargs array is wrapped with Arrays.asList and passed as a single Object. This resolves
     * to the one-value R overload below, so the criterion receives a List.
     */
    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object... values) {
        return addCondition(condition, column, sqlKeyword, Arrays.asList(values));
    }

    default W addCondition(boolean condition, EntityColumn column, SqlKeyword sqlKeyword, Object val) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(column.column(), sqlKeyword, val);
        });
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object val) {
        return maybeDo(condition, () -> {
            getCriteria().addCriterion(columnName(column), sqlKeyword, val);
        });
    }

    /**
     * LEFT puts "%" before the value and RIGHT puts it after. Any other SqlLike constant gets
     * both, so "ab" becomes "%ab%". A null type throws NullPointerException at the switch.
     */
    default String likeValue(Object value, SqlLike type) {
        switch (type) {
            case LEFT:
                return "%" + value;
            case RIGHT:
                return value + "%";
            default:
                return "%" + value + "%";
        }
    }

    /**
     * 获取数据库字段名
     *
     * @param column 字段
     * @return 数据库字段名
     */
    String columnName(R column);

    /**
     * 获取字段名
     *
     * @param column 字段
     * @return 字段名
     */
    String fieldName(R column);
}
