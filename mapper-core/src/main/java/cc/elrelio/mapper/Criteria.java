/*
 * Collects the conditions of one group, each tagged by how it binds its values, so the scripts
 * built by LambdaProvider can choose between no value, one value, a BETWEEN pair or a list. The
 * addCriterion overloads build the condition text as column, space and keyword, and each call
 * appends one Criterion in call order. isValid tells the script whether the group has anything to
 * render.
 */
package cc.elrelio.mapper;

import cc.elrelio.mapper.enums.SqlKeyword;
import cc.elrelio.mapper.enums.SqlLike;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One group of conditions of a type (normal, and, or, not, set), read by the SQL scripts.
 */
public class Criteria {

    /**
     * Compared in the scripts with 'or' and 'not'; any other value joins the group with AND.
     */
    private final String type;
    private final List<Criterion> criterionList = new ArrayList<>();

    public Criteria(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * An empty group is skipped by the script, so no empty parentheses appear.
     */
    public boolean isValid() {
        return !criterionList.isEmpty();
    }

    public List<Criterion> getCriterionList() {
        return criterionList;
    }

    public void clear() {
        criterionList.clear();
    }

    /**
     * 原始条件，无值
     */
    public void addCriterion(String condition) {
        // Marked noValue, so the script writes the condition alone.
        criterionList.add(new Criterion(condition, null, null, true, false));
    }

    /**
     * 原始条件，一个值；集合为列表值
     */
    public void addCriterion(String condition, Object value) {
        // A Collection value renders as a parenthesised list; anything else, null included,
        // renders as one bound value.
        criterionList.add(new Criterion(condition, value, null, false, false));
    }

    /**
     * column keyword，如 age IS NULL
     */
    public void addCriterion(String column, SqlKeyword keyword) {
        addCriterion(column + " " + keyword.keyword());
    }

    /**
     * column keyword value，如 age = #{value}
     */
    public void addCriterion(String column, SqlKeyword keyword, Object value) {
        addCriterion(column + " " + keyword.keyword(), value);
    }

    /**
     * BETWEEN value AND secondValue; a SqlLike second value makes a LIKE pattern of the first.
     */
    public void addCriterion(String column, SqlKeyword keyword, Object value, Object secondValue) {
        // For example, LIKE with value abc and SqlLike.RIGHT adds name LIKE abc% as a single value
        // instead of a pair.
        if (secondValue instanceof SqlLike like) {
            addCriterion(column, keyword, like.pattern(value));
        } else {
            criterionList.add(new Criterion(column + " " + keyword.keyword(), value, secondValue, false, true));
        }
    }

    public static class Criterion {

        private final String condition;
        private final Object value;
        private final Object secondValue;
        private final boolean noValue;
        private final boolean betweenValue;

        Criterion(String condition, Object value, Object secondValue, boolean noValue, boolean betweenValue) {
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
            this.noValue = noValue;
            this.betweenValue = betweenValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        public boolean isNoValue() {
            return noValue;
        }

        /**
         * For the criteria built by the methods above, exactly one of noValue, betweenValue,
         * listValue and this test holds.
         */
        public boolean isSingleValue() {
            return !noValue && !betweenValue && !isListValue();
        }

        public boolean isBetweenValue() {
            return betweenValue;
        }

        public boolean isListValue() {
            return !betweenValue && value instanceof Collection;
        }
    }
}
