/*
 * Tests LambdaWrapper queries, updates, deletes, cursors and field lists on PetMapper, naming
 * columns by getter references such as Pet::getName or by column-name strings. where() renders the
 * SQL that selectByWrapper would run for a wrapper, without executing it, so the WHERE text can be
 * compared. The expectations rely on PetTest's rows Bob/3/b, Rob/5/r and Bobby/7/null. Because
 * names() sorts, row order matters only where a full toString list is compared.
 */
package cc.elrelio.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.elrelio.mapper.wrapper.LambdaWrapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.cursor.Cursor;
import org.junit.jupiter.api.Test;

class LambdaMapperTest extends PetTest {

    private String where(LambdaWrapper<Pet> wrapper) {
        // getBoundSql builds the statement text with ? placeholders. Runs of whitespace collapse
        // to one space, and spaces just inside parentheses are removed, so layout does not matter.
        String sql = FACTORY.getConfiguration().getMappedStatement(PetMapper.class.getName() + ".selectByWrapper")
                .getBoundSql(wrapper).getSql().replaceAll("\\s+", " ").replace("( ", "(").replace(" )", ")");
        // The +1 skips the leading space so the result starts at WHERE; if there is no WHERE,
        // indexOf gives -1 and the whole SQL is returned.
        return sql.substring(sql.indexOf(" WHERE ") + 1);
    }

    @Test
    void query() {
        // This renders as (name LIKE Bo%) AND NOT (age > 6) OR (name = Rob). Bobby fails the NOT,
        // Rob passes through the OR, and descending age puts Rob before Bob. Only name and
        // nickName are selected, so age reads null.
        LambdaWrapper<Pet> wrapper = mapper.wrapper().likeRight(Pet::getName, "Bo")
                .not(w -> w.gt(Pet::getAge, 6)).or(w -> w.eq(Pet::getName, "Rob"))
                .orderByDesc(Pet::getAge).select(Pet::getName, Pet::getNickName);
        List<Pet> pets = mapper.selectByWrapper(wrapper);
        assertEquals("[Rob/null/r, Bob/null/b]", pets.toString());

        assertEquals("Bobby", mapper.selectOneByWrapper(mapper.wrapper().ge(Pet::getAge, 6)).orElseThrow().getName());
        // eq with an entity turns age 3 into a condition and skips its null properties, matching
        // Bob.
        assertEquals("Bob", names(mapper.selectByWrapper(mapper.wrapper().eq(new Pet(null, 3, null)))));
        // allEq is expected to keep null properties as conditions. pet("Bobby") matches because
        // its id is set and its nick_name is NULL. The same values without an id match nothing,
        // because a null id cannot match the stored one.
        assertEquals("Bobby", names(mapper.selectByWrapper(mapper.wrapper().allEq(pet("Bobby")))));
        assertEquals("", names(mapper.selectByWrapper(mapper.wrapper().allEq(new Pet("Bobby", 7, null)))));
        assertTrue(mapper.selectOneByWrapper(mapper.wrapper().gt(Pet::getAge, 9)).isEmpty());
        // Ages above 3 group to 5 and 7, ascending order with LIMIT 1 keeps 5, and only age is
        // filled in the resulting Pet.
        assertEquals("[null/5/null]", mapper.selectByWrapper(mapper.wrapper().select(Pet::getAge).distinct()
                .gt(Pet::getAge, 3).groupBy(Pet::getAge).orderByAsc(Pet::getAge).first("/* first */").last("LIMIT 1").comment("last")).toString());
        // between includes both ends, so ages 3 and 5 count.
        assertEquals(2, mapper.countByWrapper(mapper.wrapper().between(Pet::getAge, 3, 5)));
        assertEquals(3, mapper.countByWrapper(mapper.wrapper().select(Pet::getAge).distinct()));
        // The nicknames b, r and NULL are three distinct values, but the expected count of 2
        // leaves out Bobby's NULL.
        assertEquals(2, mapper.countByWrapper(mapper.wrapper().distinct().select(Pet::getNickName)));
        // apply formats its argument into the text, giving age > 6, which only Bobby matches.
        assertEquals(1, mapper.countByWrapper(mapper.wrapper().apply("age > %d", 6)));
        Integer max = mapper.findByWrapper(mapper.wrapper().select(f -> f.max(Pet::getAge)));
        assertEquals(7, max);
    }

    @Test
    void deleteAndUpdateByWrapper() {
        assertEquals(1, mapper.deleteByWrapper(mapper.wrapper().eq(Pet::getName, "Rob")));

        // The entity's properties become the SET values, and its null nickName is written as NULL.
        assertEquals(1, mapper.updateByWrapper(new Pet("Bo", 4, null), mapper.wrapper().eq(Pet::getName, "Bob")));
        assertEquals("Bo/4/null", pet("Bo").toString());
        // With a null entity, only the wrapper's set items are updated.
        assertEquals(1, mapper.updateByWrapper(null, mapper.wrapper().set(Pet::getNickName, "x").eq(Pet::getName, "Bo")));
        assertEquals("Bo/4/x", pet("Bo").toString());
        // The entity sets age 5, but the result shows age 6, so the wrapper's set item takes
        // effect over the entity's value.
        assertEquals(1, mapper.updateByWrapper(new Pet("Bob", 5, "y"),
                mapper.wrapper().set(Pet::getAge, 6).eq(Pet::getName, "Bo")));
        assertEquals("Bob/6/y", pet("Bob").toString());

        // The selective form writes only age 8, and Bobby's name and NULL nickname stay as they
        // were.
        assertEquals(1, mapper.updateByWrapperSelective(new Pet(null, 8, null), mapper.wrapper().eq(Pet::getName, "Bobby")));
        assertEquals("Bobby/8/null", pet("Bobby").toString());
    }

