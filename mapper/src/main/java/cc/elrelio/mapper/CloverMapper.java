package cc.elrelio.mapper;

import cc.elrelio.mapper.batch.BatchMapper;
import cc.elrelio.mapper.cursor.CursorMapper;
import cc.elrelio.mapper.entity.EntityMapper;
import cc.elrelio.mapper.entity.EntityProvider;
import cc.elrelio.mapper.function.Fn;
import cc.elrelio.mapper.lambda.LambdaMapper;
import cc.elrelio.mapper.provider.Caching;
import cc.elrelio.mapper.wrapper.LambdaWrapper;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Lang;

/**
 * @param <T>  泛型
 * @param <ID> 主键类型
 */
public interface CloverMapper<T, ID extends Serializable> extends EntityMapper<T, ID>, BatchMapper<T, ID>,
        LambdaMapper<T, LambdaWrapper<T>>, CursorMapper<T, LambdaWrapper<T>> {

    /**
     * 插入单条数据
     *
     * @param entity 数据
     * @return 受影响行数
     */
    @Override
    @Lang(Caching.class)
    @InsertProvider(type = EntityProvider.class, method = "insert")
    int insert(T entity);

    /**
     * 插入单条数据，忽略为空的字段
     *
     * @param entity 数据
     * @return 受影响行数
     */
    @Override
    @Lang(Caching.class)
    @InsertProvider(type = EntityProvider.class, method = "insertSelective")
    int insertSelective(T entity);

    /**
     * 根据字段 精确 查询
     *
     * @param field          字段
     * @param fieldValueList 字段值
     * @param <F>            字段值类型
     * @return 数据
     */
    default <F> List<T> selectByFieldList(Fn<T, F> field, List<F> fieldValueList) {
        // A new wrapper per call holds only this IN condition. in is used rather than inIfPresent,
        // so the list is passed on with no emptiness check here.
        LambdaWrapper<T> wrapper = new LambdaWrapper<>();
        wrapper.in(field, fieldValueList);
        return selectByWrapper(wrapper);
    }

    /**
     * 根据字段 精确 删除
     *
     * @param field          字段
     * @param fieldValueList 字段值
     * @param <F>            字段值类型
     * @return 影响行数
     */
    default <F> int deleteByFieldList(Fn<T, F> field, List<F> fieldValueList) {

        // The delete is bounded only by this IN condition on a fresh wrapper. in is used rather
        // than inIfPresent, so the list is not checked for emptiness here.
        LambdaWrapper<T> wrapper = new LambdaWrapper<>();
        wrapper.in(field, fieldValueList);
        return deleteByWrapper(wrapper);
    }
}
