package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The serial state service, from the start: an IMEI that is the service id of an assigned equipment item in force is
 * provided (P) with its line's customer and MSISDN; an IMEI with no assigned product is free (D); IMEI and ICCID
 * together are refused with its own message.
 */
public class GetSerialStateInformationServiceTest {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("GetSerialStateInformationService", input));
    }

    @Test
    public void assignedImeiIsProvidedUnassignedImeiIsFreeAndBothSerialsAreRefused() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetSerialStateInformationService.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/GetSerialStateInformationService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<statusX9>P</statusX9>") && out.contains("<customerIDX9>CUST-SSI-1</customerIDX9>")
                && out.contains("<mSISDNX9>56955500011</mSISDNX9>"));
        out = run(input.replace("<iMEIX9>356938035643825<", "<iMEIX9>356938035643817<"));
        assertTrue(out, out.contains("<statusX9>D</statusX9>") && !out.contains("errorCodeX9") && !out.contains("customerIDX9"));
        out = run(input.replace("<iMEIX9>", "<iCCIDX9>8957123400001234567</iCCIDX9><iMEIX9>"));
        assertTrue(out, out.contains("<errorCodeX9>1000581</errorCodeX9>"));
        assertTrue(out, out.contains("IMEI and ICCID both can not be populated"));
    }
}
