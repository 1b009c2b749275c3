/*
 * Runs each DynamicMapper operation against the goods table, which GoodsTest rebuilds before every
 * test. Each call gets a DynamicTable that names the table, its snake-case columns and a map of
 * field values keyed by camel-case property names. Result rows come back as maps keyed the same
 * way, which rows() flattens to name/price strings. Within one test method the calls see each
 * other's changes, because the session commits every statement.
 */
package cc.elrelio.mapper.dynamic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import cc.elrelio.mapper.TestDb;
import cc.elrelio.mapper.wrapper.DynamicWrapper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DynamicMapperTest extends GoodsTest {

    @Test
    void insert() {
        assertEquals(1, mapper.insertByDynamic(goods("goodsName", "cup", "price", null)));
        // The selective insert leaves out the null price, so the column's DEFAULT 1 applies, while
        // the plain insert before it stored NULL; the select below expects cup/null and mug/1.
        assertEquals(1, mapper.insertSelectiveByDynamic(goods("goodsName", "mug", "price", null)));
        assertEquals("[cup/null, mug/1]", rows(mapper.selectByDynamicWrapper(goods(),
                new DynamicWrapper().in("goods_name", List.of("cup", "mug")).orderByAsc("id"))));
    }

    @Test
    void read() {
        // An empty goodsName is expected not to act as a condition, so only price = 5 filters,
        // which keeps ink and pad.
        assertEquals("[ink/5, pad/5]", rows(mapper.selectByDynamic(goods("goodsName", "", "price", 5))));
        assertEquals("[pen/3]", rows(List.of(mapper.selectOneByDynamic(goods("goodsName", "pen")))));
        assertEquals("ink", mapper.selectByDynamicId(goods("id", idOf("ink"))).get("goodsName"));
        assertEquals(2, mapper.countByDynamic(goods("price", 5)));
        // With no field values there is no condition, so all three rows count.
        assertEquals(3, mapper.countByDynamic(goods()));
    }

    @Test
    void byWrapper() {
        DynamicWrapper wrapper = new DynamicWrapper().ge("price", 3).likeRight("goods_name", "p")
                .orderByDesc("goods_name").select("goods_name").first("/* first */").last("LIMIT 5");
        // Only goods_name is selected, and it comes back under the goodsName key, so price reads
        // null. The filters price >= 3 and a name starting with p keep pen and pad, and descending
        // name order puts pen first.
        assertEquals("[pen/null, pad/null]", rows(mapper.selectByDynamicWrapper(goods(), wrapper)));
        // Grouping by price yields one map per distinct price, 5 then 3 in descending order, and
        // each map holds only the selected price key.
        assertEquals("[{price=5}, {price=3}]", mapper.selectByDynamicWrapper(goods(), new DynamicWrapper()
                .select("price").groupBy("price").orderByDesc("price").comment("prices")).toString());
        assertEquals("pad", mapper.selectOneByDynamicWrapper(goods(), new DynamicWrapper().eq("goods_name", "pad"))
                .get("goodsName"));
        // Distinct prices are 3 and 5, giving 2. Distinct names give 3. Price > 3 matches ink and
        // pad. Distinct over whole rows gives 3, since every row has its own id.
        assertEquals(2, mapper.countByDynamicWrapper(goods(), new DynamicWrapper().select("price").distinct()));
        assertEquals(3, mapper.countByDynamicWrapper(goods(), new DynamicWrapper().select("goods_name").distinct()));
        assertEquals(2, mapper.countByDynamicWrapper(goods(), new DynamicWrapper().gt("price", 3)));
        assertEquals(3, mapper.countByDynamicWrapper(goods(), new DynamicWrapper().distinct()));

        // The update sets price 6 on ink and pad, so the delete of price < 6 removes only pen (3),
        // leaving ink/6 and pad/6.
        assertEquals(2, mapper.updateByDynamicWrapper(goods(), new DynamicWrapper().set("price", 6).eq("price", 5)));
        assertEquals(1, mapper.deleteByDynamicWrapper(goods(), new DynamicWrapper().lt("price", 6)));
        assertEquals("[ink/6, pad/6]", rows(mapper.selectByDynamic(goods())));
    }

    @Test
    void byId() {
        Object inkId = idOf("ink");
        // The non-selective update by id writes every listed column, so the absent price becomes
        // NULL. The selective update after it changes only price and keeps the name ink2.
        assertEquals(1, mapper.updateByDynamicId(goods("id", inkId, "goodsName", "ink2")));
        assertEquals("[ink2/null]", rows(List.of(mapper.selectByDynamicId(goods("id", inkId)))));
        assertEquals(1, mapper.updateByDynamicIdSelective(goods("id", inkId, "price", 8)));
        assertEquals("[ink2/8]", rows(List.of(mapper.selectByDynamicId(goods("id", inkId)))));
        assertEquals(1, mapper.deleteByDynamicId(goods("id", inkId)));
        // After the delete, a select by id is expected to return null rather than throw.
        assertNull(mapper.selectByDynamicId(goods("id", inkId)));
    }

    @Test
    void eachCallFollowsItsOwnTable() throws Exception {
        // shop has a different key column, shop_id, and its key value is passed under the
        // camel-case field shopId.
        TestDb.execute("DROP TABLE IF EXISTS shop", "CREATE TABLE shop (shop_id BIGINT PRIMARY KEY, city VARCHAR(64))",
                "INSERT INTO shop VALUES (1, 'Oslo')");
        try {
            DynamicTable shop = new DynamicTable().dynamicParams(Map.of("shopId", 1L));
            shop.table("shop").columns(List.of(column("shop_id", "long", true), column("city", "string", false)));
            // Calls on the same mapper alternate between shop and goods to show that each one
            // builds SQL for the table it is handed, not for the table used by an earlier call.
            assertEquals("Oslo", mapper.selectByDynamicId(shop).get("city"));
            assertEquals("pen", mapper.selectByDynamicId(goods("id", idOf("pen"))).get("goodsName"));
            assertEquals(1, mapper.countByDynamic(shop));
        } finally {
            // The drop sits in finally so the extra table is removed even when an assertion fails.
            TestDb.execute("DROP TABLE shop");
        }
    }

    @Test
    void whereClauseKindsOfCriterion() {
        // The table is recreated for each test, so ids run pen=1, ink=2, pad=3. Price = 5 keeps
        // ink and pad, id 2..3 keeps both, and notIn drops ink, leaving pad.
        assertEquals("[pad/5]", rows(mapper.selectByDynamicWrapper(goods(), new DynamicWrapper()
                .isNotNull("price").eq("price", 5).between("id", 2, 3).notIn("goods_name", "ink", "cup", "mug"))));
        // No row has price 4, so notBetween 4 and 4 removes nothing. The raw apply text id <> 2
        // excludes ink, which the in-list had already left out.
        assertEquals("[pen/3, pad/5]", rows(mapper.selectByDynamicWrapper(goods(), new DynamicWrapper()
                .in("goods_name", List.of("pen", "pad")).notBetween("price", 4, 4).apply("id <> 2"))));
    }
}
