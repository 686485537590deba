// Stand-in for the host platform's EpiClob; derived from this project's calls.
package mellano.epi.datamanager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Reads and binds a CLOB column as text. */
public class EpiClob {
    public static String getString(ResultSet arg0, int arg1) throws SQLException {
        return arg0.getString(arg1);
    }

    public static void setClob(String arg0, PreparedStatement arg1, int arg2) throws SQLException {
        arg1.setString(arg2, arg0);
    }
}
