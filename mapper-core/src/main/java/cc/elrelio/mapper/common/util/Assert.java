/*
 * Throws IllegalStateException carrying a Code's message when a checked condition is false; the
 * class only holds static methods.
 */
package cc.elrelio.mapper.common.util;

import cc.elrelio.mapper.common.core.Code;

/**
 * 断言
 */
public final class Assert {

    private Assert() {
    }

    /**
     * 条件为 false 时抛出 IllegalStateException，消息为 code 的消息
     */
    public static void isTrue(boolean expression, Code code) {
        if (!expression) {
            throw new IllegalStateException(code.message());
        }
    }
}
