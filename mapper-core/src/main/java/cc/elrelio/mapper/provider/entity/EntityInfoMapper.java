package cc.elrelio.mapper.provider.entity;

/**
 * 提供 mapper 实体的表信息
 */
public interface EntityInfoMapper<T> {

    /**
     * The EntityTable of T, found from the mapper interface's type arguments.
     */
    default EntityTable entityTable() {
        return EntityFactory.create(EntityFactory.entityClass(getClass()));
    }
}
