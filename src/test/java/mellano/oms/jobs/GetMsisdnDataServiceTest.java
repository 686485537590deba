/*
 * Seeds the database, then runs the GetMsisdnDataService job twice through run. For the example
 * MSISDN the output carries the customer and offer; for another MSISDN it carries an
 * INVALID_MSISDN code and no customer.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH service that validates an MSISDN and returns the customer and offer of its assigned product. */
public class GetMsisdnDataServiceTest {

    /**
     * Builds each request from the same example file by replacing its MSISDN, so
     * run("56912345678") sends the file unchanged.
     */
    private static String run(String msisdn) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetMsisdnDataService.xml")));
        return Launcher.xstream().toXML(Launcher.run("GetMsisdnDataService", input.replace("56912345678", msisdn)));
    }

    @Test
    public void returnsTheCustomerAndOfferOfTheMsisdnsProductAndInvalidForAnUnknownOne() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetMsisdnDataService.sql'");
        }
        String out = run("56912345678");
        assertTrue(out, out.contains("<customerIDX9>CUST7001</customerIDX9>") && out.contains("<customerNameX9>Ana Rojas<")
                && out.contains("<offerNameX9>Plan Libre 20GB</offerNameX9>"));
        out = run("56912340000");
        assertTrue(out, out.contains("<returnMessageCodeX9>INVALID_MSISDN<"));
        // The absence of customerIDX9 shows that the invalid case returns only the code, with no
        // customer data beside it.
        assertFalse(out, out.contains("customerIDX9"));
    }
}
