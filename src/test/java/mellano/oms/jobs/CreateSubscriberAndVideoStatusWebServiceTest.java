package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The subscriber and video status service, from the start: its mandatory fields are checked, then the serial is looked up. */
public class CreateSubscriberAndVideoStatusWebServiceTest {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("CreateSubscriberAndVideoStatusWebService", input));
    }

    @Test
    public void emptyServiceTypeIsRejectedAndAnUnknownSerialHasNoMainItem() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CreateSubscriberAndVideoStatusWebService.xml")));
        String out = run(input.replace("<serviceTypeX11 class=\"string\">HBO</serviceTypeX11>", ""));
        assertTrue(out, out.contains("<rejectX11>Error - Service Type Field is Empty</rejectX11>"));
        out = run(input);
        assertTrue(out, out.contains("<rejectX11>Error - No Main Item associated with given Equipment Serial Number."));
        assertTrue(out, out.contains("<aPStatusX11>Failure</aPStatusX11>"));
    }
}
