package cc.elrelio.mapper.entity;

import cc.elrelio.mapper.provider.Caching;
import cc.elrelio.mapper.provider.entity.EntityInfoMapper;

import java.util.List;
import java.util.Optional;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Lang;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * <p> ✅ 通用执行 </p>
 *
 */
public interface EntityMapper<T, ID> extends EntityInfoMapper<T> {
    /**
     * 插入数据
     *
     * @param entity: 实体对象
     * @return int
     */
    @Lang(Caching.class)
    @InsertProvider(type = EntityProvider.class, method = "insert")
    int insert(T entity);

    /**
     * 插入数据(非空)
     *
     * @param entity: 实体对象
     * @return int
     */
    @Lang(Caching.class)
    @InsertProvider(type = EntityProvider.class, method = "insertSelective")
    int insertSelective(T entity);

    /**
     * 根据主键删除数据
     *
     * @param id: 主键
     * @return int
     */
    @Lang(Caching.class)
    @DeleteProvider(type = EntityProvider.class, method = "deleteById")
    int deleteById(ID id);

    /**
     * 根据条件删除数据(非空)
     *
     * @param entity: 实体对象
     * @return int
     */
    @Lang(Caching.class)
    @DeleteProvider(type = EntityProvider.class, method = "delete")
    int delete(T entity);

    /**
     * 根据 ID 更新
     *
     * @param entity: 更新实体
     * @return int
     */
    @Lang(Caching.class)
    @UpdateProvider(type = EntityProvider.class, method = "updateById")
    int updateById(T entity);

    /**
     * 根据 ID 更新属性
     *
     * @param entity: 更新实体
     * @return int
     */
    @Lang(Caching.class)
    @UpdateProvider(type = EntityProvider.class, method = "updateByIdSelective")
    int updateByIdSelective(T entity);

    /**
     * 根据 ID 查询
     *
     * @param id: 主键 ID
     * @return Optional<T>
     */
    @Lang(Caching.class)
    @SelectProvider(type = EntityProvider.class, method = "selectById")
    Optional<T> selectById(ID id);

    /**
     * 根据实体(条件)查询一条数据
     *
     * @param entity: 实体对象
     * @return Optional<T>
     */
    @Lang(Caching.class)
    @SelectProvider(type = EntityProvider.class, method = "select")
    Optional<T> selectOne(T entity);

    /**
     * 根据实体(条件)查询数据
     *
     * @param entity: 实体对象
     * @return List<T>
     */
    @Lang(Caching.class)
    @SelectProvider(type = EntityProvider.class, method = "select")
    List<T> selectList(T entity);

    /**
     * 根据实体(条件)查询总数
     *
     * @param entity: 实体对象
     * @return long
     */
    @Lang(Caching.class)
    @SelectProvider(type = EntityProvider.class, method = "count")
    long count(T entity);

}
