/*
 * Tests the check that a mass order's products all belong to simple offers, using the example XML
 * with one replacement. run() turns success into "simple" and a failure into its message, so both
 * outcomes compare as strings.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** A mass order's products must be of simple offers: the first bundle offer among them stops the line. */
public class MassServicesAffiliateEnsureSimpleOfferTest {

    /**
     * Any exception from the job is caught, so an unexpected failure shows up as its message in
     * the assertion.
     */
    private static String run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/MassServicesAffiliate.ensureSimpleOffer.xml")));
        try {
            Launcher.run("MassServicesAffiliate.ensureSimpleOffer", input.replace(from, to));
            return "simple";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void productsOfSimpleOffersPassABundleOfferStopsTheLine() throws Exception {
        assertEquals("simple", run("", ""));
        // The target includes the following nameForGUIVal Triple, so only the bundle flag of that
        // offer flips to true.
        assertEquals("Source Offer 'Triple Pack' is not a Simple Offer",
                run("<bundle>false</bundle><nameForGUIVal>Triple", "<bundle>true</bundle><nameForGUIVal>Triple"));
    }
}
