// Stand-in for the host platform's JdbcConnector; derived from this project's calls.
package mellano.epi.datamanager.jdbc;

import java.sql.Connection;
import javax.sql.DataSource;

public class JdbcConnector {
    public JdbcConnector(DataSource arg0) {
    }

    public Connection getConnection() {
        return mellano.epi.host.Db.connect();
    }
}
