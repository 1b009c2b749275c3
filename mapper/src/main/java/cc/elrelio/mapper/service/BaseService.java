package cc.elrelio.mapper.service;

import cc.elrelio.mapper.function.Fn;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * 实体服务
 *
 * @param <T>  实体类型
 * @param <ID> 主键类型
 */
public interface BaseService<T, ID extends Serializable> extends WrapperService<T, ID> {

    /**
     * 插入，未插入一行时抛出异常
     */
    T save(T entity);

    /**
     * 插入非空属性，未插入一行时抛出异常
     */
    T saveSelective(T entity);

    /**
     * 根据主键更新，未更新一行时抛出异常
     */
    T update(T entity);

    /**
     * 根据主键更新非空属性，未更新一行时抛出异常
     */
    T updateSelective(T entity);

    /**
     * 主键是否有值
     */
    boolean pkHasValue(T entity);

    /**
     * 主键有值时更新，否则插入
     */
    T saveOrUpdate(T entity);

    /**
     * 主键有值时更新非空属性，否则插入非空属性
     */
    T saveOrUpdateSelective(T entity);

    /**
     * 根据实体(条件)删除
     */
    int remove(T entity);

    /**
     * 根据主键删除，未删除一行时抛出异常
     */
    int removeById(ID id);

    /**
     * 根据字段值列表删除
     */
    <F> int removeByFieldList(Fn<T, F> field, List<F> fieldValueList);

    /**
     * 根据主键查询，不存在时返回 null
     */
    T findById(ID id);

    /**
     * 根据实体(条件)查询一条，不存在时返回 null
     */
    T findOne(T entity);

    /**
     * 根据实体(条件)查询
     */
    List<T> findList(T entity);

    /**
     * 根据字段值列表查询
     */
    <F> List<T> findByFieldList(Fn<T, F> field, List<F> fieldValueList);

    /**
     * 查询全部
     */
    List<T> findAll();

    /**
     * 根据实体(条件)统计
     */
    long count(T entity);

    /**
     * 批量插入
     */
    int saveBatch(List<T> entityList);

    /**
     * 批量根据主键更新
     */
    int updateBatch(List<T> entityList);

    /**
     * 批量根据主键更新非空属性
     */
    int updateBatchSelective(List<T> entityList);

    /**
     * 根据主键列表删除
     */
    int removeBatchIds(Collection<ID> idList);

    /**
     * 根据主键删除
     */
    int removeBatchIds(ID... ids);

    /**
     * 根据主键列表查询
     */
    List<T> findByIds(Collection<ID> idList);

    /**
     * 根据主键查询
     */
    List<T> findByIds(ID... ids);
}
