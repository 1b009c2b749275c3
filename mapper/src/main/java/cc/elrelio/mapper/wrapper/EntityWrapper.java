/*
 * Adds the entity class, exposed by getEntityClass, to wrapper state.
 */
package cc.elrelio.mapper.wrapper;

public abstract class EntityWrapper<W, T> extends Wrapper<W>{

    Class<T> entityClass;

    public Class<T> getEntityClass() {
        return entityClass;
    }

}
