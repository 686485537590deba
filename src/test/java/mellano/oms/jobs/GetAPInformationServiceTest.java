package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The AP information service, from the start: the service id is required, and a service id with no product has no main item. */
public class GetAPInformationServiceTest {

    private static String failure(String input) throws Exception {
        try {
            Launcher.run("GetAPInformationService", input);
            return null;
        } catch (InvalidUsageException e) {
            return e.getMessage();
        }
    }

    @Test
    public void emptyServiceIdIsRefusedAndAnUnknownOneHasNoMainItem() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetAPInformationService.xml")));
        assertEquals("ServiceID is empty/null", failure(input.replace("56911223344", "")));
        assertEquals("Cannot find main item for given Service ID", failure(input));
    }
}
