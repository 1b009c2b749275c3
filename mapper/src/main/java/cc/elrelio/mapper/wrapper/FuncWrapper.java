/*
 * Function-select builder whose clear empties only the accumulated select list.
 */
package cc.elrelio.mapper.wrapper;

public abstract class FuncWrapper<T, R>
        extends AbstractFuncWrapper<FuncWrapper<T, R>, R, T> {

    @Override
    public void clear() {
        sqlSelect.toEmpty();
    }
}
