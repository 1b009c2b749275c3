/*
 * Builds MyBatis script SQL for batch insert, update, delete and select by id. Each static method
 * first rejects a null or empty argument, then passes the ProviderContext and an anonymous
 * SqlScript to SqlScript.caching. The SqlScript's getSql turns EntityTable metadata into script
 * text with the foreach, ifTest, trimSuffixOverrides, set and where helpers. The list itself never
 * appears in the SQL text. The script names it as "entityList" or "idList", so these strings must
 * match the @Param names on the BatchMapper methods.
 */
package cc.elrelio.mapper.batch;

import cc.elrelio.mapper.provider.entity.EntityColumn;
import cc.elrelio.mapper.provider.entity.EntityTable;
import cc.elrelio.mapper.provider.sql.SqlScript;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.builder.annotation.ProviderContext;

public class BatchProvider {

    /**
     * 批量插入
     *
     * @param providerContext providerContext
     * @param entityList      数据集
     * @return sql
     */
    public static String insertBatch(ProviderContext providerContext, @Param("entityList") List<?> entityList) {

        // A null or empty list is rejected with NullPointerException before any SQL text is built,
        // so a batch statement is only produced for at least one element.
        if (entityList == null || entityList.size() == 0) {
            throw new NullPointerException("Parameter cannot be empty");
        }

        return SqlScript.caching(providerContext, new SqlScript() {
            @Override
            public String getSql(EntityTable entity) {

                // The column list is fixed by insertColumnList. The foreach turns each element,
                // bound as "entity", into one parenthesised tuple of #{entity.x} placeholders,
                // separated by commas. For two entities this gives "VALUES (…),(…)", and
                // trimSuffixOverrides only wraps each tuple in parentheses.
                return "INSERT INTO " + entity.table() + "(" + entity.insertColumnList() + ") VALUES " +
                        foreach("entityList", "entity", ",", () ->
                                trimSuffixOverrides("(", ")", ",", () -> entity.insertColumns().stream()
                                        .map(column -> column.variables("entity."))
                                        .collect(Collectors.joining(","))
                                ));
            }
        });
    }

    /**
     * 批量插入，忽略为空的字段
     *
     * @param providerContext providerContext
     * @param entityList      数据集
     * @return sql
     */
    public static String insertBatchSelective(ProviderContext providerContext, @Param("entityList") List<?> entityList) {

        if (entityList == null || entityList.size() == 0) {
            throw new NullPointerException("Parameter cannot be empty");
        }

        return SqlScript.caching(providerContext, new SqlScript() {
            @Override
            public String getSql(EntityTable entity) {

                // Each kept column and value ends with ",". trimSuffixOverrides drops the last
                // one, so the text stays well formed whichever columns pass their not-null tests.
                // A column is kept when any entity holds a value for it; a row without one writes
                // DEFAULT there, so every row matches the column list.
                Function<EntityColumn, String> anyNotNull =
                        column -> "entityList.{? " + column.notNullTest("#this.") + "}.size() > 0";
                // The values part repeats the same anyNotNull test per column, so each tuple has
                // exactly the kept columns in list order. Example: A{name="x", age=null} and
                // B{name=null, age=null}. age has no value in any entity and is dropped. name is
                // kept, so A writes its name placeholder and B writes DEFAULT. The result is
                // "(name) VALUES (#{entity.name}),(DEFAULT)".
                return "INSERT INTO " +
                        entity.table() +
                        // 列
                        trimSuffixOverrides("(", ")", ",", () -> entity.insertColumns()
                                .stream()
                                .map(column -> ifTest(anyNotNull.apply(column), () -> column.column() + ","))
                                .collect(Collectors.joining("\n"))
                        ) + "\n" + " VALUES " +
                        // 值
                        foreach("entityList", "entity", ",", () ->
                                trimSuffixOverrides("(", ")", ",", () -> entity.insertColumns()
                                        .stream()
                                        .map(column -> ifTest(anyNotNull.apply(column), () ->
                                                ifTest(column.notNullTest("entity."), () -> column.variables("entity.") + ",")
                                                + ifTest(column.property("entity.") + " == null", () -> "DEFAULT,")))
                                        .collect(Collectors.joining("\n"))
                                ));
            }
        });
    }

