/*
 * Checks the HandleASMSResponseSvc job against rows that a SQL script loads once per class. The
 * job is fed the example XML, with the status and order id changed by string replacement, and
 * ORDER_STATUS is then read back with a plain query. The single test runs in a fixed order: a
 * completed response for PPV-H12-72 leaves its status at 0, and the unchanged rejected input sets
 * PPV-H12-71 to 1 without touching 72. A Pending status must then throw InvalidUsageException and
 * still leave 72 at 0.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The provisioning response to a pay-per-view order: a rejected or failed one marks the event order of its id (status 1). */
public class HandleASMSResponseSvcTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleASMSResponseSvc.sql'");
        }
    }

    /**
     * Reads ORDER_STATUS from the first row for the given OBJID. rs.next() is not checked, so an
     * id with no row ends in an SQLException from getString.
     */
    private static String status(String objid) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT ORDER_STATUS FROM XTBPPV_EVENT_ORDER WHERE OBJID = '" + objid + "'")) {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void aRejectedOrderIsMarkedAndAnUnknownStatusIsRefused() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleASMSResponseSvc.xml")));
        // Both replacements are needed: the status becomes completed, and the id moves to
        // PPV-H12-72 so this case is checked on a different row than the rejected one that
        // follows.
        Launcher.run("HandleASMSResponseSvc", input.replace("Rejected", "oss_status_Completed").replace("PPV-H12-71", "PPV-H12-72"));
        assertEquals("0", status("PPV-H12-72"));
        Launcher.run("HandleASMSResponseSvc", input);
        assertEquals("1", status("PPV-H12-71"));
        assertEquals("0", status("PPV-H12-72"));
        try {
            Launcher.run("HandleASMSResponseSvc", input.replace("Rejected", "Pending").replace("PPV-H12-71", "PPV-H12-72"));
            // This line is reached only if the run returned normally. AssertionError is not an
            // InvalidUsageException, so the catch below does not swallow it and the test fails.
            throw new AssertionError("an unknown status accepted");
        } catch (InvalidUsageException e) {
            // The message is compared character for character, exactly as the job produces it.
            assertEquals("Invaild ASMS Status. Status can be Falied/Rejected/Completed", e.getMessage());
        }
        assertEquals("0", status("PPV-H12-72"));
    }
}
