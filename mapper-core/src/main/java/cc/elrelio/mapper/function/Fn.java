/*
 * A serializable getter reference from which the property name and its column are recovered
 * through the lambda's SerializedLambda, which its writeReplace method returns.
 */
package cc.elrelio.mapper.function;

import cc.elrelio.mapper.provider.entity.EntityFactory;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.util.function.Function;

import lombok.SneakyThrows;

/**
 * A getter reference such as {@code User::getName}, read back as a property and a column.
 */
@FunctionalInterface
public interface Fn<T, R> extends Function<T, R>, Serializable {

    /**
     * 属性名：getName → name
     */
    default String toField() {
        String name = serializedLambda().getImplMethodName();
        // Strips a get or is prefix, then lowercases the first letter: getCreateDate gives
        // createDate, and isActive gives active.
        name = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : name;
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * 属性所对应的数据库列名
     */
    @SneakyThrows
    default String toColumnName() {
        String className = serializedLambda().getImplClass().replace('/', '.');
        // The implementing class is loaded without initialisation, and its EntityTable is looked
        // up by property name, so getName yields the name column.
        Class<?> entityClass = Class.forName(className, false, getClass().getClassLoader());
        return EntityFactory.create(entityClass).propertyMap().get(toField()).column();
    }

    @SneakyThrows
    private SerializedLambda serializedLambda() {
        Method writeReplace = getClass().getDeclaredMethod("writeReplace");
        writeReplace.setAccessible(true);
        return (SerializedLambda) writeReplace.invoke(this);
    }
}
