package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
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
        assertEquals(out, 1, out.split("<alertCodeX2>").length - 1);
        assertTrue(out, out.contains("<alertCodeX2>ACCT002</alertCodeX2>") && out.contains("<entityIDX2>EXT-ALR-1</entityIDX2>")
                && out.contains("<string>150.00</string>"));
        try {
            Launcher.run("GetCustomerAlertService", input("GetCustomerAlertService").replace("<addressIDX2>ADDR-ALR-1</addressIDX2>", ""));
            fail("a request without its address accepted");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("AddressId"));
        }
    }

    @Test
    public void aCeaseTurnsOffTheAlertsOfItsItemOnly() throws Exception {
        Launcher.run("UpdateAlertsAlgImpl", input("UpdateAlertsAlgImpl").replace("AP-ALR-1", "AP-ALR-2").replace(">CE<", ">PV<"));
        assertEquals(null, Store.first(OrderingAlert.class, "AP-ALR-2", "getRefId"));
        Launcher.run("UpdateAlertsAlgImpl", input("UpdateAlertsAlgImpl"));
        for (Object alert : Store.where(OrderingAlert.class, "AP-ALR-1", "getRefId"))
            assertEquals("OFF", ((OrderingAlert) alert).getStatus());
        assertEquals(2, Store.where(OrderingAlert.class, "AP-ALR-1", "getRefId").size());
        assertEquals(null, Store.first(OrderingAlert.class, "AP-ALR-2", "getRefId"));
    }
}
