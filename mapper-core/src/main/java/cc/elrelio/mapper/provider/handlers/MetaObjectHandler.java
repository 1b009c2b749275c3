package cc.elrelio.mapper.provider.handlers;

import java.util.Map;

/**
 * 字段填充：属性名 → 值。Caching 在插入前设置 insertFill，在更新前设置 updateFill。
 */
public interface MetaObjectHandler {

    Map<String, Object> insertFill();

    Map<String, Object> updateFill();
}
