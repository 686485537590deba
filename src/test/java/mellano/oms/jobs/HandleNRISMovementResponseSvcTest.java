/*
 * Loads tracker rows from a SQL script once per class, then runs the NRIS movement response
 * service with transaction ids and codes swapped into the example XML and reads
 * X_TBEQUIPMENTTRACKER back. A TI05 answer for a known transaction is stored as given. Runs with
 * an unknown or an empty transaction id leave TX-H12-301 unchanged. An unrecognised code such as
 * ZZ77 is stored as UNKNOWN, with the code prefixed to the text.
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
import org.junit.BeforeClass;
import org.junit.Test;

/** The async service of the NRIS movement response: the tracker row of the response's transaction keeps the answer's code and text; a code NRIS does not have is kept as UNKNOWN. */
public class HandleNRISMovementResponseSvcTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleNRISMovementResponseSvc.sql'");
        }
    }

    /**
     * Joins RETURN_CODE and ERROR_MESSAGE with a space, so a null column shows as "null". A
     * missing row ends in an SQLException because rs.next() is not checked.
     */
    private static String tracker(String transaction) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT RETURN_CODE, ERROR_MESSAGE FROM X_TBEQUIPMENTTRACKER WHERE TRANSACTION_ID = '" + transaction + "'")) {
            rs.next();
            return rs.getString(1) + " " + rs.getString(2);
        }
    }

    @Test
    public void theTrackerKeepsTheAnswersCodeAndText() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleNRISMovementResponseSvc.xml")));
        Launcher.run("HandleNRISMovementResponseSvc", input);
        assertEquals("TI05 Serial not in the warehouse", tracker("TX-H12-301"));
        Launcher.run("HandleNRISMovementResponseSvc", input.replace("TX-H12-301", "TX-H12-399"));
        // Neither of these two runs is asserted directly. The check on the next line shows that
        // neither changed the existing row.
        Launcher.run("HandleNRISMovementResponseSvc", input.replace("TX-H12-301", ""));
        assertEquals("TI05 Serial not in the warehouse", tracker("TX-H12-301"));
        Launcher.run("HandleNRISMovementResponseSvc", input.replace("TX-H12-301", "TX-H12-302").replace("TI05", "ZZ77"));
        // The stored text becomes code, colon, then the original text, for example "ZZ77:Serial
        // not in the warehouse".
        assertEquals("UNKNOWN ZZ77:Serial not in the warehouse", tracker("TX-H12-302"));
    }
}
