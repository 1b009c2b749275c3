/*
 * Generic service layer forwarding entity operations to an injected CloverMapper, which must be
 * set through setMapper before any call. Single-entity save and update variants and removeById
 * require exactly one affected row, batch, wrapper and example-based writes return the raw count,
 * lookups turn empty Optionals into null, and saveOrUpdate picks insert or update by the first key
 * field.
 */
package cc.elrelio.mapper.service;

import cc.elrelio.mapper.CloverMapper;
import cc.elrelio.mapper.common.core.Code;
import cc.elrelio.mapper.common.util.Assert;
import cc.elrelio.mapper.function.Fn;
import cc.elrelio.mapper.wrapper.LambdaWrapper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * M keeps the concrete mapper type, so the protected field exposes that type's own methods to
 * subclasses.
 */
public class BaseServiceImpl<T, ID extends Serializable, M extends CloverMapper<T, ID>> implements BaseService<T, ID> {

    protected M mapper;

    @Autowired
    public void setMapper(M mapper) {
        this.mapper = mapper;
    }

    @Override
    public T save(T entity) {
        // Any count but one, say 0 or 2, hands false to Assert.isTrue with SAVE_FAILURE; the same
        // instance passed in is returned.
        Assert.isTrue(mapper.insert(entity) == 1, Code.SAVE_FAILURE);
        return entity;
    }

    @Override
    public T saveSelective(T entity) {
        Assert.isTrue(mapper.insertSelective(entity) == 1, Code.SAVE_FAILURE);
        return entity;
    }

    @Override
    public T update(T entity) {
        // A key matching no row gives 0, which goes to Assert.isTrue with UPDATE_FAILURE instead
        // of being returned quietly.
        Assert.isTrue(mapper.updateById(entity) == 1, Code.UPDATE_FAILURE);
        return entity;
    }

    @Override
    public T updateSelective(T entity) {
        Assert.isTrue(mapper.updateByIdSelective(entity) == 1, Code.UPDATE_FAILURE);
        return entity;
    }

    /**
     * Reads only the first id column's field reflectively from the entity; composite keys are
     * judged by that part alone, and null means not yet stored.
     */
    @Override
    public boolean pkHasValue(T entity) {
        return mapper.entityTable().idColumns().get(0).field().get(entity) != null;
    }

    /**
     * An entity with id 5 goes to update, and if no row 5 exists the one-row check there trips
     * instead of falling back to insert.
     */
    @Override
    public T saveOrUpdate(T entity) {
        if (pkHasValue(entity)) {
            return update(entity);
        }
        return save(entity);
    }

    @Override
    public T saveOrUpdateSelective(T entity) {
        if (pkHasValue(entity)) {
            return updateSelective(entity);
        }
        return saveSelective(entity);
    }

    /**
     * Unlike removeById, the count is unchecked, so zero or several deleted rows are normal
     * results.
     */
    @Override
    public int remove(T entity) {
        return mapper.delete(entity);
    }

    /**
     * 0 for a missing id, or more than one, reaches Assert.isTrue with DELETE_FAILURE.
     */
    @Override
    public int removeById(ID id) {
        int count = mapper.deleteById(id);
        Assert.isTrue(count == 1, Code.DELETE_FAILURE);
        return count;
    }

    @Override
    public <F> int removeByFieldList(Fn<T, F> field, List<F> fieldValueList) {
        return mapper.deleteByFieldList(field, fieldValueList);
    }

    @Override
    public T findById(ID id) {
        return mapper.selectById(id).orElse(null);
    }

    @Override
    public T findOne(T entity) {
        return mapper.selectOne(entity).orElse(null);
    }

    @Override
    public List<T> findList(T entity) {
        return mapper.selectList(entity);
    }

    @Override
    public <F> List<T> findByFieldList(Fn<T, F> field, List<F> fieldValueList) {
        return mapper.selectByFieldList(field, fieldValueList);
    }

    /**
     * Reuses selectList with a null example entity rather than a separate mapper call.
     */
    @Override
    public List<T> findAll() {
        return mapper.selectList(null);
    }

    @Override
    public long count(T entity) {
        return mapper.count(entity);
    }

    @Override
    public int remove(LambdaWrapper<T> wrapper) {
        return mapper.deleteByWrapper(wrapper);
    }

    @Override
    public int update(T entity, LambdaWrapper<T> wrapper) {
        return mapper.updateByWrapper(entity, wrapper);
    }

    @Override
    public int updateSelective(T entity, LambdaWrapper<T> wrapper) {
        return mapper.updateByWrapperSelective(entity, wrapper);
    }

    /**
     * A null entity leaves the wrapper as the only input to the update.
     */
    @Override
    public int update(LambdaWrapper<T> wrapper) {
        return mapper.updateByWrapper(null, wrapper);
    }

    @Override
    public int updateSelective(LambdaWrapper<T> wrapper) {
        return mapper.updateByWrapperSelective(null, wrapper);
    }

    @Override
    public T findOne(LambdaWrapper<T> wrapper) {
        return mapper.selectOneByWrapper(wrapper).orElse(null);
    }

    @Override
    public <N> N findByWrapper(LambdaWrapper<T> wrapper) {
        return mapper.findByWrapper(wrapper);
    }

    @Override
    public List<T> findList(LambdaWrapper<T> wrapper) {
        return mapper.selectByWrapper(wrapper);
    }

    @Override
    public long count(LambdaWrapper<T> wrapper) {
        return mapper.countByWrapper(wrapper);
    }

    @Override
    public int saveBatch(List<T> entityList) {
        return mapper.insertBatch(entityList);
    }

    @Override
    public int updateBatch(List<T> entityList) {
        return mapper.updateBatch(entityList);
    }

    @Override
    public int updateBatchSelective(List<T> entityList) {
        return mapper.updateBatchSelective(entityList);
    }

    @Override
    public int removeBatchIds(Collection<ID> idList) {
        return mapper.deleteBatchIds(idList);
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list; a call with no arguments passes
     * an empty list.
     */
    @Override
    public int removeBatchIds(@SuppressWarnings("unchecked") ID... ids) {
        return mapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public List<T> findByIds(Collection<ID> idList) {
        return mapper.selectByIds(idList);
    }

    @Override
    public List<T> findByIds(@SuppressWarnings("unchecked") ID... ids) {
        return mapper.selectByIds(Arrays.asList(ids));
    }
}
