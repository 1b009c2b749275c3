/*
 * Writes the MyBatis scripts for single-entity insert, update, delete, select and count statements
 * from the EntityTable of the mapper's entity. Each script passes through SqlScript.caching, so it
 * is built once per mapper method. Properties are bound with an empty prefix because the entity or
 * its id is the statement's parameter. idWhere matches on the id columns, while exampleWhere and
 * ifNotNull turn every non-null property into a condition or a column.
 */
package cc.elrelio.mapper.entity;

import cc.elrelio.mapper.provider.entity.EntityColumn;
import cc.elrelio.mapper.provider.entity.EntityTable;
import cc.elrelio.mapper.provider.sql.SqlScript;

import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.ibatis.builder.annotation.ProviderContext;

/**
 * SQL providers behind EntityMapper: the entity, or its id, is the statement's only argument.
 */
public class EntityProvider {

    /**
     * Its helpers write the script tags for the static methods below.
     */
    private static final SqlScript TAGS = entity -> "";

    public static String insert(ProviderContext providerContext) {
        // Binds all columns, the id included, even when a property is null.
        return SqlScript.caching(providerContext, entity -> "INSERT INTO " + entity.table()
                + "(" + entity.insertColumnList() + ") VALUES ("
                + entity.insertColumns().stream().map(column -> column.variables("")).collect(Collectors.joining(","))
                + ")");
    }

    public static String insertSelective(ProviderContext providerContext) {
        // Each column is written with a trailing comma inside an if tag, and the trim drops the
        // last comma, so only non-null properties appear in both lists.
        return SqlScript.caching(providerContext, entity -> "INSERT INTO " + entity.table()
                + TAGS.trimSuffixOverrides("(", ")", ",", () -> ifNotNull(entity, column -> column.column() + ","))
                + TAGS.trimSuffixOverrides(" VALUES (", ")", ",", () -> ifNotNull(entity, column -> column.variables("") + ",")));
    }

    public static String deleteById(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> "DELETE FROM " + entity.table() + idWhere(entity));
    }

    public static String delete(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> "DELETE FROM " + entity.table() + exampleWhere(entity));
    }

    public static String updateById(ProviderContext providerContext) {
        // Sets every non-id column, null values included; id columns only go into the WHERE.
        return SqlScript.caching(providerContext, entity -> "UPDATE " + entity.table() + " SET "
                + entity.updateColumns().stream().map(column -> column.columnEqualsProperty("")).collect(Collectors.joining(","))
                + idWhere(entity));
    }

    public static String updateByIdSelective(ProviderContext providerContext) {
        // The set tag removes the trailing comma left by the last non-null column.
        return SqlScript.caching(providerContext, entity -> "UPDATE " + entity.table()
                + TAGS.set(() -> entity.updateColumns().stream()
                .map(column -> TAGS.ifTest(column.notNullTest(""), () -> column.columnEqualsProperty("") + ","))
                .collect(Collectors.joining()))
                + idWhere(entity));
    }

    public static String selectById(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> "SELECT " + entity.baseColumnAsPropertyList()
                + " FROM " + entity.table() + idWhere(entity));
    }

    /**
     * 按实体的非空属性查询；实体为 null 时查询全部
     */
    public static String select(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> "SELECT " + entity.baseColumnAsPropertyList()
                + " FROM " + entity.table() + exampleWhere(entity));
    }

    public static String count(ProviderContext providerContext) {
        return SqlScript.caching(providerContext, entity -> "SELECT COUNT(*) FROM " + entity.table() + exampleWhere(entity));
    }

    private static String idWhere(EntityTable entity) {
        // With id columns id and tenant_id, this gives WHERE id = #{id} AND tenant_id =
        // #{tenantId}.
        return " WHERE " + entity.idColumns().stream().map(column -> column.columnEqualsProperty(""))
                .collect(Collectors.joining(" AND "));
    }

    /**
     * column = #{property} for each non-null property, when the entity is not null.
     */
    private static String exampleWhere(EntityTable entity) {
        // Each condition begins with AND, which the where tag strips from the first one. With
        // every property null no WHERE is written, and a null parameter skips the whole clause.
        return TAGS.ifParameterNotNull(() -> TAGS.where(() -> ifNotNull(entity,
                column -> "AND " + column.columnEqualsProperty(""))));
    }

    private static String ifNotNull(EntityTable entity, Function<EntityColumn, String> content) {
        // Writes one if tag per column in declaration order, with superclass fields first.
        return entity.columns().stream().map(column -> TAGS.ifTest(column.notNullTest(""), () -> content.apply(column)))
                .collect(Collectors.joining());
    }
}
