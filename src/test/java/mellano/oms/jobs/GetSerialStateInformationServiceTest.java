package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The serial state service, from the start: an IMEI with no assigned product is free (D); IMEI and ICCID together are refused with its own message. */
public class GetSerialStateInformationServiceTest {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("GetSerialStateInformationService", input));
    }

    @Test
    public void unassignedImeiIsFreeAndBothSerialsAreRefused() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetSerialStateInformationService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<statusX9>D</statusX9>") && !out.contains("errorCodeX9"));
        out = run(input.replace("<iMEIX9>", "<iCCIDX9>8957123400001234567</iCCIDX9><iMEIX9>"));
        assertTrue(out, out.contains("<errorCodeX9>1000581</errorCodeX9>"));
        assertTrue(out, out.contains("IMEI and ICCID both can not be populated"));
    }
}
