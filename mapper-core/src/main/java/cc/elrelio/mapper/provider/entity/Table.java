/*
 * Holds a table name and its ordered columns, and derives the column subsets and lists used in the
 * generated SQL: id columns for the WHERE, non-id columns for SET, and all columns for INSERT and
 * SELECT.
 */
package cc.elrelio.mapper.provider.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 表：表名与列
 */
public abstract class Table<C extends Column> {

    /**
     * A column name in `…`, "…" or […]: group 1 is the name without them.
     */
    public static final Pattern DELIMITER = Pattern.compile("^[`\"\\[](.+)[`\"\\]]$");

    protected String table;
    protected List<C> columns = new ArrayList<>();

    public abstract Class<?> entityClass();

    public String table() {
        return table;
    }

    public Table<C> table(String table) {
        this.table = table;
        return this;
    }

    public List<C> columns() {
        return columns;
    }

    public Table<C> columns(List<C> columns) {
        // Replaces the list itself rather than copying it, so later changes to the passed list
        // show here.
        this.columns = columns;
        return this;
    }

    public List<C> idColumns() {
        return columns.stream().filter(Column::id).collect(Collectors.toList());
    }

    public List<C> insertColumns() {
        return columns;
    }

    public List<C> updateColumns() {
        // Id columns are left out, so a SET never changes the key.
        return columns.stream().filter(column -> !column.id()).collect(Collectors.toList());
    }

    public List<C> whereColumns() {
        return columns;
    }

    /**
     * id,name,create_date
     */
    public String insertColumnList() {
        return insertColumns().stream().map(Column::column).collect(Collectors.joining(","));
    }

    /**
     * id,name,create_date AS createDate
     */
    public String baseColumnAsPropertyList() {
        // A column is aliased only when its name differs from the property, so name stays name and
        // create_date becomes create_date AS createDate.
        return columns.stream().map(column -> column.column().equals(column.property(""))
                ? column.column() : column.column() + " AS " + column.property(""))
                .collect(Collectors.joining(","));
    }
}
