/*
 * Wraps a reflected field made accessible at construction, so get can read private values; access
 * errors are rethrown unchecked.
 */
package cc.elrelio.mapper.provider.entity;

import java.lang.reflect.Field;

import lombok.SneakyThrows;

/**
 * 实体的字段
 */
public class EntityField {

    private final Field field;

    public EntityField(Field field) {
        field.setAccessible(true);
        this.field = field;
    }

    @SneakyThrows
    public Object get(Object entity) {
        return field.get(entity);
    }
}
