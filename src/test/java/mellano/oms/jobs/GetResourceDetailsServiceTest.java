package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The resource details inner service, from the start: each resource is asked of the resource manager, which answers nothing here, so the response lists none. */
public class GetResourceDetailsServiceTest {

    @Test
    public void aResourceTheManagerDoesNotKnowGivesAnEmptyResponse() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetResourceDetailsService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetResourceDetailsService", input));
        assertTrue(out, out.contains("<mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceResponse>"));
        assertTrue(out, out.contains("<responseList/>"));
    }
}
