package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The voluntary suspend eligibility service, from the start: products are required, each with its assigned product id (message 461). */
public class CheckVoluntarySuspendEligibilityServiceTest {

    private static String failure(String input) throws Exception {
        try {
            Launcher.run("CheckVoluntarySuspendEligibilityService", input);
            return null;
        } catch (InvalidUsageException e) {
            return e.getMessage();
        }
    }

    @Test
    public void productsAndTheirIdsAreRequired() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CheckVoluntarySuspendEligibilityService.xml")));
        assertEquals("message 461", failure(input.replaceAll("(?s)<productDetails>.*</productDetails>", "<productDetails/>")));
        assertEquals("message 461", failure(input));
    }
}
