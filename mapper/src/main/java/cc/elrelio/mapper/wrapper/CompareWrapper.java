/*
 * Nested condition group: the constructor fixes its criteria type; clear empties criteria and
 * restores normal.
 */
package cc.elrelio.mapper.wrapper;

public abstract class CompareWrapper<T, R>
        extends AbstractCompareWrapper<CompareWrapper<T, R>, R, T> {

    CompareWrapper(String type) {
        currentType.setStringValue(type);
    }

    @Override
    public void clear() {
        criterias.clear();
        currentType.setStringValue("normal");
    }
}
