/*
 * Loads the example customer's product and the offer combination rows, runs the eligibility job
 * with the installation address kept, changed or removed, and looks for each offer's eligibility
 * value in the whitespace-stripped XStream output. The credit-evaluation variant runs as a session
 * user through SessionJobsTest.runAs. Teardown deletes the product AP-ERC-1 and the combinations
 * of OFF-TV-HOGAR that the script inserted.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The eligibility of the offers asked for a customer: an offer that cannot be held with one of the customer's products
 * at the installation address is not eligible.
 */
public class CheckEligibilityRulesTest {

    @BeforeClass
    public static void rows() throws Exception {
        // The script's rows include the stored product and the combination that make OFF-SAT-TV
        // ineligible at ADDR-ERC-1.
        sql("RUNSCRIPT FROM 'examples/CheckEligibilityRulesServiceAffiliate.sql'");
    }

    @AfterClass
    public static void noRows() throws Exception {
        sql("DELETE FROM TBAP_ITEM WHERE AP_ID = 'AP-ERC-1'");
        sql("DELETE FROM TBOFFER_COMBINATIONS WHERE ASSIGNED_OFFER_ID = 'OFF-TV-HOGAR'");
    }

    /**
     * Opens a connection for a single statement and closes both connection and statement
     * afterwards.
     */
    private static void sql(String statement) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute(statement);
        }
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * The value precedes the offer id in the output, so one contiguous match ties that value to
     * that offer rather than to any other offer in the list.
     */
    private static String eligibility(String offer, String value) {
        // Written without whitespace to match the stripped output, hence valueAsStringclass.
        return "<valueAsStringclass=\"string\">" + value + "</valueAsString></eligibilityValue><catalogOfferID><omsMasterId>" + offer + "</omsMasterId>";
    }

    @Test
    public void anOfferIncompatibleWithTheCustomersProductAtTheAddressIsNotEligible() throws Exception {
        String job = "CheckEligibilityRulesServiceAffiliate";
        String out = Launcher.xstream().toXML(Launcher.run(job, example(job))).replaceAll("\\s", "");
        // At ADDR-ERC-1 OFF-SAT-TV gets DD while OFF-FIBRA-300 gets EA.
        assertTrue(out, out.contains(eligibility("OFF-SAT-TV", "DD")) && out.contains(eligibility("OFF-FIBRA-300", "EA")));
        out = Launcher.xstream().toXML(Launcher.run(job, example(job).replace("ADDR-ERC-1", "ADDR-ERC-2"))).replaceAll("\\s", "");
        // At ADDR-ERC-2 both offers get EA.
        assertTrue(out, out.contains(eligibility("OFF-SAT-TV", "EA")) && out.contains(eligibility("OFF-FIBRA-300", "EA")));
        // Removing the installation address element leaves no address to check the combination
        // against, and OFF-SAT-TV gets EA.
        out = Launcher.xstream().toXML(Launcher.run(job, example(job).replace("<installationAddressIDX11>ADDR-ERC-1</installationAddressIDX11>", ""))).replaceAll("\\s", "");
        assertTrue(out, out.contains(eligibility("OFF-SAT-TV", "EA")));
    }

    @Test
    public void anApprovedCreditEvaluationGoesOnToTheEligibilityOfTheOffers() throws Exception {
        String job = "CheckEligibilityRulesWithCreditEvaluationServiceAffiliate";
        // The example's rejected credit evaluation is turned into Success, so the job goes on to
        // the offers' eligibility.
        String out = Launcher.xstream().toXML(SessionJobsTest.runAs("mrojas", job, example(job).replace(">Rejected<", ">Success<"))).replaceAll("\\s", "");
        assertTrue(out, out.contains("<creditEvaluationResultX9>Success</creditEvaluationResultX9>")
                && out.contains(eligibility("OFF-SAT-TV", "DD")) && out.contains(eligibility("OFF-FIBRA-300", "EA")));
    }
}
