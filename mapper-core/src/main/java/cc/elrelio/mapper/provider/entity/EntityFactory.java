package cc.elrelio.mapper.provider.entity;

import cc.elrelio.mapper.common.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the EntityTable of an entity class once: the table is the simple class name in lower snake
 * case, each non-static, non-transient field a column in lower snake case, and the field id the id.
 */
public final class EntityFactory {

    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<>();

    private EntityFactory() {
    }

    public static EntityTable create(Class<?> entityClass) {
        return TABLES.computeIfAbsent(entityClass, EntityFactory::build);
    }

    /**
     * The entity class of a mapper interface: the first type argument that is a class, such as
     * User in {@code UserMapper extends CloverMapper<User, Long>}.
     */
    public static Class<?> entityClass(Class<?> mapperType) {
        for (Type type : mapperType.getGenericInterfaces()) {
            if (type instanceof ParameterizedType parameterized) {
                if (parameterized.getActualTypeArguments()[0] instanceof Class<?> entityClass) {
                    return entityClass;
                }
                type = parameterized.getRawType();
            }
            Class<?> entityClass = entityClass((Class<?>) type);
            if (entityClass != null) {
                return entityClass;
            }
        }
        return null;
    }

    private static EntityTable build(Class<?> entityClass) {
        EntityTable entityTable = new EntityTable(entityClass);
        entityTable.table(StringUtils.toUnderscoreCase(entityClass.getSimpleName()));
        List<EntityColumn> columns = new ArrayList<>();
        for (Class<?> type = entityClass; type != null && type != Object.class; type = type.getSuperclass()) {
            List<EntityColumn> declared = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                EntityColumn column = new EntityColumn(new EntityField(field), field.getName());
                column.column(StringUtils.toUnderscoreCase(field.getName())).id("id".equals(field.getName()));
                declared.add(column);
            }
            columns.addAll(0, declared);
        }
        entityTable.columns(columns);
        return entityTable;
    }
}
