/*
 * Supplies values for automatic field filling: inserts get both createDate and updateDate, and
 * updates get only updateDate, each set to the current time.
 */
package cc.elrelio.mapper.sample;

import cc.elrelio.mapper.provider.handlers.MetaObjectHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 字段填充
 */
public class MyMetaObjectHandler implements MetaObjectHandler {

    @Override
    public Map<String, Object> insertFill() {
        Map<String, Object> fillMap = new HashMap<>();
        // Each field gets its own Date object, so the two values can differ by a millisecond.
        fillMap.put("createDate", new Date());
        fillMap.put("updateDate", new Date());
        return fillMap;
    }

    @Override
    public Map<String, Object> updateFill() {
        Map<String, Object> fillMap = new HashMap<>();
        fillMap.put("updateDate", new Date());
        return fillMap;
    }

}
