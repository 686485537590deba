// Stand-in for the host platform's database: an embedded H2 in Oracle mode, set up from /schema.sql.
package mellano.epi.host;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The connection the platform hands the project's SQL. The system property host.db.url points it at a database
 * (default: an in-memory H2 in Oracle mode on this machine); on first use the tables of /schema.sql are made, and the
 * file named by host.db.data (SQL inserts), if any, is loaded.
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
                    if (data != null) s.execute("RUNSCRIPT FROM '" + data.replace("'", "''") + "'");
                }
            }
            return c;
        } catch (SQLException e) {
            throw new IllegalStateException("database: " + e.getMessage(), e);
        }
    }
}
