/*
 * A table column with its name, an id flag and a property path, plus the MyBatis placeholders and
 * test expressions built from them; subclasses decide how the prefix joins the property.
 */
package cc.elrelio.mapper.provider.entity;

/**
 * 表中的一列
 */
public abstract class Column {

    protected String column;
    protected boolean id;

    /**
     * 带前缀的属性名，如 entity.name
     */
    public abstract String property(String prefix);

    public String column() {
        return column;
    }

    public Column column(String column) {
        this.column = column;
        return this;
    }

    public boolean id() {
        return id;
    }

    public Column id(boolean id) {
        this.id = id;
        return this;
    }

    /**
     * #{prefix.property}
     */
    public String variables(String prefix) {
        // With prefix entity. and property name, this gives #{entity.name}.
        return "#{" + property(prefix) + "}";
    }

    /**
     * column = #{prefix.property}
     */
    public String columnEqualsProperty(String prefix) {
        return column + " = " + variables(prefix);
    }

    public String notNullTest(String prefix) {
        return property(prefix) + " != null";
    }

    public String notEmptyTest(String prefix) {
        // Returns the same test as notNullTest.
        return notNullTest(prefix);
    }
}
