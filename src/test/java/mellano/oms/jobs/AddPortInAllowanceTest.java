/*
 * Loads the rows of AddPortInAllowance.sql, runs the AddPortInAllowance job on its example input
 * twice and compares the X_PORTIN_ALLOWANCE rows of MSISDNs starting with 555 after each run. The
 * second run must leave the rows as they were and only log message 4000160.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The port-in allowances: each written under its five-part key with its validation's failure reason; the MSISDN's earlier ones marked invalid. */
public class AddPortInAllowanceTest {

    /**
     * Each row becomes ID:MSISDN:REASON, with a null reason printed as "null"; ordering by
     * ALLOWANCE_ID keeps the list comparison stable.
     */
    private static List<String> rows() throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT ALLOWANCE_ID, MSISDN, FAILURE_REASON FROM X_PORTIN_ALLOWANCE WHERE MSISDN LIKE '555%' ORDER BY ALLOWANCE_ID")) {
            while (rs.next()) rows.add(rs.getString(1) + ":" + rs.getString(2) + ":" + rs.getString(3));
        }
        return rows;
    }

    @Test
    public void newAllowancesAreWrittenValidatedAndARepeatedOneIsOnlyReported() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AddPortInAllowance.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/AddPortInAllowance.xml")));
        Launcher.run("AddPortInAllowance", input);
        // ALW0 and ALW1 share the MSISDN 55512345, ALW1 passes with no reason, and the shorter
        // ALW2 MSISDN fails with its own reason.
        List<String> expected = List.of("ALW0:55512345:ERR:Invalid Entry", "ALW1:55512345:null", "ALW2:5551234:ERR:Invalid MSISDN");
        assertEquals(expected, rows());
        // The same input again, so every allowance is a repeat; the rows must stay equal to the
        // first result.
        Launcher.run("AddPortInAllowance", input);
        assertEquals(expected, rows());
        assertTrue(String.valueOf(Launcher.messages()), String.valueOf(Launcher.messages()).contains("4000160"));
    }
}
