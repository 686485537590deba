// Stand-in for the host platform's EpiClob; derived from this project's calls.
package mellano.epi.datamanager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class EpiClob {
    public static String getString(ResultSet arg0, int arg1) {
        return null;
    }

    public static void setClob(String arg0, PreparedStatement arg1, int arg2) {
    }
}
