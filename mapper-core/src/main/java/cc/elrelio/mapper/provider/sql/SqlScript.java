package cc.elrelio.mapper.provider.sql;

import cc.elrelio.mapper.provider.entity.EntityFactory;
import cc.elrelio.mapper.provider.entity.EntityTable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.apache.ibatis.builder.annotation.ProviderContext;

/**
 * Writes a MyBatis XML script for a provider statement; {@link #caching} hands it to the Caching
 * language driver.
 */
public interface SqlScript {

    /**
     * The SQL of a mapper's statement for the mapper's entity table.
     */
    String getSql(EntityTable entity);

    /**
     * Built once per mapper method, for the EntityTable of that mapper's entity.
     */
    static String caching(ProviderContext providerContext, SqlScript sqlScript) {
        Class<?> mapperType = providerContext.getMapperType();
        return Scripts.BY_METHOD.computeIfAbsent(mapperType.getName() + "." + providerContext.getMapperMethod().getName(),
                key -> script(sqlScript.getSql(EntityFactory.create(EntityFactory.entityClass(mapperType)))));
    }

    /**
     * Built on every call, since the SQL follows the call's arguments (a DynamicTable).
     */
    static String caching(ProviderContext providerContext, WithoutEntity sqlScript) {
        return script(sqlScript.getSql());
    }

    private static String script(String sql) {
        return "<script>\n" + sql + "\n</script>";
    }

    default String ifTest(String test, Supplier<String> content) {
        return "<if test=\"" + test + "\">\n" + content.get() + "\n</if>\n";
    }

    default String ifParameterNotNull(Supplier<String> content) {
        return ifTest("_parameter != null", content);
    }

    default String where(Supplier<String> content) {
        return "\n<where>\n" + content.get() + "\n</where>\n";
    }

    default String set(Supplier<String> content) {
        return "\n<set>\n" + content.get() + "\n</set>\n";
    }

    default String trimSuffixOverrides(String prefix, String suffix, String suffixOverrides, Supplier<String> content) {
        return "<trim prefix=\"" + prefix + "\" suffix=\"" + suffix + "\" suffixOverrides=\"" + suffixOverrides + "\">\n"
                + content.get() + "\n</trim>\n";
    }

    default String foreach(String collection, String item, String separator, Supplier<String> content) {
        return foreach(collection, item, separator, "", "", content);
    }

    default String foreach(String collection, String item, String separator, String open, String close,
                           Supplier<String> content) {
        return "<foreach collection=\"" + collection + "\" item=\"" + item + "\" separator=\"" + separator
                + "\" open=\"" + open + "\" close=\"" + close + "\">\n" + content.get() + "\n</foreach>\n";
    }

    /**
     * A script that does not depend on an entity table.
     */
    @FunctionalInterface
    interface WithoutEntity extends SqlScript {

        String getSql();

        @Override
        default String getSql(EntityTable entity) {
            return getSql();
        }
    }

    /**
     * The scripts built by {@link #caching(ProviderContext, SqlScript)}, by mapper method.
     */
    final class Scripts {
        private static final Map<String, String> BY_METHOD = new ConcurrentHashMap<>();

        private Scripts() {
        }
    }
}
