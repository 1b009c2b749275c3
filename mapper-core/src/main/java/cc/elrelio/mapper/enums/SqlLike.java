/*
 * Where the percent signs go around a LIKE value; pattern turns abc into %abc, abc% or %abc%.
 */
package cc.elrelio.mapper.enums;

/**
 * LIKE 通配符位置
 */
public enum SqlLike {
    /**
     * %值
     */
    LEFT,
    /**
     * 值%
     */
    RIGHT,
    /**
     * %值%
     */
    DEFAULT;

    public String pattern(Object value) {
        switch (this) {
            case LEFT:
                return "%" + value;
            case RIGHT:
                return value + "%";
            default:
                return "%" + value + "%";
        }
    }
}
