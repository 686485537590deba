/*
 * Runs the OmsJunitService test-case job on an example input, applying replacements in pairs to
 * the customer data it builds or to the expected values, and reads the pass or fail verdict as a
 * DynamicAttribute value. A case without a customer id throws instead of returning a verdict.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.common.datatypes.DynamicAttribute;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The OM test-case service: it builds the case's customer, runs the method under test and checks its output. */
public class OmsJunitServiceTest {

    static Object run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/OmsJunitService.xml")));
        // The arguments are taken as from and to pairs in order, so an odd count would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return Launcher.run("OmsJunitService", input);
    }

    @Test
    public void theCaseCustomerTakesTheNamesGivenElseTheTestersDefault() throws Exception {
        assertEquals("true", ((DynamicAttribute) run()).getValue());
        // The expected last name Soto does not match the customer's Rojas, so the verdict is
        // false.
        assertEquals("false", ((DynamicAttribute) run("getLastNameVal:Rojas", "getLastNameVal:Soto")).getValue());
        // The LastName entry is removed from the input, and the expectation changes to Sample
        // Tester, the default name the case customer then gets.
        assertEquals("true", ((DynamicAttribute) run("<entry><string>LastName</string><string>Rojas</string></entry>", "",
                "getLastNameVal:Rojas", "getLastNameVal:Sample Tester")).getValue());
    }

    @Test
    public void aWrongValueFailsTheCaseThoughALaterOneMatches() throws Exception {
        // The expectations are separated by semicolons, and the wrong last name fails the case
        // even though the first name that follows matches.
        assertEquals("false", ((DynamicAttribute) run("getLastNameVal:Rojas", "getLastNameVal:Soto;getFirstNameVal:Ana")).getValue());
    }

    @Test
    public void aCaseWithoutACustomerIdFails() throws Exception {
        try {
            // Removing the CustomerId entry makes the run throw a CihBaseException.
            run("<entry><string>CustomerId</string><string>CUST-JU-1</string></entry>", "");
            throw new AssertionError("no failure");
        } catch (com.mellano.cih.exception.CihBaseException e) {
            // String.valueOf avoids a NullPointerException if the exception has no message.
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("CustomerId is null"));
        }
    }
}
