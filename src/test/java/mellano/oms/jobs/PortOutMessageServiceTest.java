package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osact.foundation.mapping.ConfigItem;
import mellano.oms.infra.IlEntity;
import org.junit.Test;

/**
 * The CIH service that checks the port-out status of the products' MSISDNs with the CRM: only for the affiliate its
 * configuration names, and then with the MSISDN of each product found (CRM's answer given with the input).
 */
public class PortOutMessageServiceTest {

    private static String run() throws Exception {
        return Launcher.xstream().toXML(Launcher.run("PortOutMessageService",
                new String(Files.readAllBytes(Paths.get("examples/PortOutMessageService.xml"))))).replaceAll("\\s+", "");
    }

    @Test
    public void checksOnlyForTheConfiguredAffiliate() throws Exception {
        assertFalse(run().contains("<msgStatusX9"));
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/PortOutMessageService.sql'");
            // CRM's answer: a rejected port-out case for the MSISDN, so the number is open for port-out
            assertTrue(run().contains("<msgStatusX9><string>3001112233_Y</string></msgStatusX9>"));
        } finally {
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM X_TBCONFIG_ITEMS WHERE PARAMETER_NAME = 'Affiliate_Name'");
            }
            DataManagerFactory.get().deleteObject(ConfigItem.find("Affiliate_Name"));
        }
    }
}
