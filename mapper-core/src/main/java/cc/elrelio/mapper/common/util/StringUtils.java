/*
 * Converts names between snake case and camel case, and checks values for null or emptiness.
 */
package cc.elrelio.mapper.common.util;

import java.util.Collection;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * user_name → userName
     */
    public static String toCamelhumpCase(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        boolean upper = false;
        for (char c : value.toCharArray()) {
            if (c == '_') {
                // An underscore capitalises the next letter only when something was already
                // written, so _user_name gives userName and a leading underscore is just dropped.
                upper = sb.length() > 0;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }

    /**
     * createDate → create_date, User → user
     */
    public static String toUnderscoreCase(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 4);
        for (char c : value.toCharArray()) {
            if (Character.isUpperCase(c)) {
                // No underscore goes before the first character, so User gives user, not _user;
                // each capital gets its own, so URL gives u_r_l.
                if (sb.length() > 0) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean checkValNotNull(Object val) {
        return val != null;
    }

    public static boolean isNotEmpty(Collection<?> coll) {
        // A null collection counts as empty.
        return coll != null && !coll.isEmpty();
    }

    public static boolean isNotEmpty(Object[] values) {
        return values != null && values.length > 0;
    }
}
