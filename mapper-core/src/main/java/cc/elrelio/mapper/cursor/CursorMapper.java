package cc.elrelio.mapper.cursor;

import cc.elrelio.mapper.entity.EntityProvider;
import cc.elrelio.mapper.lambda.LambdaProvider;
import cc.elrelio.mapper.provider.Caching;

import org.apache.ibatis.annotations.Lang;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.cursor.Cursor;

/**
 * <p> ✅ Cursor 支持 </p>
 *
 */
public interface CursorMapper<T, E> {

    /**
     * 游标模式查询
     *
     * @param entity: 实体信息
     * @return Cursor<T>
     */
    @Lang(Caching.class)
    @SelectProvider(type = EntityProvider.class, method = "select")
    Cursor<T> selectCursor(T entity);

    /**
     * 游标模式查询
     *
     * @param wrapper: 构造条件器
     * @return Cursor<T>
     */
    @Lang(Caching.class)
    @SelectProvider(type = LambdaProvider.class, method = "selectByWrapper")
    Cursor<T> selectCursorByWrapper(E wrapper);

}
