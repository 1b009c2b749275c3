package cc.elrelio.mapper.service;

import cc.elrelio.mapper.dynamic.DynamicTable;
import cc.elrelio.mapper.wrapper.DynamicWrapper;

import java.util.List;
import java.util.Map;

/**
 * Service over tables described at runtime by a DynamicTable. Query results come back as maps
 * instead of entity objects. Writes return the number of affected rows, and counts return a long.
 * Every wrapper method takes the table together with a DynamicWrapper that holds extra conditions.
 * saveOrUpdate and its selective form choose update or insert only from pkHasValue, so that method
 * decides what counts as having a key.
 */
public interface DynamicService<T extends DynamicTable> {
  /**
   * 保存
   *
   * @param dynamicTable 保存参数
   * @return 返回影响记录数
   */
  int save(T dynamicTable);

  /**
   * 选择性保存
   *
   * @param dynamicTable 保存参数
   * @return 返回影响记录数
   */
  int saveSelective(T dynamicTable);

  /**
   * 根据主键更新
   *
   * @param dynamicTable 更新数据
   * @return 返回影响记录数
   */
  int updateById(T dynamicTable);

  /**
   * 选择性根据主键更新
   *
   * @param dynamicTable 更新数据
   * @return 返回影响记录数
   */
  int updateByIdSelective(T dynamicTable);

  /**
   * 根据条件更新
   *
   * @param dynamicTable 更新数据
   * @param dynamicWrapper 更新条件
   * @return 返回影响记录数
   */
  int updateByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper);

  /**
   * 保存或更新（默认使用主键判断，有值则更新，无直接插入）
   *
   * @param dynamicTable 数据
   * @return 返回影响记录数
   */
  int saveOrUpdate(T dynamicTable);

  /**
   * 保存或更新选择性（默认使用主键判断，有值则更新，无直接插入）
   *
   * @param dynamicTable 数据
   * @return 返回影响记录数
   */
  int saveOrUpdateSelective(T dynamicTable);

  /**
   * 根据条件删除
   *
   * @param dynamicTable 删除条件
   * @param dynamicWrapper 扩展条件
   * @return 返回影响记录数
   */
  int removeByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper);

  /**
   * 根据主键删除
   *
   * @param dynamicTable 删除条件
   * @return 返回影响记录数
   */
  int removeById(T dynamicTable);

  /**
   * 根据主键查询
   *
   * @param dynamicTable 查询数据
   * @return 返回查询数据
   */
  Map<String, Object> findById(T dynamicTable);

  /**
   * 根据条件查询
   *
   * @param dynamicTable 查询数据
   * @return 返回结果
   */
  List<Map<String, Object>> findList(T dynamicTable);

  /**
   * 根据条件查询
   *
   * @param dynamicTable 查询数据
   * @return 返回结果
   */
  Map<String, Object> findOne(T dynamicTable);

  /**
   * 根据条件查询
   *
   * @param dynamicTable 查询数据
   * @param dynamicWrapper 扩展条件
   * @return 返回结果
   */
  List<Map<String, Object>> findByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper);
  /**
   * 查询条件
   *
   * @param dynamicTable 查询数据
   * @param dynamicWrapper 扩展条件
   * @return 返回查询数据
   */
  Map<String, Object> findOneByWrapper(T dynamicTable, DynamicWrapper dynamicWrapper);

  /**
   * 根据条件统计
   *
   * @param dynamicTable 统计条件
   * @return 返回统计结果
   */
  long countByDynamic(T dynamicTable);

  /**
   * 根据条件统计
   *
   * @param dynamicTable 统计条件
   * @param dynamicWrapper 扩展条件
   * @return 返回结果
   */
  long countByDynamicWrapper(T dynamicTable, DynamicWrapper dynamicWrapper);

  /**
   * 判断主键是否有值
   *
   * @param dynamicTable 条件
   * @return 返回是否有值
   */
  boolean pkHasValue(T dynamicTable);

}
