/*
 * Runs GetPrepaidProductDetails through run three times. The example service id yields plan type
 * HYB, an unknown one yields no plan type, and a request with the service id element removed must
 * throw InvalidUsageException with the null-service-id message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The prepaid product details of a service id: the plan type of its main item's offer; the service id is required. */
public class GetPrepaidProductDetailsTest {

    /**
     * Serializes the job's result with the launcher's XStream so the assertions can search the XML
     * text.
     */
    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("GetPrepaidProductDetails", input));
    }

    @Test
    public void planTypeOfTheStoredProductsOfferAndTheServiceIdIsRequired() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetPrepaidProductDetails.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<planTypeX9>HYB</planTypeX9>"));
        // The class attribute is part of the replaced text, so the example file must keep it
        // exactly as written, or the replace silently changes nothing.
        out = run(input.replace("<serviceIDX9 class=\"string\">56955501234", "<serviceIDX9 class=\"string\">56955509999"));
        assertFalse(out, out.contains("<planTypeX9>"));
        try {
            run(input.replace("<serviceIDX9 class=\"string\">56955501234</serviceIDX9>", ""));
            throw new AssertionError("no service id accepted");
        } catch (InvalidUsageException e) {
            assertEquals("ServiceID can not be null.", e.getMessage());
        }
    }
}
