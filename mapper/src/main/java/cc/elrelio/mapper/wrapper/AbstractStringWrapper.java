/*
 * Turns string column names into query parts. Each comparison, LIKE, BETWEEN, NULL and IN method
 * maps to one SqlKeyword and passes the column and values, with the condition flag, to
 * addCondition. select builds the select list with aliases, and getCriteria picks the Criteria
 * group that new conditions join. Groups are keyed by the current type string: calls under one
 * type share the last group, and switching currentType between calls starts a new one.
 */
package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.Criteria;
import cc.elrelio.mapper.common.util.StringUtils;
import cc.elrelio.mapper.conditions.StringCompare;
import cc.elrelio.mapper.conditions.StringCondition;
import cc.elrelio.mapper.enums.SqlKeyword;
import cc.elrelio.mapper.enums.SqlLike;
import cc.elrelio.mapper.provider.entity.Table;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 字符串内容化
 */
public abstract class AbstractStringWrapper<W> extends Wrapper<W> implements StringCompare<W>, StringCondition<W> {

    @Override
    public W eq(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.EQ, val);
    }

    @Override
    public W ne(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NE, val);
    }

    @Override
    public W gt(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.GT, val);
    }

    @Override
    public W ge(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.GE, val);
    }

    @Override
    public W lt(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LT, val);
    }

    @Override
    public W le(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LE, val);
    }

    @Override
    public W like(boolean condition, String column, Object val) {
        // The LIKE variants differ only in the SqlLike mode passed along (DEFAULT, LEFT or RIGHT),
        // and the negated ones use NOT_LIKE instead of LIKE.
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.DEFAULT);
    }

    @Override
    public W notLike(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.DEFAULT);
    }

    @Override
    public W notLikeLeft(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.LEFT);
    }

    @Override
    public W notLikeRight(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.NOT_LIKE, val, SqlLike.RIGHT);
    }

    @Override
    public W likeLeft(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.LEFT);
    }

    @Override
    public W likeRight(boolean condition, String column, Object val) {
        return addCondition(condition, column, SqlKeyword.LIKE, val, SqlLike.RIGHT);
    }

    @Override
    public W between(boolean condition, String column, Object val1, Object val2) {
        // The two bounds are passed on in the order the caller gives them.
        return addCondition(condition, column, SqlKeyword.BETWEEN, val1, val2);
    }

    @Override
    public W notBetween(boolean condition, String column, Object val1, Object val2) {
        return addCondition(condition, column, SqlKeyword.NOT_BETWEEN, val1, val2);
    }

    @Override
    public W isNull(boolean condition, String column) {
        return addCondition(condition, column, SqlKeyword.IS_NULL);
    }

    @Override
    public W isNotNull(boolean condition, String column) {
        return addCondition(condition, column, SqlKeyword.IS_NOT_NULL);
    }

    @Override
    public W in(boolean condition, String column, Collection<?> coll) {
        return addCondition(condition, column, SqlKeyword.IN, coll);
    }

    @Override
    public W in(boolean condition, String column, Object... values) {
        return addCondition(condition, column, SqlKeyword.IN, values);
    }

    @Override
    public W notIn(boolean condition, String column, Collection<?> coll) {
        return addCondition(condition, column, SqlKeyword.NOT_IN, coll);
    }

    @Override
    public W notIn(boolean condition, String column, Object... values) {
        return addCondition(condition, column, SqlKeyword.NOT_IN, values);
    }

    public W select(String... columns) {
        // A null columns array throws NullPointerException here; each entry is handled on its own
        // and appended to sqlSelect in order.
        for (String column : columns) {
            String fieldName = StringUtils.toCamelhumpCase(column);
            // When the conversion leaves the name unchanged, no alias is needed.
            if (column.equals(fieldName)) {
                sqlSelect.addString(column);
            } else {
                Matcher matcher = Table.DELIMITER.matcher(column);
                // If the first group of the DELIMITER match already equals the converted name, the
                // column is kept as written.
                if (matcher.find() && fieldName.equals(matcher.group(1))) {
                    sqlSelect.addString(column);
                } else {
                    // Otherwise the column is aliased to the converted name; for example, if
                    // user_name converts to userName, the entry is "user_name AS userName".
                    sqlSelect.addString(column + " AS " + fieldName);
                }
            }

        }
        return typedThis;
    }

    public W distinct() {
        // Only sets the flag; clear resets it to false.
        this.distinct = true;
        return typedThis;
    }

    @Override
    public Criteria getCriteria() {
        Criteria criteria;
        // The first call creates a group with the current type.
        if (criterias.size() == 0) {
            criteria = new Criteria(currentType.getStringValue());
            criterias.add(criteria);
        } else {
            criteria = criterias.get(criterias.size() - 1);
            // The last group is reused only while its type matches currentType. A null entry or a
            // different type gets a new group appended, so "normal", "normal" and then another
            // type yield two groups.
            if (criteria == null || !criteria.getType().equals(currentType.getStringValue())) {
                criteria = new Criteria(currentType.getStringValue());
                criterias.add(criteria);
            }
        }
        return criteria;
    }

    @Override
    public List<Criteria> getCriterias() {
        // Returns the live list, so changes made by the caller alter this wrapper's groups.
        return this.criterias;
    }

}
