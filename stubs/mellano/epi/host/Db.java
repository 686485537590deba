// Stand-in for the host platform's database: an embedded H2 in Oracle mode, set up from /schema.sql.
package mellano.epi.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import javax.sql.DataSource;
import org.h2.api.ErrorCode;
import org.h2.tools.SimpleResultSet;

/**
 * The connection the platform hands the project's SQL. The system property host.db.url points it at a database
 * (default: an in-memory H2 in Oracle mode on this machine); on first use the tables of /schema.sql are made, and the
 * files named by host.db.data (SQL inserts, comma-separated), if any, are loaded. The connection plays the Oracle server: the statement
 * text is adapted (see {@link #adapt}) where H2 lacks an Oracle form that the project's SQL uses.
 */
public final class Db {
    private static boolean ready;

    private Db() {
    }

    public static synchronized Connection connect() {
        try {
            Connection c = DriverManager.getConnection(System.getProperty("host.db.url", "jdbc:h2:mem:oms;MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE"));
            if (!ready) {
                ready = true;
                try (Statement s = c.createStatement()) {
                    s.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
                    String data = System.getProperty("host.db.data");
                    if (data != null)
                        for (String file : data.split(",")) s.execute("RUNSCRIPT FROM '" + file.trim().replace("'", "''") + "'");
                }
            }
            return adapting(Connection.class, c);
        } catch (SQLException e) {
            throw new IllegalStateException("database: " + e.getMessage(), e);
        }
    }

    /** The name under which the naming context (jndi.properties) hands out this database: host.db.name. */
    public static String dataSourceName() {
        return System.getProperty("host.db.name", "jdbc/oms");
    }

    /** A data source whose connections are those of {@link #connect()}. */
    public static DataSource dataSource() {
        return (DataSource) Proxy.newProxyInstance(Db.class.getClassLoader(), new Class<?>[] {DataSource.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getConnection":
                    return connect();
                case "getLoginTimeout":
                    return 0;
                case "isWrapperFor":
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "DataSource " + dataSourceName();
                default:
                    return null;
            }
        });
    }

    // The Oracle forms, each with the text H2 runs: a database link (table@link) reads the local table; a bound
    // operand of + or - (date arithmetic such as SYSDATE - ?, which Oracle types from the date) is a number; the
    // bound argument of TRUNC is a date; IN with a single bound value has no parentheses.
    private static final String[][] RULES = {
        {"(\\w)@\\w+", "$1"},
        {"([-+]\\s*)\\?", "$1CAST(? AS NUMBER)"},
        {"(?i)\\bTRUNC\\s*\\(\\s*\\?\\s*\\)", "TRUNC(CAST(? AS DATE))"},
        {"(?i)\\bIN\\s*\\?", "IN (?)"},
    };

    /** The statement text H2 runs for the Oracle SQL given: the rules apply outside quoted literals. */
    public static String adapt(String sql) {
        if (sql == null) return null;
        StringBuilder out = new StringBuilder();
        String[] parts = sql.split("'", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) out.append('\'');
            String part = parts[i];
            if (i % 2 == 0) for (String[] rule : RULES) part = part.replaceAll(rule[0], rule[1]);
            out.append(part);
        }
        return out.toString();
    }

    /**
     * The connection, or a statement it makes, with the statement text of each prepare or execute adapted. As Oracle's
     * driver does, executeQuery of a statement that is no query (an update, a delete) runs it and gives no rows.
     */
    private static <T> T adapting(Class<T> type, T target) {
        return type.cast(Proxy.newProxyInstance(Db.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (args != null && args.length > 0 && args[0] instanceof String && method.getName().matches("prepare.*|execute.*|addBatch|nativeSQL"))
                args[0] = adapt((String) args[0]);
            try {
                Object result = method.invoke(target, args);
                switch (method.getName()) {
                    case "createStatement":
                        return adapting(Statement.class, (Statement) result);
                    case "prepareStatement":
                        return adapting(PreparedStatement.class, (PreparedStatement) result);
                    case "prepareCall":
                        return adapting(CallableStatement.class, (CallableStatement) result);
                    default:
                        return result;
                }
            } catch (InvocationTargetException e) {
                if (!method.getName().equals("executeQuery") || !(e.getCause() instanceof SQLException)
                        || ((SQLException) e.getCause()).getErrorCode() != ErrorCode.METHOD_ONLY_ALLOWED_FOR_QUERY) throw e.getCause();
                if (args == null) ((PreparedStatement) target).executeUpdate();
                else ((Statement) target).executeUpdate((String) args[0]);
                return new SimpleResultSet();
            }
        }));
    }
}
