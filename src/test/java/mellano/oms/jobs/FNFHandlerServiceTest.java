/*
 * Runs the friends-and-family job twice against rows loaded once from a script, reading back the
 * stored numbers for one FNF_AP_ID after each run. The first run, without a customer id, must
 * leave the loaded numbers as they are. The second, with the full input, must replace them,
 * dropping one number and adding one.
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

/** The friends-and-family numbers kept for a component: the stored rows become the current numbers (new ones added, dropped ones removed). */
public class FNFHandlerServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/FNFHandlerService.sql'");
        }
    }

    /**
     * Returns the numbers sorted and space-separated, e.g. "56911110001 56911110002", or an empty
     * string when no row matches.
     */
    private static String numbers(String fnfApId) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT FNF_MSISDN_NUMBER FROM X_FNF_NUMBER WHERE FNF_AP_ID = '" + fnfApId + "' ORDER BY 1")) {
            while (rs.next()) sb.append(rs.getString(1)).append(' ');
        }
        // trim removes the single trailing space left after the last number.
        return sb.toString().trim();
    }

    @Test
    public void theStoredNumbersBecomeTheCurrentOnesAndAMissingCustomerChangesNothing() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/FNFHandlerService.xml")));
        // The run without a customer must come first: once the full run has replaced the numbers,
        // there would be no change left for this run to show.
        Launcher.run("FNFHandlerService", input.replace("<customerId>CUST-H12-FNF</customerId>", ""));
        assertEquals("56911110001 56911110002", numbers("FNF-H12-1"));
        Launcher.run("FNFHandlerService", input);
        // 56911110001 is gone and 56911110003 is added, while 56911110002 stays.
        assertEquals("56911110002 56911110003", numbers("FNF-H12-1"));
    }
}
