/*
 * Runs the retrieval job on its example input after one literal substitution and checks the
 * XStream output. The single test covers the default request, an explicit first version and an
 * unknown id.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** An assigned product retrieved for the CRM by its AP id: its last version with its closed user group, address and promotion. */
public class RetrieveAssignedProductServiceImplTest {

    static String run(String from, String to) throws Exception {
        String job = "RetrieveAssignedProductServiceImpl";
        // String.replace(from, to) is literal; run("", "") leaves the input unchanged, since
        // replacing the empty string with itself changes nothing.
        return Launcher.xstream().toXML(Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to)));
    }

    @Test
    public void theLastVersionComesWithItsAddressPromotionAndClosedUserGroupAnUnknownProductIsRefused() throws Exception {
        String out = run("", "");
        // The unchanged input returns version 2 with the closed user group flag, the address, a 6
        // MONTH promotion and its master id.
        assertTrue(out, out.contains("<apVersionId>2</apVersionId>") && out.contains("<cUGIndicatorX1>true</cUGIndicatorX1>")
                && out.contains("Av. Apoquindo 4500, Las Condes") && out.contains("<promotionDurationX1>6</promotionDurationX1>")
                && out.contains("<promotionIntervalX1>MONTH</promotionIntervalX1>") && out.contains("<omsMasterId>AP-RAP-2</omsMasterId>"));
        // the first version asked: it had no price plan
        out = run("<apID>AP-RAP-1</apID>", "<apID>AP-RAP-1</apID><apVersionID>1</apVersionID>");
        // Adding apVersionID 1 selects the first version, whose output has no promotion interval.
        assertTrue(out, out.contains("<apVersionId>1</apVersionId>") && !out.contains("promotionInterval"));
        try {
            // An id with no rows must throw, so reaching fail means the product was wrongly
            // retrieved.
            run("<apID>AP-RAP-1</apID>", "<apID>AP-RAP-9</apID>");
            fail("an unknown product was retrieved");
        } catch (RuntimeException e) {
            // String.valueOf turns a null message into "null", so the assertion fails instead of
            // throwing a NullPointerException.
            assertTrue(String.valueOf(e), String.valueOf(e.getMessage()).contains("3218"));
        }
    }
}
