/*
 * The two sort directions of an ORDER BY item.
 */
package cc.elrelio.mapper.enums;

/**
 * 排序方向
 */
public enum SqlOrder {
    ASC,
    DESC
}
