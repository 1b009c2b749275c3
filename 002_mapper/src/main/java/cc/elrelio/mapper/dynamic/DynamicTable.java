package cc.elrelio.mapper.dynamic;

import cc.elrelio.mapper.provider.entity.Table;

import java.util.Map;

public class DynamicTable extends Table<DynamicColumn> {
    /**
     * This table has no entity type, so entityClass always reports Map.class.
     */
    @Override
    public Class<?> entityClass() {
        return Map.class;
    }
}
