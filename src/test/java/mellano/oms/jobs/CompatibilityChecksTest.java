/*
 * Runs two compatibility check jobs on rows from one SQL script loaded for the whole class, and
 * compares their XML-serialized output with all whitespace removed. Each job runs three times: on
 * its example, with the DVR service type swapped for STB so the set-top box rule message
 * disappears, and with an input that must make it throw.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The compatibility of the offers a customer takes: the offer combinations and the catalog's rules. */
public class CompatibilityChecksTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Only the replace-offer script is loaded, once for the class, and the provide job's
            // test runs on the same rows.
            s.execute("RUNSCRIPT FROM 'examples/CheckCompatibilityDuringReplaceOfferService.sql'");
        }
    }

    private static String run(String job, String input) throws Exception {
        // Removing all whitespace also joins attribute names onto their element names, which is
        // why the expected fragments read messageIDclass.
        return Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
    }

    @Test
    public void theReplacingTvProductWithoutSetTopBoxFailsItsRuleAndAnIncompatibleOfferIsRefused() throws Exception {
        String job = "CheckCompatibilityDuringReplaceOfferService";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        String out = run(job, input);
        assertTrue(out, out.contains("<messageIDclass=\"string\">7201</messageID><messageTextclass=\"string\">TheTVproductneedsaset-topbox</messageText>"));
        // With an STB service the rule is met, so message 7201 must be absent.
        out = run(job, input.replace("<serviceType>DVR</serviceType>", "<serviceType>STB</serviceType>"));
        assertTrue(out, !out.contains("7201"));
        try {
            // OFFER-HSI-100 becomes OFFER-DTH, an offer the check refuses, and the message must
            // hold 4005266. String.valueOf turns a null message into the text null instead of
            // throwing.
            Launcher.run(job, input.replace("OFFER-HSI-100", "OFFER-DTH"));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), String.valueOf(e.getMessage()).contains("4005266"));
        }
    }

    @Test
    public void theSelectedTvProductWithoutSetTopBoxFailsItsRuleAndANamedCustomerIsNeeded() throws Exception {
        String job = "CheckCompatibilityDuringProvideService";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        String out = run(job, input);
        assertTrue(out, out.contains("<messageIDclass=\"string\">7202</messageID><messageTextclass=\"string\">TheTVproductneedsaset-topbox</messageText>"));
        out = run(job, input.replace("<serviceType>DVR</serviceType>", "<serviceType>STB</serviceType>"));
        assertTrue(out, !out.contains("7202"));
        try {
            // Removing the customerIDX9 element leaves the job with no named customer, and it must
            // fail with 1000088.
            Launcher.run(job, input.replace("<customerIDX9>CUST-CCP-1</customerIDX9>", ""));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), String.valueOf(e.getMessage()).contains("1000088"));
        }
    }
}
