/*
 * Turns each condition call into a criterion on the object returned by getCriteria, wrapped in a
 * lambda that maybeDo runs only when the condition flag is true. Overloads taking R first map the
 * column through columnName; String overloads pass the column text unchanged. Implementers supply
 * getCriteria, maybeDo and columnName, and maybeDo decides what W is returned.
 */
package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.Criteria;
import cc.elrelio.mapper.enums.SqlConstants;
import cc.elrelio.mapper.enums.SqlKeyword;
import cc.elrelio.mapper.enums.SqlLike;
import cc.elrelio.mapper.function.Do;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * <p> ✅ Sql 条件语句层 </p>
 *
 * <p>
 * 此处条件构造器参数中的 condition 都是用于判断是否需要拼接 sql 语句使用，为 true 时加入条件
 * </p>
 *
 * @param <W> 条件构造器类型
 * @param <R> 数据库字段形式
 */
@SuppressWarnings("unchecked")
public interface Condition<W, R> extends SqlConstants {

    /**
     * 条件创建
     *
     * @param condition  是否执行
     * @param applySql   拼接的 sql
     * @return W
     */
    default W addCondition(boolean condition, String applySql) {
        // The criterion is built lazily, so nothing touches getCriteria when condition is false.
        return maybeDo(condition, () -> getCriteria().addCriterion(applySql));
    }

    default W addCondition(boolean condition, String applySql, Object value) {
        return maybeDo(condition, () -> getCriteria().addCriterion(applySql, value));
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword) {
        return maybeDo(condition, () -> getCriteria().addCriterion(columnName(column), sqlKeyword));
    }

    default W addCondition(boolean condition, String column, SqlKeyword sqlKeyword) {
        return maybeDo(condition, () -> getCriteria().addCriterion(column, sqlKeyword));
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object val1, Object val2) {
        return maybeDo(condition, () -> getCriteria().addCriterion(columnName(column), sqlKeyword, val1, val2));
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object val, SqlLike sqlLike) {
        return maybeDo(condition, () -> getCriteria().addCriterion(columnName(column), sqlKeyword, likeValue(val, sqlLike)));
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object... values) {
        // The array becomes one List argument; overload resolution picks the single-Object version
        // below, not this varargs method, so there is no recursion.
        return addCondition(condition, column, sqlKeyword, Arrays.asList(values));
    }

    default W addCondition(boolean condition, String column, SqlKeyword sqlKeyword, Object val) {
        return maybeDo(condition, () -> getCriteria().addCriterion(column, sqlKeyword, val));
    }

    default W addCondition(boolean condition, R column, SqlKeyword sqlKeyword, Object val) {
        return maybeDo(condition, () -> getCriteria().addCriterion(columnName(column), sqlKeyword, val));
    }

    /**
     * Wraps the value in SQL wildcards, e.g. "abc" gives "%abc" for LEFT, "abc%" for RIGHT, and
     * "%abc%" for any other type.
     */
    default String likeValue(Object str, SqlLike type) {
        switch (type) {
            case LEFT: return "%" + str;
            case RIGHT: return str + "%";
            default: return "%" + str + "%";
        }
    }

    /**
     * Joins mapped names with a bare comma, e.g. two columns mapping to id and name give
     * "id,name"; no columns give an empty string.
     */
    default String columnsName(R... columns) {
        return Arrays.stream(columns).map(this::columnName).collect(Collectors.joining(","));
    }

    default String columnsName(List<R> columns)  {
        return columns.stream().map(this::columnName).collect(Collectors.joining(","));
    }

    /**
     * @return Criteria
     */
    Criteria getCriteria();

    /**
     * 当条件为true时执行函数
     *
     * @param condition 是否执行
     * @param action    执行函数
     * @return this
     */
    W maybeDo(boolean condition, Do action);

    /**
     * 获取字段对应的数据库列名
     *
     * @param column 字段
     * @return 数据库列名
     */
    String columnName(R column);
}
