/*
 * Describes a table whose row is a Map rather than an entity: entityClass reports Map, and the
 * values live in dynamicParams, set through a chaining setter.
 */
package cc.elrelio.mapper.dynamic;

import cc.elrelio.mapper.provider.entity.Table;

import java.util.Map;

public class DynamicTable extends Table<DynamicColumn> {
    /**
     * The row's values, keyed by DynamicColumn.fieldName().
     */
    private Map<String, Object> dynamicParams;

    @Override
    public Class<?> entityClass() {
        return Map.class;
    }

    public Map<String, Object> dynamicParams() {
        return dynamicParams;
    }

    public DynamicTable dynamicParams(final Map<String, Object> dynamicParams) {
        this.dynamicParams = dynamicParams;
        return this;
    }
}
