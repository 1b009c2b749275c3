/*
 * A concrete string wrapper whose constructor calls clear, which resets the shared clause fields,
 * sets currentType to "normal" and sets orderByClause to null.
 */
package cc.elrelio.mapper.wrapper;

public class DynamicWrapper extends AbstractDynamicWrapper<DynamicWrapper> {

    public DynamicWrapper() {
        clear();
    }

    @Override
    public void clear() {
        endSql.toEmpty();
        sqlComment.toEmpty();
        startSql.toEmpty();
        criterias.clear();
        setCriteria.clear();
        currentType.setStringValue("normal");
        orderByClause.toNull();
        groupByClause.toEmpty();
        sqlSelect.toEmpty();
        distinct = false;
    }
}
