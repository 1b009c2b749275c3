/*
 * User mapper with Long keys that inherits the CloverMapper operations and adds one hand-written
 * query.
 */
package cc.elrelio.mapper.sample.mapper;

import cc.elrelio.mapper.CloverMapper;
import cc.elrelio.mapper.sample.domain.User;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 可以手工写sql 也可以使用mapper提供的crud
 */
@Mapper
public interface UserMapper extends CloverMapper<User, Long> {

    /**
     * Returns every user row, with no filter or paging.
     */
    @Select("select * from user")
    List<User> findAll();

}
