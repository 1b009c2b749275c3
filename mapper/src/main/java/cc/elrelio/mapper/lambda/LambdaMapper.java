/*
 * Declares MyBatis mapper operations driven by a wrapper argument. Every abstract method pairs a
 * provider annotation naming a LambdaProvider method that builds the SQL with the Caching language
 * driver. Callers obtain a LambdaWrapper from wrapper(), add conditions, then pass it in.
 */
package cc.elrelio.mapper.lambda;

import cc.elrelio.mapper.provider.Caching;
import cc.elrelio.mapper.wrapper.LambdaWrapper;

import java.util.List;
import java.util.Optional;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.Lang;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

public interface LambdaMapper<T, E> {

    /**
     * 新建 wrapper 实例
     *
     * @return Wrapper
     */
    default LambdaWrapper<T> wrapper() {
        // A fresh instance per call, so conditions added for one query never carry into another.
        return new LambdaWrapper<>();
    }

    @Lang(Caching.class)
    @DeleteProvider(type = LambdaProvider.class, method = "deleteByWrapper")
    int deleteByWrapper(E wrapper);

    @Lang(Caching.class)
    @UpdateProvider(type = LambdaProvider.class, method = "updateByWrapper")
    int updateByWrapper(@Param("entity") T entity, @Param("wrapper") E wrapper);

    @Lang(Caching.class)
    @UpdateProvider(type = LambdaProvider.class, method = "updateByWrapperSelective")
    int updateByWrapperSelective(@Param("entity") T entity, @Param("wrapper") E wrapper);

    @Lang(Caching.class)
    @SelectProvider(type = LambdaProvider.class, method = "selectByWrapper")
    List<T> selectByWrapper(E wrapper);

    /**
     * Reuses the selectByWrapper SQL; only the declared result type differs, with N inferred from
     * the caller.
     */
    @Lang(Caching.class)
    @SelectProvider(type = LambdaProvider.class, method = "selectByWrapper")
    <N> N findByWrapper(E wrapper);

    /**
     * Also reuses selectByWrapper SQL, returning the result wrapped in Optional.
     */
    @Lang(Caching.class)
    @SelectProvider(type = LambdaProvider.class, method = "selectByWrapper")
    Optional<T> selectOneByWrapper(E wrapper);

    @Lang(Caching.class)
    @SelectProvider(type = LambdaProvider.class, method = "countByWrapper")
    long countByWrapper(E wrapper);
}
