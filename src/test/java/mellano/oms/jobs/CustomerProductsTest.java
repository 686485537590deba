package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A customer's products as dynamic products, from the start: the customer's main items of TBAP_ITEM, each in its
 * version in force (assigned only), with its offer found through its catalog relation.
 */
public class CustomerProductsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetCustomerProductAsDynamicProduct.sql'");
        }
    }

    private static String run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return Launcher.xstream().toXML(Launcher.run(job, input.replace(from, to)));
    }

    @Test
    public void theAssignedProductInForceWithItsOfferNotTheOrderedOne() throws Exception {
        String out = run("GetCustomerProductAsDynamicProduct", "", "");
        assertTrue(out, out.matches("(?s).*<serviceID class=\"string\">5550101</serviceID>\\s*<offerDefinition>.*"));
        // the offer's catalog item through the map xmlCatalogItem: its CID and its name for the GUI
        assertTrue(out, out.matches("(?s).*<catalogItem>\\s*<catalogID>OFF-TV-GOLD</catalogID>\\s*<name>TV Gold HD</name>.*"));
        assertFalse(out, out.contains("5550102") || out.contains("5550109"));
        out = run("GetCustomerProductAsDynamicProduct", "CUST-GCP-1", "CUST-GCP-9");
        assertTrue(out, out.contains("<serviceID class=\"string\">5550109</serviceID>") && !out.contains("5550101"));
    }

    @Test
    public void theTrackingApiListsThemAndNoneWithoutACustomer() throws Exception {
        String out = run("TrackingAPIsInterfaceBean.getAssignedProductList", "", "");
        assertTrue(out, out.contains("<serviceID class=\"string\">5550101</serviceID>") && !out.contains("5550102"));
        assertTrue(out, out.matches("(?s).*<catalogID>OFF-TV-GOLD</catalogID>\\s*<name>TV Gold HD</name>.*"));
        out = run("TrackingAPIsInterfaceBean.getAssignedProductList", "<customerID>CUST-GCP-1</customerID>", "<customerID></customerID>");
        assertFalse(out, out.contains("<dynamicProduct>"));
    }
}
