// Stand-in for the host platform's DbUtil; derived from this project's calls.
package mellano.bpm;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class DbUtil {
    // The host's active process/step instance tables, as schema.sql names them.
    public static Object procInstTableActiveCN = "TABLE_BPM_PROC_INST";
    public static Object stepInstTableActiveCN = "TABLE_BPM_STEP_INST";

    public static void closeDbResources(Connection arg0, Statement arg1, ResultSet arg2) {
        for (AutoCloseable c : new AutoCloseable[] {arg2, arg1, arg0}) {
            try {
                if (c != null) c.close();
            } catch (Exception e) {
                // already closed
            }
        }
    }

    public static Connection getConnection() {
        return mellano.epi.host.Db.connect();
    }
}
