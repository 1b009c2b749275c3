package cc.elrelio.mapper.batch;

import cc.elrelio.mapper.provider.Caching;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Lang;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * @param <T>  泛型
 * @param <ID> 主键类型
 */
public interface BatchMapper<T, ID> {

    /**
     * 插入多条数据
     *
     * @param entityList 数据集
     * @return 受影响行数
     */
    @Lang(Caching.class)
    @InsertProvider(type = BatchProvider.class, method = "insertBatch")
    int insertBatch(@Param("entityList") List<T> entityList);

    /**
     * 插入多条数据，忽略为空的字段
     *
     * @param entityList 数据集
     * @return 受影响行数
     */
    @Lang(Caching.class)
    @InsertProvider(type = BatchProvider.class, method = "insertBatchSelective")
    int insertBatchSelective(@Param("entityList") List<T> entityList);

    /**
     * 更新多条数据
     *
     * @param entityList 数据集
     * @return 受影响行数
     */
    @Lang(Caching.class)
    @UpdateProvider(type = BatchProvider.class, method = "updateBatch")
    int updateBatch(@Param("entityList") List<T> entityList);

    /**
     * 更新多条数据，忽略为空的字段
     *
     * @param entityList 数据集
     * @return 受影响行数
     */
    @Lang(Caching.class)
    @UpdateProvider(type = BatchProvider.class, method = "updateBatchSelective")
    int updateBatchSelective(@Param("entityList") List<T> entityList);

    /**
     * 批量删除
     *
     * @param idList 主键列表
     * @return 受影响行数
     */
    @Lang(Caching.class)
    @DeleteProvider(type = BatchProvider.class, method = "deleteBatchIds")
    int deleteBatchIds(@Param("idList") Collection<ID> idList);

    /**
     * 根据主键列表 精确 查询
     *
     * @param idList 主键列表
     * @return 数据列表
     */
    @Lang(Caching.class)
    @SelectProvider(type = BatchProvider.class, method = "selectByIds")
    List<T> selectByIds(@Param("idList") Collection<ID> idList);
}
