/*
 * Runs the accreditation screen service on its example input and inspects the XStream output with
 * whitespace removed. One test loads the rows and checks the screen's sections; the other removes
 * the sales channel and expects no result.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The inner service that builds the accreditation screen of a customer type from the X_TBACCR_* tables. */
public class RetrieveDataForCaptureAccreditationDataServiceTest {

    private static String input() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/RetrieveDataForCaptureAccreditationDataService.xml")));
    }

    @Test
    public void buildsTheScreenOfTheCustomerTypeFromItsRows() throws Exception {
        // The rows are loaded inside this test, so the other test does not rely on them.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/RetrieveDataForCaptureAccreditationDataService.sql'");
        }
        // Removing whitespace also joins words inside values, which is why the descriptions below
        // read "Monthlyincome" and "Lastpayslip".
        String out = Launcher.xstream().toXML(Launcher.run("RetrieveDataForCaptureAccreditationDataService", input())).replaceAll("\\s+", "");
        // The INCOME section's row list begins with a row whose description is "Monthly income".
        assertTrue(out.contains("<code>INCOME</code><arrayOfRows><com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDataRowType>"
                + "<actionDescription>Monthlyincome</actionDescription>"));
        assertTrue(out.contains("<actionDescription>Nationalid</actionDescription>"));
        // The PAYSLIP document type lists its names as STRHolder values, the first being "Last
        // payslip".
        assertTrue(out.contains("<documentType>PAYSLIP</documentType><documentNames><com.mellano.affiliate.cih.services.orderingactivities.lib.STRHolder>"
                + "<stringValue>Lastpayslip</stringValue>"));
    }

    @Test
    public void missingSalesChannelGivesNoScreen() throws Exception {
        // Without the salesChannel element the launcher returns null rather than throwing.
        assertNull(Launcher.run("RetrieveDataForCaptureAccreditationDataService", input().replace("<salesChannel>MS</salesChannel>", "")));
    }
}
