/*
 * Exercises BaseServiceImpl against the mapper and seeded pets from PetTest: Bob aged 3, Rob aged
 * 5 and Bobby aged 7. Each test drives the service's save, update, remove, find and batch calls,
 * then reads rows back by name to check them. Pets print as name/age/nickname. The service is
 * built once per test instance and only works after setMapper has run.
 */
package cc.elrelio.mapper.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cc.elrelio.mapper.Pet;
import cc.elrelio.mapper.PetMapper;
import cc.elrelio.mapper.PetTest;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseServiceImplTest extends PetTest {

    /**
     * Created directly rather than injected, so it has no mapper until the BeforeEach hook hands
     * it the fixture's mapper.
     */
    private final BaseServiceImpl<Pet, Long, PetMapper> service = new BaseServiceImpl<>();

    @BeforeEach
    void setMapper() {
        service.setMapper(mapper);
    }

    @Test
    void saveAndUpdate() {
        Pet tom = service.save(new Pet("Tom", 2, "t"));
        assertEquals("Tom/2/t", tom.toString());
        service.saveSelective(new Pet("Tim", null, null));
        // Saving selectively leaves out the null age and nickname, so the stored defaults come
        // back as 1 and none.
        assertEquals("Tim/1/none", pet("Tim").toString());

        Pet bob = pet("Bob");
        bob.setNickName(null);
        // A full update also writes the null nickname, which is why the nickname reads null
        // afterwards.
        service.update(bob);
        assertEquals("Bob/3/null", pet("Bob").toString());
        Pet change = new Pet(null, 4, null);
        change.setId(bob.getId());
        // Only the non-null age is written, so the name Bob and the null nickname stay as they
        // were.
        service.updateSelective(change);
        assertEquals("Bob/4/null", pet("Bob").toString());
    }

    @Test
    void failedWritesThrowTheCodesMessage() {
        Pet missing = new Pet("Nobody", 1, null);
        missing.setId(-1L);
        // Id -1 matches no row, and the test expects a zero-row write to raise
        // IllegalStateException with this message.
        assertEquals("update failed", assertThrows(IllegalStateException.class, () -> service.update(missing)).getMessage());
        assertThrows(IllegalStateException.class, () -> service.updateSelective(missing));
        assertEquals("delete failed", assertThrows(IllegalStateException.class, () -> service.removeById(-1L)).getMessage());
        // None of the failed writes changed anything, so a null example still counts all three
        // seeded pets.
        assertEquals(3, service.count((Pet) null));
    }

    @Test
    void saveOrUpdateFollowsTheId() {
        // A pet without an id is inserted; the reloaded Tom, which has an id, is then updated.
        service.saveOrUpdate(new Pet("Tom", 2, null));
        assertEquals("Tom/2/null", pet("Tom").toString());
        Pet tom = pet("Tom");
        tom.setAge(3);
        service.saveOrUpdate(tom);
        assertEquals("Tom/3/null", pet("Tom").toString());

        service.saveOrUpdateSelective(new Pet("Tim", null, null));
        assertEquals("Tim/1/none", pet("Tim").toString());
        Pet change = new Pet(null, 9, null);
        change.setId(tom.getId());
        // The selective path updates by id, so only the age changes and the name Tom is kept.
        service.saveOrUpdateSelective(change);
        assertEquals("Tom/9/null", pet("Tom").toString());
        // Three seeded pets plus Tom and Tim.
        assertEquals(5, service.findAll().size());
    }

    @Test
    void remove() {
        // Each remove returns the rows it deleted; Bob, Rob, the added Tom and Bobby go in turn,
        // which leaves the table empty.
        assertEquals(1, service.remove(new Pet("Bob", null, null)));
        assertEquals(1, service.removeById(pet("Rob").getId()));
        service.save(new Pet("Tom", 1, null));
        assertEquals(1, service.removeByFieldList(Pet::getName, List.of("Tom")));
        assertEquals(1, service.remove(service.wrapper().eq(Pet::getName, "Bobby")));
        assertEquals(0, service.count((Pet) null));
    }

    @Test
    void find() {
        Long bobId = pet("Bob").getId();
        assertEquals("Bob", service.findById(bobId).getName());
        assertNull(service.findById(-1L));
        // Only Rob is aged 5, so the single and list lookups agree.
        assertEquals("Rob", service.findOne(new Pet(null, 5, null)).getName());
        assertEquals("Rob", names(service.findList(new Pet(null, 5, null))));
        assertEquals("Bob,Bobby", names(service.findByFieldList(Pet::getName, List.of("Bob", "Bobby"))));
        assertEquals("Bob,Bobby,Rob", names(service.findAll()));
        assertEquals(1, service.count(new Pet("Rob", null, null)));

        assertEquals("Bobby", service.findOne(service.wrapper().gt(Pet::getAge, 6)).getName());
        assertEquals("Bob,Rob", names(service.findList(service.wrapper().lt(Pet::getAge, 6))));
        // The select clause replaces the row columns with MIN(age), and the single value is read
        // as an Integer: Bob's 3.
        Integer min = service.findByWrapper(service.wrapper().select(f -> f.min(Pet::getAge)));
        assertEquals(3, min);
        // likeRight is a prefix match, so Bob and Bobby match "Bo" and Rob does not.
        assertEquals(2, service.count(service.wrapper().likeRight(Pet::getName, "Bo")));
    }

    @Test
    void updateByWrapper() {
        assertEquals(1, service.update(new Pet("Bo", 1, null), service.wrapper().eq(Pet::getName, "Bob")));
        assertEquals("Bo/1/null", pet("Bo").toString());
        assertEquals(1, service.updateSelective(new Pet(null, 2, null), service.wrapper().eq(Pet::getName, "Bo")));
        assertEquals("Bo/2/null", pet("Bo").toString());
        // A wrapper can carry both the SET values and the condition; after the rename, "Bo" and
        // "Bobby" both match.
        assertEquals(2, service.update(service.wrapper().set(Pet::getNickName, "x").likeRight(Pet::getName, "Bo")));
        // setIfPresent with null adds no assignment, so Rob keeps age 5 and only the nickname
        // becomes y.
        assertEquals(1, service.updateSelective(service.wrapper().setIfPresent(Pet::getAge, null)
                .set(Pet::getNickName, "y").eq(Pet::getName, "Rob")));
        assertEquals("[Bo/2/x, Rob/5/y, Bobby/7/x]", service.findAll().toString());
    }

    @Test
    void batch() {
        assertEquals(2, service.saveBatch(List.of(new Pet("Tom", 1, null), new Pet("Tim", 2, null))));
        Pet tom = pet("Tom");
        Pet tim = pet("Tim");
        tom.setAge(10);
        service.updateBatch(List.of(tom));
        tim.setAge(20);
        tim.setName(null);
        // The null name is skipped by the selective batch, so the row is still found as Tim.
        service.updateBatchSelective(List.of(tim));
        assertEquals("Tim,Tom", names(service.findByIds(Set.of(tom.getId(), tim.getId()))));
        // The ids are passed Tim first, yet the test expects Tom first, so results do not follow
        // the argument order.
        assertEquals("[Tom/10/null, Tim/20/null]", service.findByIds(tim.getId(), tom.getId()).toString());
        assertEquals(1, service.removeBatchIds(Set.of(tom.getId())));
        assertEquals(1, service.removeBatchIds(tim.getId()));
        // Both batch pets are gone, leaving the three seeded ones.
        assertEquals(3, service.findAll().size());
    }
}