    /**
     * 批量更新
     *
     * @param providerContext providerContext
     * @param entityList      数据集
     * @return sql
     */
    public static String updateBatch(ProviderContext providerContext, @Param("entityList") List<?> entityList) {

        if (entityList == null || entityList.size() == 0) {
            throw new NullPointerException("Parameter cannot be empty");
        }

        return SqlScript.caching(providerContext, new SqlScript() {
            @Override
            public String getSql(EntityTable entity) {

                // Each entity produces its own UPDATE statement. The foreach separator and close
                // are both ";", so the whole batch is one text of several statements, which the
                // database driver has to accept in a single execution. Every update column is set,
                // even when its value is null. The WHERE clause matches each id column of that
                // entity, joined with AND.
                return foreach("entityList", "entity", ";", "", ";", () ->
                        "UPDATE " + entity.table() + " SET " + entity.updateColumns().stream()
                                .map(entityColumn -> entityColumn.columnEqualsProperty("entity."))
                                .collect(Collectors.joining(","))
                                + where(() -> entity.idColumns().stream()
                                .map(entityColumn -> entityColumn.columnEqualsProperty("entity."))
                                .collect(Collectors.joining(" AND ")
                                )));
            }
        });
    }

    /**
     * 批量更新，忽略为空的字段
     *
     * @param providerContext providerContext
     * @param entityList      数据集
     * @return sql
     */
    public static String updateBatchSelective(ProviderContext providerContext, @Param("entityList") List<?> entityList) {

        if (entityList == null || entityList.size() == 0) {
            throw new NullPointerException("Parameter cannot be empty");
        }

        return SqlScript.caching(providerContext, new SqlScript() {
            @Override
            public String getSql(EntityTable entity) {

                // Columns are chosen per entity here rather than across the list, since each row
                // is its own statement. Each non-null property becomes "col = #{entity.prop},"
                // inside set(), so two entities in one batch may update different column sets.
                return foreach("entityList", "entity", ";", "", ";", () ->
                        "UPDATE " + entity.table() +
                                set(() -> entity.updateColumns().stream()
                                        .map(column -> ifTest(column.notNullTest("entity."), () -> column.columnEqualsProperty("entity.") + ","))
                                        .collect(Collectors.joining("\n"))
                                ) +
                                where(() -> entity.idColumns().stream()
                                        .map(entityColumn -> entityColumn.columnEqualsProperty("entity."))
                                        .collect(Collectors.joining(" AND ")
                                        )));
            }
        });
    }

    /**
     * 批量删除
     *
     * @param providerContext providerContext
     * @param idList          id 列表
     * @return sql
     */
    public static String deleteBatchIds(ProviderContext providerContext, @Param("idList") Collection<?> idList) {

        if (idList == null || idList.size() == 0) {
            throw new NullPointerException("Parameter cannot be empty");
        }

        return SqlScript.caching(providerContext, new SqlScript() {
            @Override
            public String getSql(EntityTable entity) {

                // For each id column, the foreach builds an IN list of #{item} placeholders over
                // idList, and the lists are joined with AND. With one id column "id" and ids [1,
                // 2], this gives "DELETE FROM t WHERE id IN (#{item},#{item})", and foreach binds
                // each placeholder to one element.
                return "DELETE FROM " + entity.table()
                        + where(() -> entity.idColumns().stream()
                        .map(entityColumn -> entityColumn.column() + " IN "
                                + foreach("idList", "item", ",", "(", ")", () -> "#{item}"))
                        .collect(Collectors.joining(" AND ")));
            }
        });
    }

    /**
     * 批量查询
     *
     * @param providerContext providerContext
     * @param idList          主键列表
     * @return sql
     */
    public static String selectByIds(ProviderContext providerContext, Collection<?> idList) {

        if (idList == null || idList.size() == 0) {
            throw new NullPointerException("Parameter cannot be empty");
        }

        return SqlScript.caching(providerContext, new SqlScript() {
            @Override
            public String getSql(EntityTable entity) {

                // Uses the same WHERE … IN construction as deleteBatchIds. The columns come from
                // baseColumnAsPropertyList, so the result columns carry property names for mapping
                // back to T.
                return "SELECT " + entity.baseColumnAsPropertyList() + " FROM " + entity.table()
                        + where(() -> entity.idColumns().stream()
                        .map(entityColumn -> entityColumn.column() + " IN "
                                + foreach("idList", "item", ",", "(", ")", () -> "#{item}"))
                        .collect(Collectors.joining(" AND "))
                );
            }
        });
    }
}