    @Test
    void cursors() throws Exception {
        List<String> names = new ArrayList<>();
        // Each cursor is read inside its try block, because try-with-resources closes it on exit.
        try (Cursor<Pet> cursor = mapper.selectCursor(new Pet(null, 3, null))) {
            cursor.forEach(pet -> names.add(pet.getName()));
        }
        try (Cursor<Pet> cursor = mapper.selectCursorByWrapper(mapper.wrapper().gt(Pet::getAge, 4).orderByAsc(Pet::getAge))) {
            cursor.forEach(pet -> names.add(pet.getName()));
        }
        assertEquals("[Bob, Rob, Bobby]", names.toString());
    }

    @Test
    void fieldLists() {
        // Tom has no row, so only Bob and Rob come back.
        assertEquals("Bob,Rob", names(mapper.selectByFieldList(Pet::getName, List.of("Bob", "Rob", "Tom"))));
        assertEquals(2, mapper.deleteByFieldList(Pet::getId, List.of(pet("Bob").getId(), pet("Rob").getId())));
        assertEquals("Bobby", names(mapper.selectList(null)));
    }

    @Test
    void nestedGroupsRenderInParentheses() {
        // Every top-level condition gets its own parentheses, and an or group joins the others
        // with OR while its own conditions are ANDed inside one pair.
        assertEquals("WHERE (name = ?) OR (age = ? AND nick_name = ?)",
                where(mapper.wrapper().eq(Pet::getName, "a").or(w -> w.eq(Pet::getAge, 2).eq(Pet::getNickName, "c"))));
        // The not group is prefixed with NOT, and a condition added after a group starts a
        // separate parenthesised group.
        assertEquals("WHERE (name = ?) AND NOT (age = ?) AND (nick_name IS NULL)",
                where(mapper.wrapper().eq(Pet::getName, "a").not(w -> w.eq(Pet::getAge, 2)).isNull(Pet::getNickName)));
        assertEquals("WHERE (age > ?) AND (name = ? AND age = ?) AND (nick_name = ?)", where(mapper.wrapper()
                .gt(Pet::getAge, 1).nested(w -> w.eq(Pet::getName, "b").eq(Pet::getAge, 2)).eq(Pet::getNickName, "c")));
    }

    @Test
    void ifPresentFormsSkipMissingValues() {
        // The null value, the empty list and the null like value are all skipped, leaving only age
        // >= 5, which matches Rob and Bobby.
        LambdaWrapper<Pet> wrapper = mapper.wrapper().eqIfPresent(Pet::getName, null)
                .inIfPresent(Pet::getAge, List.of()).likeIfPresent("name", null).geIfPresent(Pet::getAge, 5);
        assertEquals("WHERE (age >= ?)", where(wrapper));
        assertEquals("Bobby,Rob", names(mapper.selectByWrapper(wrapper)));
    }

    @Test
    void likeSidesForBothColumnKinds() {
        // likeLeft matches names ending in ob, likeRight matches names starting with Bo, and the
        // not forms keep the complement.
        assertEquals("Bob,Rob", names(mapper.selectByWrapper(mapper.wrapper().likeLeft(Pet::getName, "ob"))));
        assertEquals("Bob,Rob", names(mapper.selectByWrapper(mapper.wrapper().likeLeft("name", "ob"))));
        assertEquals("Bob,Bobby", names(mapper.selectByWrapper(mapper.wrapper().likeRight(Pet::getName, "Bo"))));
        assertEquals("Bob,Bobby", names(mapper.selectByWrapper(mapper.wrapper().likeRight("name", "Bo"))));
        assertEquals("Bob,Bobby,Rob", names(mapper.selectByWrapper(mapper.wrapper().like("name", "o"))));
        assertEquals("Rob", names(mapper.selectByWrapper(mapper.wrapper().notLikeRight("name", "Bo"))));
        assertEquals("Bobby", names(mapper.selectByWrapper(mapper.wrapper().notLikeLeft(Pet::getName, "ob"))));
    }

    @Test
    void inTakesACollectionOrValues() {
        assertEquals("Bob,Rob", names(mapper.selectByWrapper(mapper.wrapper().in(Pet::getAge, List.of(3, 5)))));
        assertEquals("Bob,Rob", names(mapper.selectByWrapper(mapper.wrapper().in(Pet::getAge, 3, 5))));
        assertEquals("Bobby", names(mapper.selectByWrapper(mapper.wrapper().notIn("age", 3, 5))));
    }
}
