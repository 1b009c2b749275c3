/*
 * Holds one pooled MariaDB data source, shared by every session factory and by the raw SQL helper,
 * so mapper calls and table setup reach the same database. factory() builds a MyBatis session
 * factory on that source with JDBC transactions. execute() runs setup statements directly over
 * JDBC on one pooled connection.
 */
package cc.elrelio.mapper;

import java.sql.Connection;
import java.sql.Statement;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

/**
 * The test database: settings from system properties or environment, defaults on localhost.
 */
public final class TestDb {

    private static final PooledDataSource DATA_SOURCE = new PooledDataSource("org.mariadb.jdbc.Driver",
            setting("db.url", "DB_URL", "jdbc:mariadb://localhost:3306/backend?allowMultiQueries=true"),
            setting("db.user", "DB_USER", "backend"),
            setting("db.password", "DB_PASSWORD", "backend"));

    private TestDb() {
    }

    private static String setting(String property, String variable, String defaultValue) {
        // The system property wins and the environment variable is its fallback. For example, with
        // DB_USER=app and no -Ddb.user the value is app; the built-in default is used only when
        // both are unset.
        String value = System.getProperty(property, System.getenv(variable));
        return value == null ? defaultValue : value;
    }

    /**
     * A plain MyBatis Configuration with the mappers registered.
     */
    public static SqlSessionFactory factory(Class<?>... mappers) {
        Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), DATA_SOURCE));
        for (Class<?> mapper : mappers) {
            // Registering each mapper interface here is what lets getMapper return a proxy for it
            // later.
            configuration.addMapper(mapper);
        }
        return new SqlSessionFactoryBuilder().build(configuration);
    }

    public static void execute(String... sqls) throws Exception {
        // Statements run in the given order on one connection. A failing statement throws, which
        // stops the remaining ones, and the connection goes back to the pool either way.
        try (Connection connection = DATA_SOURCE.getConnection(); Statement statement = connection.createStatement()) {
            for (String sql : sqls) {
                statement.execute(sql);
            }
        }
    }
}
