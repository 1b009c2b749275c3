/*
 * Supplies the fixture for the pet mapper tests. Before each test it rebuilds the pet table
 * through TestDb and opens an auto-commit session with a PetMapper; after each test it closes the
 * session and drops the table. pet() and names() are the lookup and formatting helpers that
 * subclasses compare against.
 */
package cc.elrelio.mapper;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Makes the pet table anew for each test, with the rows Bob/3, Rob/5 and Bobby/7, and drops it after.
 */
public abstract class PetTest {

    /**
     * Protected so that LambdaMapperTest can read mapped statements from this factory's
     * configuration.
     */
    protected static final SqlSessionFactory FACTORY = TestDb.factory(PetMapper.class);

    protected SqlSession session;
    protected PetMapper mapper;

    @BeforeEach
    void createTable() throws Exception {
        // Bobby's NULL nick_name is inserted explicitly, so the default none appears only in rows
        // inserted without that column.
        TestDb.execute("DROP TABLE IF EXISTS pet",
                "CREATE TABLE pet (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), age INT DEFAULT 1,"
                        + " nick_name VARCHAR(64) DEFAULT 'none')",
                "INSERT INTO pet(name, age, nick_name) VALUES ('Bob', 3, 'b'), ('Rob', 5, 'r'), ('Bobby', 7, NULL)");
        session = FACTORY.openSession(true);
        mapper = session.getMapper(PetMapper.class);
    }

    @AfterEach
    void dropTable() throws Exception {
        session.close();
        TestDb.execute("DROP TABLE pet");
    }

    protected Pet pet(String name) {
        // Looks up a pet by name alone; orElseThrow fails the test when no row has that name.
        return mapper.selectOne(new Pet(name, null, null)).orElseThrow();
    }

    protected static String names(List<Pet> pets) {
        // Sorting makes the joined result independent of the order in which the query returns
        // rows.
        return pets.stream().map(Pet::getName).sorted().collect(Collectors.joining(","));
    }
}
