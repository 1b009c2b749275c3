/*
 * A column backed by an entity field; the property path is the prefix followed by the field's
 * name, so entity. and name give entity.name.
 */
package cc.elrelio.mapper.provider.entity;

/**
 * 实体属性所对应的列
 */
public class EntityColumn extends Column {

    private final EntityField field;
    private final String property;

    public EntityColumn(EntityField field, String property) {
        this.field = field;
        this.property = property;
    }

    public EntityField field() {
        return field;
    }

    @Override
    public String property(String prefix) {
        return prefix + property;
    }
}
