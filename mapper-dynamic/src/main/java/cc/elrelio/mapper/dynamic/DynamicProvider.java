/*
 * Builds MyBatis script strings for generic insert, delete, update, select and count statements
 * against a DynamicTable, which arrives under the parameter name "dynamicTable" and supplies the
 * table name and column lists. Each public method hands its SQL text to SqlScript.caching together
 * with the ProviderContext. The text comes either from a lambda or from a SqlScript.WithoutEntity
 * whose getSql combines helpers such as ifTest, set, where and trimSuffixOverrides. Column values
 * are bound from the table's dynamicParams map through the "dynamicTable.dynamicParams." prefix.
 * The Wrapper-based methods also read a second parameter named "wrapper" and share
 * WRAPPER_WHERE_CLAUSE, which turns the wrapper's criteria into grouped AND/OR conditions.
 */
package cc.elrelio.mapper.dynamic;

import cc.elrelio.mapper.provider.sql.SqlScript;

import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.builder.annotation.ProviderContext;

public class DynamicProvider {

    /**
     * 动态插入，插入的列为insertColumnList属性
     * 列的值为表达式，形式为 {paramPrefix}.property_name
     */
    public static String insertByDynamic(ProviderContext providerContext,
                                         @Param("dynamicTable") DynamicTable dynamicTable) {
        // Every column in insertColumns is written, null values included. The column list and the
        // value list are built separately, from insertColumnList and from insertColumns, so they
        // line up only if both give the same columns in the same order. For example, columns id
        // and name give "(id,name) VALUES (" followed by the two variables joined by ",".
        return SqlScript.caching(providerContext, () ->
                "INSERT INTO " + dynamicTable.table() + "(" + dynamicTable.insertColumnList() + ") VALUES (" +
                        dynamicTable.insertColumns().stream().map(column ->
                                column.variables("dynamicTable.dynamicParams.")).collect(Collectors.joining(",")) +
                        ")");
    }

