package cc.elrelio.mapper.wrapper;

import cc.elrelio.mapper.Criteria;
import cc.elrelio.mapper.SharedString;
import cc.elrelio.mapper.function.Do;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public abstract class Wrapper<W> implements IWrapper<W> {

    @JsonIgnore
    public final W typedThis = (W) this;
    boolean distinct = false;
    // sqlBuilder
    SharedString currentType = new SharedString("normal");
    List<Criteria> criterias = new ArrayList<>();
    SharedString groupByClause = SharedString.emptyString();
    SharedString endSql = SharedString.emptyString();
    SharedString sqlComment = SharedString.emptyString();
    SharedString startSql = SharedString.emptyString();
    SharedString orderByClause = SharedString.nullString();

    // updateBuilder
    Criteria setCriteria = new Criteria("set");

    // select
    SharedString sqlSelect = SharedString.emptyString();

    /**
     * 条件为 true 时执行给定操作
     *
     * @param condition 条件为 true 时执行
     * @param something 要执行的操作
     * @return 返回自身
     */
    @Override
    public W maybeDo(boolean condition, Do something) {
        if (condition) {
            something.doIt();
        }
        return typedThis;
    }

    /**
     * 重置已设置的条件
     */
    abstract void clear();

    /**
     * The SQL reads distinct through this getter; without it OGNL would call distinct(), which sets it.
     */
    public boolean isDistinct() {
        return distinct;
    }

    public String getCurrentType() {
        return currentType.getStringValue();
    }

    public List<Criteria> getCriterias() {
        return criterias;
    }

    public String getGroupByClause() {
        return groupByClause.getStringValue();
    }

    public String getEndSql() {
        return endSql.getStringValue();
    }

    public String getSqlComment() {
        return sqlComment.getStringValue();
    }

    public String getStartSql() {
        return startSql.getStringValue();
    }

    public String getOrderByClause() {
        return orderByClause.getStringValue();
    }

    public Criteria getSetCriteria() {
        return setCriteria;
    }

    public String getSqlSelect() {
        return sqlSelect.getStringValue();
    }

    /**
     * The select list without its " AS field" aliases, which COUNT(...) does not allow.
     */
    public String getCountSelect() {
        return getSqlSelect().replaceAll(" AS \\w+(?=,|$)", "");
    }
}
