/*
 * SQL function names that wrap a column expression, each written as its constant's name followed
 * by the arguments in parentheses.
 */
package cc.elrelio.mapper.enums;

/**
 * SQL 函数
 */
public enum SqlFunction {
    AVG,
    SUM,
    MAX,
    MIN,
    LOWER,
    UPPER,
    REPLACE,
    LENGTH,
    ROUND,
    TRIM;

    /**
     * MAX(age)
     */
    public String toFnStr(String column) {
        return name() + "(" + column + ")";
    }

    /**
     * ROUND(price, 2)
     */
    public String toFnStr(String column, Integer value) {
        return name() + "(" + column + ", " + value + ")";
    }

    /**
     * REPLACE(name, 'a', 'b')
     */
    public String toFnStr(String column, String from, String to) {
        return name() + "(" + column + ", " + literal(from) + ", " + literal(to) + ")";
    }

    private static String literal(String value) {
        // Quotes a string argument and doubles any single quote, so it's becomes 'it''s'.
        return "'" + value.replace("'", "''") + "'";
    }
}
