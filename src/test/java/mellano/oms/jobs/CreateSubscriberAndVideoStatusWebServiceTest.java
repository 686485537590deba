package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The subscriber and video status service, from the start: the serial leads to the set-top box's row, its product's
 * main item is the stored active TV product of the service id, which has no value-added service of the type asked.
 */
public class CreateSubscriberAndVideoStatusWebServiceTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CreateSubscriberAndVideoStatusWebService.sql'");
        }
    }

    private static String run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CreateSubscriberAndVideoStatusWebService.xml")));
        return Launcher.xstream().toXML(Launcher.run("CreateSubscriberAndVideoStatusWebService", input.replace(from, to)));
    }

    @Test
    public void theActiveTvSubscriberHasNoSuchServiceAndTheChecksRejectOtherInputs() throws Exception {
        String out = run("", "");
        assertTrue(out, out.contains("<rejectX11>000</rejectX11>") && out.contains("<aPStatusX11>Success</aPStatusX11>"));
        assertTrue(out, out.contains("<serviceIndicatorX11>N</serviceIndicatorX11>"));
        out = run("<serviceIDX11 class=\"string\">5550001", "<serviceIDX11 class=\"string\">5550002");
        assertTrue(out, out.contains("<rejectX11>Error - The Service ID provided in input does not match"));
        out = run("STB-SER-77001", "STB-SER-77999");
        assertTrue(out, out.contains("<rejectX11>Error - No Main Item associated with given Equipment Serial Number."));
        out = run("<serviceTypeX11 class=\"string\">HBO</serviceTypeX11>", "");
        assertTrue(out, out.contains("<rejectX11>Error - Service Type Field is Empty</rejectX11>"));
    }
}
