package cc.elrelio.mapper.provider;

import cc.elrelio.mapper.provider.handlers.MetaObjectHandler;
import cc.elrelio.mapper.util.MetaObjectUtil;

import java.util.Collection;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.scripting.xmltags.XMLLanguageDriver;
import org.apache.ibatis.session.Configuration;

/**
 * The language driver of every provider statement: parses what SqlScript.caching returned as an
 * XML script, keeps the parsed script for this Configuration, and applies the fills of the
 * MetaObjectHandler found with ServiceLoader to the entity of an INSERT or UPDATE.
 */
public class Caching extends XMLLanguageDriver {

    private static final Pattern TAGS_AND_RAW_TEXT = Pattern.compile("<[^>]*>|\\$\\{[^}]*}");

    private final Map<String, SqlSource> sqlSources = new ConcurrentHashMap<>();
    private final MetaObjectHandler metaObjectHandler =
            ServiceLoader.load(MetaObjectHandler.class).findFirst().orElse(null);

    @Override
    public SqlSource createSqlSource(Configuration configuration, String script, Class<?> parameterType) {
        return sqlSources.computeIfAbsent(parameterType.getName() + "\n" + script,
                key -> withFill(super.createSqlSource(configuration, script, parameterType), script));
    }

    private SqlSource withFill(SqlSource sqlSource, String script) {
        if (metaObjectHandler == null) {
            return sqlSource;
        }
        String statement = TAGS_AND_RAW_TEXT.matcher(script).replaceAll(" ").trim().toUpperCase();
        Supplier<Map<String, Object>> fill = statement.startsWith("INSERT") ? metaObjectHandler::insertFill
                : statement.startsWith("UPDATE") ? metaObjectHandler::updateFill : null;
        if (fill == null) {
            return sqlSource;
        }
        return parameterObject -> {
            fill(parameterObject, fill.get());
            return sqlSource.getBoundSql(parameterObject);
        };
    }

    /**
     * Sets the values on the entity, on each entity of entityList, or on entity of a statement's
     * parameters, where it has a setter.
     */
    private static void fill(Object parameterObject, Map<String, Object> values) {
        if (parameterObject instanceof Map<?, ?> parameters) {
            if (parameters.containsKey("entityList")) {
                ((Collection<?>) parameters.get("entityList")).forEach(entity -> fill(entity, values));
            } else if (parameters.containsKey("entity")) {
                fill(parameters.get("entity"), values);
            }
        } else if (parameterObject != null) {
            MetaObject metaObject = MetaObjectUtil.forObject(parameterObject);
            values.forEach((property, value) -> {
                if (metaObject.hasSetter(property)) {
                    metaObject.setValue(property, value);
                }
            });
        }
    }
}
