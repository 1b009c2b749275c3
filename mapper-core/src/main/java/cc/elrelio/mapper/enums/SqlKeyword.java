/*
 * Comparison operators whose text Criteria puts after the column name, as in age >= with a bound
 * value, or age IS NULL with none.
 */
package cc.elrelio.mapper.enums;

/**
 * SQL 比较关键字
 */
public enum SqlKeyword {
    EQ("="),
    NE("<>"),
    GT(">"),
    GE(">="),
    LT("<"),
    LE("<="),
    LIKE("LIKE"),
    NOT_LIKE("NOT LIKE"),
    BETWEEN("BETWEEN"),
    NOT_BETWEEN("NOT BETWEEN"),
    IS_NULL("IS NULL"),
    IS_NOT_NULL("IS NOT NULL"),
    IN("IN"),
    NOT_IN("NOT IN");

    private final String keyword;

    SqlKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String keyword() {
        return keyword;
    }
}
