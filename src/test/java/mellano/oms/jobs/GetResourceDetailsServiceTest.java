package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The resource details inner service, from the start: each resource is asked of the resource manager; the response lists the details it answers (given with the input). */
public class GetResourceDetailsServiceTest {

    @Test
    public void theSimsDetailsAreTheAnsweredOnesAndAnUnknownResourceGivesNone() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetResourceDetailsService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetResourceDetailsService", input));
        assertTrue(out, out.contains("<string>730011234567890</string>"));
        out = Launcher.xstream().toXML(Launcher.run("GetResourceDetailsService", input.replaceAll("(?s)<answers>.*</answers>", "")));
        assertTrue(out, out.contains("<responseList/>"));
    }
}
