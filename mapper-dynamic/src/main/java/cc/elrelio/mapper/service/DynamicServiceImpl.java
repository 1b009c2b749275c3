/*
 * Implements DynamicService by passing each call straight to the injected DynamicMapper and
 * returning its row count, row map, list of row maps or count unchanged. The only logic of its own
 * is in the save-or-update pair: they call pkHasValue first, then send the table to either the
 * update-by-id or the insert mapper method. The mapper is held in a field, so it must be set
 * through the setter before any service call.
 */
package cc.elrelio.mapper.service;

import cc.elrelio.mapper.dynamic.DynamicColumn;
import cc.elrelio.mapper.dynamic.DynamicMapper;
import cc.elrelio.mapper.dynamic.DynamicTable;
import cc.elrelio.mapper.provider.annotation.Page;
import cc.elrelio.mapper.wrapper.DynamicWrapper;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class DynamicServiceImpl<
        T extends DynamicTable,
        M extends DynamicMapper>
    implements DynamicService<T> {
  /**
   * DynamicMapper
   */
  protected M dynamicMapper;
  /**
   * Injection happens through this setter, not a constructor; until it runs, dynamicMapper is null
   * and every method below throws NullPointerException.
   */
  @Autowired
  public void setDynamicMapper(M dynamicMapper) {
    this.dynamicMapper = dynamicMapper;
  }

  @Override
  public int save(T dynamicTable) {
    return dynamicMapper.insertByDynamic(dynamicTable);
  }

  @Override
  public int saveSelective(T dynamicTable) {
    return dynamicMapper.insertSelectiveByDynamic(dynamicTable);
  }

  @Override
  public int updateById(T dynamicTable) {
    return dynamicMapper.updateByDynamicId(dynamicTable);
  }

  @Override
  public int updateByIdSelective(T dynamicTable) {
    return dynamicMapper.updateByDynamicIdSelective(dynamicTable);
  }

  @Override
  public int updateByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper) {
    return dynamicMapper.updateByDynamicWrapper(dynamicTable, dynamicWrapper);
  }

  @Override
  public int saveOrUpdate(T dynamicTable) {
    // Chooses update when the primary key value is present: a table whose first id field maps to 5
    // is updated by id, while one with that entry absent or null is inserted.
    if (pkHasValue(dynamicTable)) {
      return dynamicMapper.updateByDynamicId(dynamicTable);
    }
    return dynamicMapper.insertByDynamic(dynamicTable);
  }

  @Override
  public int saveOrUpdateSelective(T dynamicTable) {
    // Same choice as saveOrUpdate, but it uses the selective mapper variants for both the update
    // and the insert.
    if (pkHasValue(dynamicTable)) {
      return dynamicMapper.updateByDynamicIdSelective(dynamicTable);
    }
    return dynamicMapper.insertSelectiveByDynamic(dynamicTable);
  }

  @Override
  public int removeByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper) {
    return dynamicMapper.deleteByDynamicWrapper(dynamicTable, dynamicWrapper);
  }

  @Override
  public int removeById(T dynamicTable) {
    return dynamicMapper.deleteByDynamicId(dynamicTable);
  }

  @Override
  public Map<String, Object> findById(T dynamicTable) {
    return dynamicMapper.selectByDynamicId(dynamicTable);
  }

  @Page
  @Override
  public List<Map<String, Object>> findList(T dynamicTable) {
    return dynamicMapper.selectByDynamic(dynamicTable);
  }

  @Override
  public Map<String, Object> findOne(T dynamicTable) {
    return dynamicMapper.selectOneByDynamic(dynamicTable);
  }

  @Override
  public List<Map<String, Object>> findByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper) {
    return dynamicMapper.selectByDynamicWrapper(dynamicTable, dynamicWrapper);
  }
  @Override
  public Map<String, Object> findOneByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper) {
    return dynamicMapper.selectOneByDynamicWrapper(dynamicTable, dynamicWrapper);
  }

  @Override
  public long countByDynamic(T dynamicTable) {
    return dynamicMapper.countByDynamic(dynamicTable);
  }

  @Override
  public long countByDynamicWrapper(T dynamicTable, DynamicWrapper dynamicWrapper) {
    return dynamicMapper.countByDynamicWrapper(dynamicTable, dynamicWrapper);
  }

  @Override
  public boolean pkHasValue(T dynamicTable){
    List<DynamicColumn> pkColumns = dynamicTable.idColumns();
    // A null parameter map, or a null or empty id column list, counts as no key, so saveOrUpdate
    // falls through to insert.
    if (dynamicTable.dynamicParams() == null || pkColumns == null || pkColumns.size() <= 0) {
      return false;
    }
    // Only the first id column is checked; with a composite key of fields a and b, a set but b
    // null still returns true.
    return dynamicTable.dynamicParams().get(pkColumns.get(0).fieldName()) != null;
  }

}
