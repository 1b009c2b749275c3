/*
 * Failure codes whose message text becomes the exception message thrown by Assert.isTrue.
 */
package cc.elrelio.mapper.common.core;

/**
 * 操作结果码
 */
public enum Code {
    SAVE_FAILURE("save failed"),
    UPDATE_FAILURE("update failed"),
    DELETE_FAILURE("delete failed");

    private final String message;

    Code(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
