/*
 * Provides the fixture for the dynamic tests. Before each test it rebuilds goods through TestDb
 * and opens a session on a shared factory, exposing that session's DynamicMapper to subclasses;
 * after each test it closes the session and drops the table. The static helpers build DynamicTable
 * descriptions of goods with chosen field values and reduce result maps to comparable strings.
 */
package cc.elrelio.mapper.dynamic;

import cc.elrelio.mapper.TestDb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Makes the goods table anew for each test, with the rows pen/3, ink/5 and pad/5, and drops it after.
 */
public abstract class GoodsTest {

    /**
     * Built once for all tests with DynamicMapper registered, so getMapper below can return a
     * proxy for it.
     */
    private static final SqlSessionFactory FACTORY = TestDb.factory(DynamicMapper.class);

    protected SqlSession session;
    protected DynamicMapper<DynamicTable> mapper;

    @BeforeEach
    void createTable() throws Exception {
        TestDb.execute("DROP TABLE IF EXISTS goods",
                "CREATE TABLE goods (id BIGINT AUTO_INCREMENT PRIMARY KEY, goods_name VARCHAR(64), price INT DEFAULT 1)",
                "INSERT INTO goods(goods_name, price) VALUES ('pen', 3), ('ink', 5), ('pad', 5)");
        // Passing true opens an auto-commit session, so each mapper write is committed without an
        // explicit commit.
        session = FACTORY.openSession(true);
        mapper = session.getMapper(DynamicMapper.class);
    }

    @AfterEach
    void dropTable() throws Exception {
        session.close();
        TestDb.execute("DROP TABLE goods");
    }

    protected static DynamicColumn column(String name, String type, boolean id) {
        DynamicColumn column = new DynamicColumn().columnType(type);
        column.column(name).id(id);
        return column;
    }

    /**
     * The goods table with values given as field, value, field, value…
     */
    protected static DynamicTable goods(Object... fieldsAndValues) {
        Map<String, Object> params = new HashMap<>();
        // Arguments are read in pairs. For example, goods("id", 2, "price", 5) gives {id=2,
        // price=5}. An odd count throws ArrayIndexOutOfBoundsException, a non-String key throws
        // ClassCastException, and a repeated field keeps its last value.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            params.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        DynamicTable goods = new DynamicTable().dynamicParams(params);
        // Only id is marked as the key column, which is what the by-id operations and pkHasValue
        // look for.
        goods.table("goods").columns(List.of(column("id", "long", true), column("goods_name", "string", false),
                column("price", "int", false)));
        return goods;
    }

    protected Object idOf(String name) {
        // Finds the row by its name alone and returns the generated id held under the id key.
        return mapper.selectOneByDynamic(goods("goodsName", name)).get("id");
    }

    protected static String rows(List<Map<String, Object>> rows) {
        // A missing key prints as null; for example, a row that holds only goodsName pen becomes
        // pen/null.
        return rows.stream().map(row -> row.get("goodsName") + "/" + row.get("price")).toList().toString();
    }
}