    /**
     * 动态插入，插入insertColumns属性中有值的列
     */
    public static String insertSelectiveByDynamic(ProviderContext providerContext,
                                                  @Param("dynamicTable") DynamicTable dynamicTable) {
        // Both parenthesised groups test each column with the same notNullTest, so a column
        // dropped from the column list is also dropped from the value list, and the two stay
        // aligned.
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                // Each kept column name and each kept variable ends with a comma, and "," is the
                // suffix passed to trimSuffixOverrides to override. For example, with name set and
                // age null, only "name," and its variable survive, giving "(name) VALUES ("
                // followed by that one variable.
                return "INSERT INTO " + dynamicTable.table() +
                        trimSuffixOverrides(
                                "(", ")", ",",
                                () -> dynamicTable.insertColumns().stream().map(
                                        column -> ifTest(
                                                column.notNullTest("dynamicTable.dynamicParams."),
                                                () -> column.column() + ","
                                        )
                                ).collect(Collectors.joining("\n"))
                        ) +
                        trimSuffixOverrides(
                                " VALUES (", ")", ",",
                                () -> dynamicTable.insertColumns().stream().map(
                                        column -> ifTest(
                                                column.notNullTest("dynamicTable.dynamicParams."),
                                                () -> column.variables("dynamicTable.dynamicParams.") + ","
                                        )
                                ).collect(Collectors.joining("\n"))
                        );
            }
        });
    }

    /**
     * 动态删除，删除满足Wrapper的记录
     */
    public static String deleteByDynamicWrapper(ProviderContext providerContext,
                                                @Param("dynamicTable") DynamicTable dynamicTable) {
        // Rows are chosen only by the wrapper's criterias through WRAPPER_WHERE_CLAUSE. When no
        // criteria is valid, the <where> element emits nothing and the DELETE has no condition.
        return SqlScript.caching(
                providerContext,
                new SqlScript.WithoutEntity() {
                    @Override
                    public String getSql() {
                        // startSql and endSql are pasted with ${}, as raw SQL text rather than
                        // bound parameters, and only when non-empty. They let the caller put text
                        // before DELETE and after the where clause.
                        return ifTest("wrapper.startSql != null and wrapper.startSql != ''", () -> "${wrapper.startSql}") +
                                "DELETE FROM " + dynamicTable.table() +
                                WRAPPER_WHERE_CLAUSE +
                                ifTest("wrapper.endSql != null and wrapper.endSql != ''", () -> "${wrapper.endSql}");
                    }
                }
        );
    }

    /**
     * 动态删除，使用表的idColumn作为条件
     */
    public static String deleteByDynamicId(ProviderContext providerContext,
                                           @Param("dynamicTable") DynamicTable dynamicTable) {
        // The id columns are each rendered by columnEqualsProperty against dynamicParams and
        // joined with " AND ". For id columns a and b, this gives "DELETE FROM t WHERE" followed
        // by the a condition, " AND ", then the b condition.
        return SqlScript.caching(providerContext , () ->
                "DELETE FROM " + dynamicTable.table()  +
                        " WHERE " + dynamicTable.idColumns().stream().map(
                                column -> column.columnEqualsProperty("dynamicTable.dynamicParams."))
                                .collect(Collectors.joining(" AND "))
        );
    }

    /**
     * 动态更新，更新符合Wrapper的记录，更新的值为setCriteria属性的标准列表
     */
    public static String updateByDynamicWrapper(ProviderContext providerContext,
                                                @Param("dynamicTable") DynamicTable dynamicTable) {
        // The SET list comes from the wrapper's setCriteria through UPDATE_BY_WRAPPER_COLUMN, not
        // from the table's updateColumns. The affected rows are chosen by WRAPPER_WHERE_CLAUSE in
        // the same way as deleteByDynamicWrapper.
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                return ifTest("wrapper.startSql != null and wrapper.startSql != ''", () -> "${wrapper.startSql}") +
                        "UPDATE " + dynamicTable.table() +
                        set(() -> UPDATE_BY_WRAPPER_COLUMN) +
                        WRAPPER_WHERE_CLAUSE +
                        ifTest("wrapper.endSql != null and wrapper.endSql != ''", () -> "${wrapper.endSql}");
            }
        });
    }

    /**
     * 动态更新，使用表的idColumn作为条件，更新表的updateColumn
     */
    public static String updateByDynamicId(ProviderContext providerContext,
                                           @Param("dynamicTable") DynamicTable dynamicTable) {
        // Every update column is written whether its value is null or not, joined with ",". The id
        // columns go to where(), joined with " AND ".
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                return "UPDATE " + dynamicTable.table() +
                        " SET " + dynamicTable.updateColumns().stream().map(
                                column -> column.columnEqualsProperty("dynamicTable.dynamicParams."))
                                .collect(Collectors.joining(",")) +
                        where(() -> dynamicTable.idColumns().stream().map(
                                column -> column.columnEqualsProperty("dynamicTable.dynamicParams."))
                                .collect(Collectors.joining(" AND ")));
            }
        });
    }

    /**
     * 动态更新，使用表的idColumn作为条件，更新表的updateColumn中非空属性
     */
    public static String updateByDynamicIdSelective(ProviderContext providerContext,
                                                    @Param("dynamicTable") DynamicTable dynamicTable) {
        // Only update columns passing notNullTest are written, each carrying a trailing comma into
        // set(). For example, with name set and age null, only the name assignment is emitted,
        // while every id column is still bound.
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                return  "UPDATE " + dynamicTable.table() +
                        set(() -> dynamicTable.updateColumns().stream().map(
                                column -> ifTest(
                                        column.notNullTest("dynamicTable.dynamicParams."),
                                        () -> column.columnEqualsProperty("dynamicTable.dynamicParams.") + ","
                                )).collect(Collectors.joining("\n"))) +
                        where(() -> dynamicTable.idColumns().stream().map(
                                column -> column.columnEqualsProperty("dynamicTable.dynamicParams."))
                                .collect(Collectors.joining(" AND ")));
            }
        });
    }

    /**
     * 动态查询，查询满足whereColumns属性指定的非空条件的记录
     */
    public static String selectByDynamic(ProviderContext providerContext,
                                         @Param("dynamicTable") DynamicTable dynamicTable) {
        // Conditions use notEmptyTest, as countByDynamic does, so an empty value filters neither.
        // Each condition starts with "AND " and is passed to where().
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                // The select list is the table's baseColumnAsPropertyList. The whole filter part
                // sits inside ifParameterNotNull, so it is guarded by that helper's check on top
                // of each column's notEmptyTest.
                return "SELECT " + dynamicTable.baseColumnAsPropertyList() + " FROM " + dynamicTable.table() +
                        ifParameterNotNull(() ->
                                where(() -> dynamicTable.whereColumns().stream().map(
                                        column -> ifTest(
                                                column.notEmptyTest("dynamicTable.dynamicParams."),
                                                () -> "AND " + column.columnEqualsProperty("dynamicTable.dynamicParams.")
                                        )
                                ).collect(Collectors.joining("\n")))
                        );
            }
        });
    }

    /**
     * 动态查询，使用表的idColumn作为条件
     */
    public static String selectByDynamicId(ProviderContext providerContext,
                                           @Param("dynamicTable") DynamicTable dynamicTable) {
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                // Unlike selectByDynamic, the id columns have no per-column test, so the value of
                // each id column in dynamicParams is bound even when it is null.
                return  "SELECT " + dynamicTable.baseColumnAsPropertyList() + " FROM " + dynamicTable.table() +
                        where(() -> dynamicTable.idColumns().stream().map(
                                column -> column.columnEqualsProperty("dynamicTable.dynamicParams."))
                                .collect(Collectors.joining(" AND ")));
            }
        });
    }

    /**
     * 动态查询，查询满足Wrapper的记录
     */
    public static String selectByDynamicWrapper(ProviderContext providerContext,
                                                @Param("dynamicTable") DynamicTable dynamicTable) {
        // These tests read the wrapper's startSql, sqlSelect, distinct, groupByClause,
        // orderByClause, endSql and sqlComment under the "wrapper." prefix. The two sqlSelect tests
        // are complements, so exactly one of the custom select list or the base column list is
        // emitted.
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                return  ifTest("wrapper.startSql != null and wrapper.startSql != ''", () -> "${wrapper.startSql}") +
                        "SELECT "
                        + ifTest("wrapper.distinct", () -> "distinct ")
                        + ifTest("wrapper.sqlSelect != null and wrapper.sqlSelect != ''", () -> "${wrapper.sqlSelect}")
                        + ifTest("wrapper.sqlSelect == null or wrapper.sqlSelect == ''", () -> dynamicTable.baseColumnAsPropertyList())
                        + " FROM " + dynamicTable.table() +
                        ifParameterNotNull(() -> WRAPPER_WHERE_CLAUSE) +
                        ifTest("wrapper.groupByClause != null and wrapper.groupByClause != ''", () -> " GROUP BY ${wrapper.groupByClause}") +
                        ifTest("wrapper.orderByClause != null", () -> " ORDER BY ${wrapper.orderByClause}") +
                        ifTest("wrapper.endSql != null and wrapper.endSql != ''", () -> "${wrapper.endSql}") +
                        ifTest("wrapper.sqlComment != null and wrapper.sqlComment != ''", () -> " /* ${wrapper.sqlComment} */");
            }
        });
    }

    /**
     * 动态获取计数，获取满足whereColumns属性指定的非空条件的记录数量
     */
    public static String countByDynamic(ProviderContext providerContext,
                                    @Param("dynamicTable") DynamicTable dynamicTable) {
        // Matches selectByDynamic, with the same notEmptyTest conditions.
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                // The filter part is built exactly as in selectByDynamic, so for the same
                // dynamicParams this count covers the same rows that query returns.
                return "SELECT COUNT(*) " +
                        " FROM " + dynamicTable.table() + "\n"
                        + ifParameterNotNull(() ->
                        where(() -> dynamicTable.whereColumns().stream().map(
                                column -> ifTest(
                                        column.notEmptyTest("dynamicTable.dynamicParams."),
                                        () -> "AND " + column.columnEqualsProperty("dynamicTable.dynamicParams.")
                                )
                        ).collect(Collectors.joining("\n")))
                );
            }
        });
    }

    /**
     * 动态获取计数，获取满足Wrapper的记录数量
     */
    public static String countByDynamicWrapper(ProviderContext providerContext,
                                               @Param("dynamicTable") DynamicTable dynamicTable) {
        // Exactly one of sqlSelect or "*" fills the COUNT parentheses, following the same two
        // complementary tests as selectByDynamicWrapper. DISTINCT is written only before a
        // select list.
        return SqlScript.caching(providerContext, new SqlScript.WithoutEntity() {
            @Override
            public String getSql() {
                // When sqlSelect is non-empty, the text placed inside COUNT is
                // ${wrapper.countSelect}, even though the test reads sqlSelect. Unlike
                // selectByDynamicWrapper, no GROUP BY, ORDER BY or sqlComment is added.
                return  ifTest("wrapper.startSql != null and wrapper.startSql != ''", () -> "${wrapper.startSql}") +
                        "SELECT COUNT("
                        + ifTest("wrapper.distinct and wrapper.sqlSelect != null and wrapper.sqlSelect != ''", () -> "distinct ")
                        + ifTest("wrapper.sqlSelect != null and wrapper.sqlSelect != ''", () -> "${wrapper.countSelect}")
                        + ifTest("wrapper.sqlSelect == null or wrapper.sqlSelect == ''", () -> "*")
                        + ") FROM " + dynamicTable.table() +
                        ifParameterNotNull(() -> WRAPPER_WHERE_CLAUSE) +
                        ifTest("wrapper.endSql != null and wrapper.endSql != ''", () -> "${wrapper.endSql}");
            }
        });
    }

    /**
     * There is one branch per criterion kind, and each emits a leading "AND " that the enclosing
     * trim's prefixOverrides removes from the first criterion. The condition text carries the
     * column and operator: a singleValue "age >" with value 18 becomes "AND age > ?" with 18
     * bound. betweenValue binds value and secondValue, and listValue expands value into
     * "(?,?,...)". This constant must stay above WRAPPER_WHERE_CLAUSE, which concatenates it.
     */
    private static final String WRAPPER_WHERE_CLAUSE_INNER_WHEN =
            "            <when test=\"criterion.noValue\">\n" +
            "              AND ${criterion.condition}\n" +
            "            </when>\n" +
            "            <when test=\"criterion.singleValue\">\n" +
            "              AND ${criterion.condition} #{criterion.value}\n" +
            "            </when>\n" +
            "            <when test=\"criterion.betweenValue\">\n" +
            "              AND ${criterion.condition} #{criterion.value} AND #{criterion.secondValue}\n" +
            "            </when>\n" +
            "            <when test=\"criterion.listValue\">\n" +
            "              AND ${criterion.condition}\n" +
            "              <foreach close=\")\" collection=\"criterion.value\" item=\"listItem\" open=\"(\" separator=\",\">\n" +
            "                #{listItem}" +
            "              </foreach>\n" +
            "            </when>\n";
    /**
     * Each valid criteria becomes "AND (...)" for type normal or and, or "OR (...)" for type or;
     * other types and invalid criteria emit nothing. <where> drops the leading AND or OR of the
     * first group and adds WHERE only when something remains. For example, a normal criteria with
     * "a =" 1 and "b is null", followed by an or criteria with "c =" 2, gives "WHERE (a = ? AND b
     * is null) OR (c = ?)".
     */
    public static final String WRAPPER_WHERE_CLAUSE =
            "<where>\n" +
            "  <foreach collection=\"wrapper.criterias\" item=\"criteria\" separator=\" \">\n" +
            "    <if test=\"criteria.valid\">\n" +
            "      <choose>\n" +
            "      <when test=\"criteria.type == 'normal' || criteria.type == 'and'\">\n" +
            "\t        AND  \t        <trim prefix=\"(\" prefixOverrides=\"AND\" suffix=\")\">\n" +
            "\t                <foreach collection=\"criteria.criterionList\" item=\"criterion\">\n" +
            "\t    \t        <choose>\n" +
            WRAPPER_WHERE_CLAUSE_INNER_WHEN +
            "\t    \t        </choose>\n" +
            "                   </foreach>\n" +
            "\t        </trim>\n" +
            "\t    </when>\n" +
            "       <when test=\"criteria.type == 'or'\">\n" +
            "\t        OR  \t        <trim prefix=\"(\" prefixOverrides=\"AND\" suffix=\")\">\n" +
            "\t                <foreach collection=\"criteria.criterionList\" item=\"criterion\">\n" +
            "\t    \t        <choose>\n" +
            WRAPPER_WHERE_CLAUSE_INNER_WHEN +
            "\t    \t        </choose>\n" +
            "                   </foreach>\n" +
            "\t        </trim>\n" +
            "\t    </when>\n" +
            "\t    </choose>\n" +
            "    </if>\n" +
            "  </foreach>\n" +
            "</where>\n";

    /**
     * Each criterion in wrapper.setCriteria.criterionList becomes its condition followed by one
     * bound value, joined by " , ". For example, condition "name =" with value "x" yields "name =
     * ?". The conditions must carry the column and "=" themselves, and every criterion here is
     * treated as single-valued.
     */
    public static final String UPDATE_BY_WRAPPER_COLUMN = """
              <foreach collection="wrapper.setCriteria.criterionList" item="criterion"
             separator=" , ">
                 ${criterion.condition} #{criterion.value}
              </foreach>
            """;
}
