/*
 * A callback that takes no argument and returns nothing.
 */
package cc.elrelio.mapper.function;

/**
 * 无参无返回值的操作
 */
@FunctionalInterface
public interface Do {

    void doIt();
}
