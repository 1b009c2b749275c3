/*
 * Runs the sample against a real Spring context and checks that main prints the users it inserts
 * and that inserts and updates fill in the dates. One context is shared by all tests and closed at
 * the end. Every test user's name starts with a run-specific prefix, so the cleanup after each
 * test deletes only those rows.
 */
package cc.elrelio.mapper.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.elrelio.mapper.sample.domain.User;
import cc.elrelio.mapper.sample.mapper.UserMapper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

class SampleApplicationTest {

    /**
     * nanoTime makes the prefix unique per run, so leftovers from other runs cannot match the
     * prefix queries.
     */
    private static final String PREFIX = "sample-test-" + System.nanoTime() + "-";
    /**
     * A fixed instant in the past, used to tell a kept date from a refreshed one.
     */
    private static final Date OLD = new Date(1577836800000L);

    private static ConfigurableApplicationContext context;
    private static UserMapper userMapper;

    @BeforeAll
    static void start() {
        context = SpringApplication.run(SampleApplication.class);
        userMapper = context.getBean(UserMapper.class);
    }

    @AfterEach
    void removeTestUsers() {
        // Runs after every test, so the counts in the next test start from zero test rows.
        userMapper.deleteByWrapper(userMapper.wrapper().likeRight(User::getName, PREFIX));
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void mainInsertsTheNamesAndPrintsEveryUser() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures main's output; the finally block restores the real stream even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            SampleApplication.main(new String[]{PREFIX + "Ann", PREFIX + "Bob"});
        } finally {
            System.setOut(out);
        }
        for (User user : userMapper.selectByWrapper(userMapper.wrapper().likeRight(User::getName, PREFIX))) {
            assertNotNull(user.getCreateDate());
            // Checks that each stored test user was printed, with its dates formatted exactly as
            // main prints them.
            assertTrue(printed.toString().contains(user.getId() + " " + user.getName() + " created " + user.getCreateDate()
                    + " updated " + user.getUpdateDate()), printed::toString);
        }
        assertEquals(2, userMapper.countByWrapper(userMapper.wrapper().likeRight(User::getName, PREFIX)));
    }

    @Test
    void insertsAndUpdatesAreFilled() {
        User ann = user("Ann");
        userMapper.insert(ann);
        User bob = user("Bob");
        userMapper.insertSelective(bob);
        List<User> batch = List.of(user("Cid"), user("Dan"));
        // A batch insert is expected to fill the dates on every element of the list.
        userMapper.insertBatch(batch);
        for (User user : List.of(ann, bob, batch.get(0), batch.get(1))) {
            assertNotNull(user.getCreateDate());
            assertNotNull(user.getUpdateDate());
        }
        assertEquals(4, userMapper.countByWrapper(userMapper.wrapper().likeRight(User::getName, PREFIX)
                .isNotNull(User::getCreateDate).isNotNull(User::getUpdateDate)));

        User stored = userMapper.selectOne(user("Ann")).orElseThrow();
        stored.setCreateDate(OLD);
        stored.setUpdateDate(OLD);
        // A full update writes the given create date but replaces the update date, both on the
        // object and in the row.
        userMapper.updateById(stored);
        assertEquals(OLD, stored.getCreateDate());
        assertTrue(stored.getUpdateDate().after(OLD));
        stored.setUpdateDate(OLD);
        // The selective update refreshes the update date in the same way.
        userMapper.updateByIdSelective(stored);
        assertTrue(stored.getUpdateDate().after(OLD));
        User read = userMapper.selectById(stored.getId()).orElseThrow();
        assertEquals(OLD, read.getCreateDate());
        assertTrue(read.getUpdateDate().after(OLD));

        User change = new User();
        // Even an all-null change gets an update date, set on the passed object.
        userMapper.updateByWrapperSelective(change, userMapper.wrapper().eq(User::getName, PREFIX + "Bob"));
        assertNotNull(change.getUpdateDate());
    }

    private static User user(String name) {
        User user = new User();
        user.setName(PREFIX + name);
        return user;
    }
}
