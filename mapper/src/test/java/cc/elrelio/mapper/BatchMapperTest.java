/*
 * Exercises PetMapper's batch operations on the pet rows that PetTest rebuilds for each test.
 * Pet's toString gives name/age/nickName, so each expected string reads as one row. Plain batch
 * forms write null properties as NULL; selective forms omit them, so the column defaults (age 1,
 * nick_name none) apply. A null or empty entity list or id collection is expected to be rejected
 * before the table changes.
 */
package cc.elrelio.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.ibatis.exceptions.PersistenceException;
import org.junit.jupiter.api.Test;

class BatchMapperTest extends PetTest {

    @Test
    void insertBatch() {
        // Tom's null nickName is stored as NULL, not the column default none, because the plain
        // insert writes every column.
        assertEquals(2, mapper.insertBatch(List.of(new Pet("Tom", 2, null), new Pet("Tim", 4, "t"))));
        assertEquals("[Tom/2/null]", mapper.selectList(new Pet("Tom", null, null)).toString());
        assertEquals("[Tim/4/t]", mapper.selectList(new Pet("Tim", null, null)).toString());
    }

    @Test
    void insertBatchSelective() {
        assertEquals(2, mapper.insertBatchSelective(List.of(new Pet("Tom", 2, null), new Pet("Tim", 4, null))));
        assertEquals("[Tom/2/none]", mapper.selectList(new Pet("Tom", null, null)).toString());
        assertEquals("[Tim/4/none]", mapper.selectList(new Pet("Tim", null, null)).toString());
        // Ned lacks age and Zed lacks nickName, yet each gets its own default. The selective batch
        // therefore decides per entity which columns to leave out.
        assertEquals(2, mapper.insertBatchSelective(List.of(new Pet("Ned", null, "n"), new Pet("Zed", 7, null))));
        assertEquals("[Ned/1/n]", mapper.selectList(new Pet("Ned", null, null)).toString());
        assertEquals("[Zed/7/none]", mapper.selectList(new Pet("Zed", null, null)).toString());
    }

    @Test
    void updateBatch() {
        Pet bob = pet("Bob");
        Pet rob = pet("Rob");
        bob.setAge(30);
        // The full batch update writes Rob's null nickName as NULL.
        rob.setNickName(null);
        mapper.updateBatch(List.of(bob, rob));
        assertEquals("Bob/30/b", pet("Bob").toString());
        assertEquals("Rob/5/null", pet("Rob").toString());

        Pet bobChange = new Pet(null, 31, null);
        bobChange.setId(bob.getId());
        Pet robChange = new Pet("Robert", null, null);
        robChange.setId(rob.getId());
        // Null properties are skipped here, so Bob keeps his name and Rob keeps age 5 while his
        // name becomes Robert.
        mapper.updateBatchSelective(List.of(bobChange, robChange));
        assertEquals("Bob/31/b", pet("Bob").toString());
        assertEquals("Robert/5/null", pet("Robert").toString());
    }

    @Test
    void deleteAndSelectByIds() {
        // Set.of has no fixed order, and names() sorts, so the comparison does not depend on it.
        Set<Long> ids = Set.of(pet("Bob").getId(), pet("Bobby").getId());
        assertEquals("Bob,Bobby", names(mapper.selectByIds(ids)));
        assertEquals(2, mapper.deleteBatchIds(ids));
        assertEquals("Rob", names(mapper.selectList(null)));
    }

    @Test
    void nullOrEmptyListIsRefused() {
        List<Consumer<List<Pet>>> entityCalls = List.of(mapper::insertBatch, mapper::insertBatchSelective,
                mapper::updateBatch, mapper::updateBatchSelective);
        List<Consumer<Collection<Long>>> idCalls = List.of(mapper::deleteBatchIds, mapper::selectByIds);
        // Arrays.asList is used because it accepts a null element, which List.of rejects.
        for (List<?> list : Arrays.asList(null, List.of())) {
            entityCalls.forEach(call -> assertRefused(() -> call.accept((List<Pet>) list)));
            // The id calls take a Collection, so an empty Set stands for the empty case and null
            // passes through unchanged.
            idCalls.forEach(call -> assertRefused(() -> call.accept(list == null ? null : Set.of())));
        }
        // All three rows remain, so none of the rejected calls changed the table.
        assertEquals(3, mapper.count(null));
    }

    private static void assertRefused(Runnable call) {
        Throwable cause = assertThrows(PersistenceException.class, call::run);
        // The PersistenceException wraps the original failure, so the loop follows getCause to the
        // innermost cause before checking its type and message.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertInstanceOf(NullPointerException.class, cause);
        assertEquals("Parameter cannot be empty", cause.getMessage());
    }
}
