/*
 * The Table of one entity class, adding a lookup from property name to column.
 */
package cc.elrelio.mapper.provider.entity;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 实体类所对应的表
 */
public class EntityTable extends Table<EntityColumn> {

    private final Class<?> entityClass;

    public EntityTable(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    @Override
    public Class<?> entityClass() {
        return entityClass;
    }

    /**
     * 属性名 → 列
     */
    public Map<String, EntityColumn> propertyMap() {
        // Built anew on each call; two columns with the same property name make toMap throw
        // IllegalStateException.
        return columns.stream().collect(Collectors.toMap(column -> column.property(""), Function.identity()));
    }
}
