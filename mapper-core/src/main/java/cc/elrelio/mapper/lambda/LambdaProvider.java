package cc.elrelio.mapper.lambda;

import cc.elrelio.mapper.provider.entity.EntityColumn;
import cc.elrelio.mapper.provider.sql.SqlScript;

import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.ibatis.builder.annotation.ProviderContext;

/**
 * SQL providers behind LambdaMapper. selectByWrapper, countByWrapper and deleteByWrapper take the
 * wrapper as the statement's only argument, so its getters are read without a prefix; the
 * updates read the arguments entity and wrapper.
 */
public class LambdaProvider {

    /**
     * Its helpers write the script tags for the static methods below.
     */
    private static final SqlScript TAGS = entity -> "";

    public static String selectByWrapper(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> firstAndLast("", "SELECT "
                + TAGS.ifTest("distinct", () -> "DISTINCT ")
                + TAGS.ifTest("sqlSelect != null and sqlSelect != ''", () -> "${sqlSelect}")
                + TAGS.ifTest("sqlSelect == null or sqlSelect == ''", entity::baseColumnAsPropertyList)
                + " FROM " + entity.table() + whereClause("")
                + TAGS.ifTest("groupByClause != null and groupByClause != ''", () -> " GROUP BY ${groupByClause}")
                + TAGS.ifTest("orderByClause != null", () -> " ORDER BY ${orderByClause}"))
                + TAGS.ifTest("sqlComment != null and sqlComment != ''", () -> " /* ${sqlComment} */"));
    }

    public static String countByWrapper(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> firstAndLast("", "SELECT COUNT("
                + TAGS.ifTest("sqlSelect != null and sqlSelect != ''",
                        () -> TAGS.ifTest("distinct", () -> "DISTINCT ") + "${countSelect}")
                + TAGS.ifTest("sqlSelect == null or sqlSelect == ''", () -> "*")
                + ") FROM " + entity.table() + whereClause("")));
    }

    public static String deleteByWrapper(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> firstAndLast("",
                "DELETE FROM " + entity.table() + whereClause("")));
    }

    /**
     * Every update column of a non-null entity, then the wrapper's set items.
     */
    public static String updateByWrapper(ProviderContext providerContext) {
        return update(providerContext, column -> "entity != null");
    }

    /**
     * The entity's non-null properties, then the wrapper's set items.
     */
    public static String updateByWrapperSelective(ProviderContext providerContext) {
        return update(providerContext, column -> "entity != null and " + column.notNullTest("entity."));
    }

    private static String update(ProviderContext providerContext, Function<EntityColumn, String> test) {
        return SqlScript.caching(providerContext, entity -> firstAndLast("wrapper.", "UPDATE " + entity.table()
                + TAGS.set(() -> entity.updateColumns().stream()
                .map(column -> TAGS.ifTest(test.apply(column), () -> column.columnEqualsProperty("entity.") + ","))
                .collect(Collectors.joining())
                + TAGS.foreach("wrapper.setCriteria.criterionList", "criterion", "",
                        () -> "${criterion.condition} #{criterion.value},"))
                + whereClause("wrapper.")));
    }

    private static String firstAndLast(String prefix, String sql) {
        return TAGS.ifTest(prefix + "startSql != null and " + prefix + "startSql != ''", () -> "${" + prefix + "startSql} ")
                + sql
                + TAGS.ifTest(prefix + "endSql != null and " + prefix + "endSql != ''", () -> " ${" + prefix + "endSql}");
    }

    /**
     * Each group of criterias in parentheses: normal and and join with AND, or with OR, not with
     * AND NOT; the criteria of a group join with AND, each value bound.
     */
    private static String whereClause(String prefix) {
        return TAGS.where(() -> TAGS.foreach(prefix + "criterias", "criteria", "", () -> TAGS.ifTest("criteria.valid", () ->
                "<choose><when test=\"criteria.type == 'or'\"> OR </when>"
                        + "<when test=\"criteria.type == 'not'\"> AND NOT </when><otherwise> AND </otherwise></choose>"
                        + "<trim prefix=\"(\" prefixOverrides=\"AND\" suffix=\")\">"
                        + TAGS.foreach("criteria.criterionList", "criterion", "", () -> " AND ${criterion.condition}"
                        + TAGS.ifTest("criterion.singleValue", () -> " #{criterion.value}")
                        + TAGS.ifTest("criterion.betweenValue", () -> " #{criterion.value} AND #{criterion.secondValue}")
                        + TAGS.ifTest("criterion.listValue", () -> TAGS.foreach("criterion.value", "listItem", ",", "(", ")",
                        () -> "#{listItem}")))
                        + "</trim>")));
    }
}
