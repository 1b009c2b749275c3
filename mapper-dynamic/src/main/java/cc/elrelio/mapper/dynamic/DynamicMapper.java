/*
 * Declares MyBatis mapper operations on a DynamicTable whose SQL is built at runtime by
 * DynamicProvider, one provider method per operation named in each annotation. Each method binds
 * the table as "dynamicTable" and, where present, a DynamicWrapper as "wrapper", so the provider
 * reads them under those names. Each method sets Caching as its language driver. Selects return
 * rows as column-to-value maps rather than entity objects.
 */
package cc.elrelio.mapper.dynamic;

import cc.elrelio.mapper.provider.Caching;
import cc.elrelio.mapper.wrapper.DynamicWrapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Lang;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * T is bound to DynamicTable so each call carries its own table description instead of one fixed
 * entity class.
 */
public interface DynamicMapper<T extends DynamicTable>{
	@Lang(Caching.class)
	@InsertProvider(type = DynamicProvider.class, method = "insertByDynamic")
	public int insertByDynamic(@Param("dynamicTable") T dynamicTable);
	
	@Lang(Caching.class)
	@InsertProvider(type = DynamicProvider.class, method = "insertSelectiveByDynamic")
	public int insertSelectiveByDynamic(@Param("dynamicTable") T dynamicTable);
	
	@Lang(Caching.class)
	@DeleteProvider(type = DynamicProvider.class , method = "deleteByDynamicWrapper" )
	public int deleteByDynamicWrapper(@Param("dynamicTable") T dynamicTable, @Param("wrapper") DynamicWrapper wrapper);
	
	@Lang(Caching.class)
	@DeleteProvider(type = DynamicProvider.class, method = "deleteByDynamicId")
	public int deleteByDynamicId(@Param("dynamicTable") T dynamicTable);


	@Lang(Caching.class)
	@UpdateProvider(type = DynamicProvider.class, method = "updateByDynamicWrapper")
	public int updateByDynamicWrapper(@Param("dynamicTable") T dynamicTable, @Param("wrapper") DynamicWrapper wrapper);

	@Lang(Caching.class)
	@UpdateProvider(type = DynamicProvider.class, method = "updateByDynamicId")
	public int updateByDynamicId(@Param("dynamicTable") T dynamicTable);

	@Lang(Caching.class)
	@UpdateProvider(type = DynamicProvider.class, method = "updateByDynamicIdSelective")
	public int updateByDynamicIdSelective(@Param("dynamicTable") T dynamicTable);

	@Lang(Caching.class)
	@SelectProvider(type = DynamicProvider.class, method = "selectByDynamic")
	public List<Map<String,Object>> selectByDynamic(@Param("dynamicTable") T dynamicTable);

	/**
	 * Reuses the selectByDynamic SQL but maps into a single Map, so MyBatis raises
	 * TooManyResultsException if more than one row matches.
	 */
	@Lang(Caching.class)
	@SelectProvider(type = DynamicProvider.class, method = "selectByDynamic")
	public Map<String,Object> selectOneByDynamic(@Param("dynamicTable") T dynamicTable);

	@Lang(Caching.class)
	@SelectProvider(type = DynamicProvider.class, method = "selectByDynamicId")
	public Map<String,Object> selectByDynamicId(@Param("dynamicTable") T dynamicTable);

	@Lang(Caching.class)
	@SelectProvider(type = DynamicProvider.class, method = "selectByDynamicWrapper")
	public List<Map<String,Object>> selectByDynamicWrapper(@Param("dynamicTable") T dynamicTable, @Param("wrapper") DynamicWrapper wrapper);

	/**
	 * Shares the selectByDynamicWrapper SQL, so the wrapper's conditions must narrow the result to
	 * at most one row.
	 */
	@Lang(Caching.class)
	@SelectProvider(type = DynamicProvider.class, method = "selectByDynamicWrapper")
	public Map<String,Object> selectOneByDynamicWrapper(@Param("dynamicTable") T dynamicTable, @Param("wrapper") DynamicWrapper wrapper);

	/**
	 * The generated count query's single value is returned as a long.
	 */
	@Lang(Caching.class)
	@SelectProvider(type = DynamicProvider.class, method = "countByDynamic")
	public long countByDynamic(@Param("dynamicTable") T dynamicTable);

	@Lang(Caching.class)
	@SelectProvider(type = DynamicProvider.class, method = "countByDynamicWrapper")
	public long countByDynamicWrapper(@Param("dynamicTable") T dynamicTable, @Param("wrapper") DynamicWrapper wrapper);
}
