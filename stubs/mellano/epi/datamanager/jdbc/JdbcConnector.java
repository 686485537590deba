// Stand-in for the host platform's JdbcConnector; derived from this project's calls.
package mellano.epi.datamanager.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import javax.sql.DataSource;

public class JdbcConnector {
    private DataSource dataSource;

    public JdbcConnector(DataSource arg0) {
        dataSource = arg0;
    }

    /** A connection of its data source; without one, the host's database. */
    public Connection getConnection() {
        if (dataSource == null) return mellano.epi.host.Db.connect();
        try {
            return dataSource.getConnection();
        } catch (SQLException e) {
            throw new IllegalStateException("database: " + e.getMessage(), e);
        }
    }
}
