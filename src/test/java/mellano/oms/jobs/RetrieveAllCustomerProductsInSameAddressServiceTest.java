/*
 * Loads the table rows once per class with H2's RUNSCRIPT, then runs the service on the example
 * input with the requested AP id put in place of AP71. Each test compares the whole XStream
 * output, with whitespace removed, to the expected XML.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CIH service that finds the customer's other products at the same address with the same technology as the given
 * ones: the technology of the product's offer comes from the catalog, the products from TBAP_ITEM.
 */
public class RetrieveAllCustomerProductsInSameAddressServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The script runs once for the class, so both tests read the same rows.
            s.execute("RUNSCRIPT FROM 'examples/RetrieveAllCustomerProductsInSameAddressService.sql'");
        }
    }

    private static String run(String apId) throws Exception {
        // Only the literal <string>AP71</string> element is replaced, so other occurrences of the
        // id in the input stay as they are.
        String input = new String(Files.readAllBytes(Paths.get("examples/RetrieveAllCustomerProductsInSameAddressService.xml")))
                .replace("<string>AP71</string>", "<string>" + apId + "</string>");
        // Removing every whitespace run lets the expected strings be written without indentation.
        return Launcher.xstream().toXML(Launcher.run("RetrieveAllCustomerProductsInSameAddressService", input)).replaceAll("\\s+", "");
    }

    @Test
    public void findsTheOtherProductsOfTheSameTechnologyAtTheAddress() throws Exception {
        // For AP71 only AP72 is listed, so the requested product is not among its own results.
        assertEquals("<com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput>"
                + "<assignedProductIdListX11><string>AP72</string></assignedProductIdListX11>"
                + "</com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput>", run("AP71"));
    }

    @Test
    public void unknownProductFindsNothing() throws Exception {
        // An unknown id gives an empty list element, not a missing element or an error.
        assertEquals("<com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput>"
                + "<assignedProductIdListX11/></com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput>", run("AP79"));
    }
}
