/*
 * Loads the alert rows of GetCustomerAlertService.sql once for the class and tests two jobs
 * against them: GetCustomerAlertService, whose serialized answer is searched as text, and
 * UpdateAlertsAlgImpl, whose effect is read back from X_TBALERT. After its check, the cease test
 * sets the one alert it turned off back to ON.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.cust.osact.foundation.alerts.OrderingAlert;
import org.junit.BeforeClass;
import org.junit.Test;

/** The alerts of X_TBALERT: each alert code's named query gives the active alerts of the entities; a cease turns its item's alerts off. */
public class AlertQueriesTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetCustomerAlertService.sql'");
        }
    }

    private static String input(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theEntitysActiveAlertsOnlyAndTheAddressIsRequired() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("GetCustomerAlertService", input("GetCustomerAlertService")));
        // Splitting on the tag gives one piece more than its occurrences, so 2 pieces means
        // exactly one alert in the answer.
        assertEquals(out, 1, out.split("<alertCodeX2>").length - 1);
        assertTrue(out, out.contains("<alertCodeX2>ACCT002</alertCodeX2>") && out.contains("<entityIDX2>EXT-ALR-1</entityIDX2>")
                && out.contains("<string>150.00</string>"));
        try {
            // Without the addressIDX2 element the job must throw, and the message must name
            // AddressId.
            Launcher.run("GetCustomerAlertService", input("GetCustomerAlertService").replace("<addressIDX2>ADDR-ALR-1</addressIDX2>", ""));
            fail("a request without its address accepted");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("AddressId"));
        }
    }

    @Test
    public void aCeaseTurnsOffTheAlertsOfItsItemOnly() throws Exception {
        // The item becomes AP-ALR-2 and the action PV instead of CE; that run must not leave an
        // alert for AP-ALR-2 in Store.
        Launcher.run("UpdateAlertsAlgImpl", input("UpdateAlertsAlgImpl").replace("AP-ALR-1", "AP-ALR-2").replace(">CE<", ">PV<"));
        assertEquals(null, Store.first(OrderingAlert.class, "AP-ALR-2", "getRefId"));
        Launcher.run("UpdateAlertsAlgImpl", input("UpdateAlertsAlgImpl"));
        // the alerts' rows keep the change when the host's transaction ends
        assertEquals("ACCT002 AP-ALR-1 OFF, ACCT002 AP-ALR-2 ON, ACCT017 AP-ALR-1 OFF", alerts());
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Puts back the ON status the cease turned off.
            s.execute("UPDATE X_TBALERT SET STATUS = 'ON' WHERE ALERT_CODE = 'ACCT002' AND REF_ID = 'AP-ALR-1'");
        }
    }

    /**
     * Rows are joined with ", " and no leading separator, ordered by alert code and then
     * reference, as in "ACCT002 AP-ALR-1 OFF, ACCT002 AP-ALR-2 ON".
     */
    private static String alerts() throws Exception {
        StringBuilder rows = new StringBuilder();
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                ResultSet r = s.executeQuery("SELECT ALERT_CODE, REF_ID, STATUS FROM X_TBALERT WHERE REF_ID LIKE 'AP-ALR-%' ORDER BY 1, 2")) {
            while (r.next()) rows.append(rows.length() == 0 ? "" : ", ").append(r.getString(1) + " " + r.getString(2) + " " + r.getString(3));
        }
        return rows.toString();
    }
}
