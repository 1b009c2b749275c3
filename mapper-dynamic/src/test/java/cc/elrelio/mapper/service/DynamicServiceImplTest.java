/*
 * Checks DynamicServiceImpl against real goods rows, confirming that each service method reaches
 * the matching DynamicMapper operation and that saveOrUpdate picks insert or update from the key.
 * The mapper is handed to the service before each test. JUnit runs GoodsTest's @BeforeEach first,
 * so the session and mapper already exist at that point. pkHasValue is checked for a present key,
 * a missing key value, null params and a table with no key column.
 */
package cc.elrelio.mapper.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.elrelio.mapper.dynamic.DynamicMapper;
import cc.elrelio.mapper.dynamic.DynamicTable;
import cc.elrelio.mapper.dynamic.GoodsTest;
import cc.elrelio.mapper.provider.annotation.Page;
import cc.elrelio.mapper.wrapper.DynamicWrapper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DynamicServiceImplTest extends GoodsTest {

    /**
     * JUnit creates a new test instance per method, so every test gets a fresh service.
     */
    private final DynamicServiceImpl<DynamicTable, DynamicMapper<DynamicTable>> service = new DynamicServiceImpl<>();

    @BeforeEach
    void setMapper() {
        service.setDynamicMapper(mapper);
    }

    @Test
    void eachMethodPassesToItsMapperMethod() throws Exception {
        assertEquals(1, service.save(goods("goodsName", "cup", "price", 2)));
        assertEquals(1, service.saveSelective(goods("goodsName", "mug")));
        // A full update by cup's id sets price 4, and the selective update then changes only mug's
        // price to 6, keeping its name.
        assertEquals(1, service.updateById(goods("id", idOf("cup"), "goodsName", "cup", "price", 4)));
        assertEquals(1, service.updateByIdSelective(goods("id", idOf("mug"), "price", 6)));
        assertEquals("[cup/4]", rows(service.findList(goods("goodsName", "cup"))));
        assertEquals("mug", service.findById(goods("id", idOf("mug"))).get("goodsName"));
        assertEquals(6, service.findOne(goods("goodsName", "mug")).get("price"));
        assertEquals(2, service.countByDynamic(goods("price", 5)));

        assertEquals(2, service.updateByWrapper(goods(), new DynamicWrapper().set("price", 7).eq("price", 5)));
        assertEquals("[ink/7, pad/7]", rows(service.findByWrapper(goods(), new DynamicWrapper().eq("price", 7))));
        assertEquals("pen", service.findOneByWrapper(goods(), new DynamicWrapper().lt("price", 4)).get("goodsName"));
        // After the update, prices are cup 4, mug 6, ink 7 and pad 7, so price > 3 counts all
        // four.
        assertEquals(4, service.countByDynamicWrapper(goods(), new DynamicWrapper().gt("price", 3)));
        assertEquals(1, service.removeById(goods("id", idOf("pen"))));
        assertEquals(2, service.removeByWrapper(goods(), new DynamicWrapper().eq("price", 7)));
        // pen was removed by id and ink and pad by price 7, leaving the two rows inserted in this
        // test.
        assertEquals("[cup/4, mug/6]", rows(service.findList(goods())));
        // getAnnotation only sees annotations retained at run time, so this checks that findList
        // carries Page in the compiled class.
        assertNotNull(DynamicServiceImpl.class.getMethod("findList", DynamicTable.class).getAnnotation(Page.class));
    }

    @Test
    void saveOrUpdateFollowsTheKey() {
        // Without an id the call inserts; with cup's id it runs a full update, which sets the
        // omitted price to NULL.
        assertEquals(1, service.saveOrUpdate(goods("goodsName", "cup", "price", 2)));
        assertEquals(1, service.saveOrUpdate(goods("id", idOf("cup"), "goodsName", "cup")));
        assertEquals("[cup/null]", rows(service.findList(goods("goodsName", "cup"))));

        // The selective insert omits price, so the column default 1 applies. The selective update
        // then sets price 9 and keeps the name mug.
        assertEquals(1, service.saveOrUpdateSelective(goods("goodsName", "mug")));
        assertEquals(1, service.saveOrUpdateSelective(goods("id", idOf("mug"), "price", 9)));
        assertEquals("[mug/9]", rows(service.findList(goods("goodsName", "mug"))));
        // The three fixture rows plus cup and mug give 5.
        assertEquals(5, service.countByDynamic(goods()));
    }

    @Test
    void pkHasValue() {
        assertTrue(service.pkHasValue(goods("id", 1L)));
        assertFalse(service.pkHasValue(goods("goodsName", "x")));
        // Replacing the params with null is expected to give false rather than fail.
        assertFalse(service.pkHasValue(goods().dynamicParams(null)));
        DynamicTable noKey = new DynamicTable().dynamicParams(Map.of("goodsName", "x"));
        noKey.table("goods").columns(List.of(column("goods_name", "string", false)));
        // The table has no column marked as key, so there is nothing to hold a value.
        assertFalse(service.pkHasValue(noKey));
    }
}
