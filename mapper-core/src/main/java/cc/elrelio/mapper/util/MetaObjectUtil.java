/*
 * Gives reflective property access to any object by passing it to MyBatis's
 * SystemMetaObject.forObject; the holder class cannot be instantiated.
 */
package cc.elrelio.mapper.util;

import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

/**
 * MyBatis MetaObject 工具
 */
public final class MetaObjectUtil {

    private MetaObjectUtil() {
    }

    public static MetaObject forObject(Object object) {
        return SystemMetaObject.forObject(object);
    }
}
