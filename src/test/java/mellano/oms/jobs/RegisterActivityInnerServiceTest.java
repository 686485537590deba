package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The register-activity inner service, from the start: an order that cannot be loaded gets no answer from the field service, so the output says failed (1) with its own message. */
public class RegisterActivityInnerServiceTest {

    @Test
    public void anUnknownOrderEndsInTheFailureStatusAndMessage() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/RegisterActivityInnerService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("RegisterActivityInnerService", input));
        assertTrue(out, out.contains("<statusX11>1</statusX11>"));
        assertTrue(out, out.contains("message 4005296"));
    }
}
