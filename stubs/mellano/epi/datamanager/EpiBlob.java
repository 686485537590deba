// Stand-in for the host platform's EpiBlob; derived from this project's calls.
package mellano.epi.datamanager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class EpiBlob {
    public static byte[] getBytes(ResultSet arg0, int arg1) {
        return null;
    }

    public static void setBlob(byte[] arg0, PreparedStatement arg1, int arg2) {
    }
}
