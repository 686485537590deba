package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Whether a kit was created in ordering: the pre-activated kit's MSISDN has a stored product that is not ceased. */
public class IsKitCreatedInOrderingServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IsKitCreatedInOrderingService.sql'");
        }
    }

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("IsKitCreatedInOrderingService", input));
    }

    @Test
    public void theKitsMsisdnHasAProductAndAnIccidOrServiceIdIsRequired() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IsKitCreatedInOrderingService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<kitCreatedX9>true</kitCreatedX9>"));
        out = run(input.replace("<iCCIDX9>8956000012345670033", "<iCCIDX9>8956000012345670044"));
        assertTrue(out, out.contains("<kitCreatedX9>false</kitCreatedX9>"));
        try {
            run(input.replace("<iCCIDX9>8956000012345670033</iCCIDX9>", ""));
            throw new AssertionError("neither ICCID nor service id accepted");
        } catch (InvalidUsageException e) {
            assertEquals("Invalid Usage: Atleast one of the attributes: ServiceID or ICCID must be populated.", e.getMessage());
        }
    }
}
