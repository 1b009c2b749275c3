package cc.elrelio.mapper.service;

import cc.elrelio.mapper.wrapper.LambdaWrapper;

import java.io.Serializable;
import java.util.List;

public interface WrapperService<T, I extends Serializable> {

    /**
     * 创建断言
     * @return
     */
    default LambdaWrapper<T> wrapper() {
        return new LambdaWrapper<T>();
    }

    /**
     * 根据提供的断言删除数据
     * @param wrapper
     * @return
     */
    int remove(LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言更新数据，会更新 entity 里的全部属性，不管属性是否为空
     * @param entity
     * @param wrapper
     * @return
     */
    int update(T entity, LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言更新数据，只会更新不为空的属性。
     * @param entity
     * @param wrapper
     * @return
     */
    int updateSelective(T entity, LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言更新数据，会更新 wrapper 里设置的 set 内容
     * @param wrapper
     * @return
     */
    int update(LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言更新数据，只会更新不为空的属性。
     * 会更新 wrapper 里设置的 set 内容
     * @param wrapper
     * @return
     */
    int updateSelective(LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言查找数据，仅返回一个对象，不存在时返回 null
     * @param wrapper
     * @return
     */
    T findOne(LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言查找数据，返回一个自定义对象，类型根据传入的类型而定
     * @param wrapper
     * @param <N>
     * @return
     */
    <N> N findByWrapper(LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言查找数据，返回 T 类型对象的列表
     * @param wrapper
     * @return
     */
    List<T> findList(LambdaWrapper<T> wrapper);

    /**
     * 根据提供的断言统计符合要求的行数
     * @param wrapper
     * @return
     */
    long count(LambdaWrapper<T> wrapper);

}
