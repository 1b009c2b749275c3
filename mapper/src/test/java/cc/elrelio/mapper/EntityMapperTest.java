/*
 * Covers PetMapper's single-entity CRUD on PetTest's three pets. A Pet used as an example is
 * expected to filter on its non-null properties, and a null example matches every row. Selective
 * forms skip null properties, while the plain update by id writes them as NULL.
 */
package cc.elrelio.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EntityMapperTest extends PetTest {

    @Test
    void crud() {
        assertEquals(1, mapper.insert(new Pet("Tom", 2, "t")));
        Pet tom = pet("Tom");
        // selectById returns an Optional, which is empty once the row is deleted.
        assertEquals("Tom/2/t", mapper.selectById(tom.getId()).orElseThrow().toString());
        assertEquals("Bob", names(mapper.selectList(new Pet(null, null, "b"))));
        assertEquals(1, mapper.count(new Pet(null, 5, null)));

        tom.setAge(4);
        assertEquals(1, mapper.updateById(tom));
        assertEquals(4, pet("Tom").getAge());

        assertEquals(1, mapper.deleteById(tom.getId()));
        assertTrue(mapper.selectById(tom.getId()).isEmpty());
        assertEquals(1, mapper.delete(new Pet("Rob", null, null)));
        assertEquals("Bob,Bobby", names(mapper.selectList(null)));
    }

    @Test
    void selectiveFormsSkipNullProperties() {
        assertEquals(1, mapper.insertSelective(new Pet("Tom", null, null)));
        // Age and nickName were omitted, so the column defaults give Tom/1/none.
        assertEquals("Tom/1/none", pet("Tom").toString());

        Pet bob = pet("Bob");
        Pet change = new Pet(null, 9, null);
        change.setId(bob.getId());
        assertEquals(1, mapper.updateByIdSelective(change));
        assertEquals("Bob/9/b", mapper.selectById(bob.getId()).orElseThrow().toString());

        // The same change object in a full update writes its null name and nickName as NULL.
        assertEquals(1, mapper.updateById(change));
        Pet nulled = mapper.selectById(bob.getId()).orElseThrow();
        assertNull(nulled.getName());
        assertNull(nulled.getNickName());
    }

    @Test
    void nullExampleSelectsEveryRow() {
        assertEquals("Bob,Bobby,Rob", names(mapper.selectList(null)));
        assertEquals(3, mapper.count(null));
        // An example with all three properties set still matches exactly Bob.
        assertEquals(1, mapper.selectList(new Pet("Bob", 3, "b")).size());
    }
}
