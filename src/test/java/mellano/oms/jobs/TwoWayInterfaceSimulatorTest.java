/*
 * Runs the simulator's simulateAsmsResponse job with a status word swapped into its example input.
 * It checks both the return code and the ORDER_STATUS column of the pay-per-view order row. Rows
 * are loaded once per class, and the single test runs the unknown status first, so the row is
 * still unchanged when it is checked.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.BeforeClass;
import org.junit.Test;

/** The MBean that simulates the set-top box system's answer to a pay-per-view order and hands it to the response service. */
public class TwoWayInterfaceSimulatorTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/TwoWayInterfaceSimulator.simulateAsmsResponse.sql'");
        }
    }

    private static Object run(String status) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/TwoWayInterfaceSimulator.simulateAsmsResponse.xml")));
        // The example carries the status Rejected, and replacing that word with the argument picks
        // the case. Element 0 of the returned array is the result code.
        return ((Object[]) Launcher.run("TwoWayInterfaceSimulator.simulateAsmsResponse", input.replace("Rejected", status)))[0];
    }

    private static String orderStatus() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT ORDER_STATUS FROM XTBPPV_EVENT_ORDER WHERE OBJID = 'PPV-ORD-77'")) {
            // Assumes the PPV-ORD-77 row exists and reads its first row.
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void aRejectedAnswerMarksTheOrderAndAnUnknownStatusIsRefused() throws Exception {
        // An unknown status returns the error code and leaves ORDER_STATUS at 0. Only then does
        // the Rejected run set it to 1, so the order of these four assertions matters.
        assertEquals(ErrorCode.errorCN, run("Unknown"));
        assertEquals("0", orderStatus());
        assertEquals(ErrorCode.successCN, run("Rejected"));
        assertEquals("1", orderStatus());
    }
}
