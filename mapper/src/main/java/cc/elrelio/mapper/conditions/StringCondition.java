package cc.elrelio.mapper.conditions;

import cc.elrelio.mapper.Criteria;
import cc.elrelio.mapper.enums.SqlKeyword;
import cc.elrelio.mapper.wrapper.IWrapper;

import java.util.Arrays;

public interface StringCondition<W> extends IWrapper<W> {

    /**
     * 根据条件添加 Criterion
     *
     * @param condition   是否添加
     * @param column      列
     * @param sqlKeyword  条件
     * @return W
     */
    default W addCondition(boolean condition, String column, SqlKeyword sqlKeyword) {
        // The criterion is added inside a lambda, so maybeDo decides whether it is added at all
        // from condition.
        return maybeDo(condition, () -> getCriteria().addCriterion(column, sqlKeyword));
    }

    /**
     * 根据条件添加 Criterion
     *
     * @param condition   是否添加
     * @param column      列
     * @param sqlKeyword  条件
     * @param value       值
     * @return W
     */
    default W addCondition(boolean condition, String column, SqlKeyword sqlKeyword, Object value) {
        return maybeDo(condition, () -> getCriteria().addCriterion(column, sqlKeyword, value));
    }

    /**
     * 根据条件添加 Criterion
     *
     * @param condition   是否添加
     * @param column      列
     * @param sqlKeyword  条件
     * @param val1        值 1
     * @param val2        值 2
     * @return W
     */
    default W addCondition(boolean condition, String column, SqlKeyword sqlKeyword, Object val1, Object val2) {
        return maybeDo(condition, () -> getCriteria().addCriterion(column, sqlKeyword, val1, val2));
    }

    /**
     * 根据条件添加 Criterion
     *
     * @param condition   是否添加
     * @param column      列
     * @param sqlKeyword  条件
     * @param values      值
     * @return W
     */
    default W addCondition(boolean condition, String column, SqlKeyword sqlKeyword, Object... values) {
        // With one value the Object overload is chosen and with two the val1/val2 overload, so
        // this runs only for zero, three or more values, or an explicit array. The values go on as
        // a single List value. A null array throws here.
        return addCondition(condition, column, sqlKeyword, Arrays.asList(values));
    }

    /**
     * 根据条件添加字符串拼接
     *
     * @param condition   是否添加
     * @param applySql    sql 语句
     * @return W
     */
    default W addCondition(boolean condition, String applySql) {
        // applySql goes in as one raw SQL fragment, with no column or keyword.
        return maybeDo(condition, () -> getCriteria().addCriterion(applySql));
    }

    /**
     * Every default method above adds its criterion to this Criteria.
     */
    Criteria getCriteria();

}
