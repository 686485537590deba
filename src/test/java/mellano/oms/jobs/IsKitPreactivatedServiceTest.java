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

/** Whether a prepaid kit is pre-activated: a kit row of the ICCID in status PRA; another status is not. */
public class IsKitPreactivatedServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IsKitPreactivatedService.sql'");
        }
    }

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("IsKitPreactivatedService", input));
    }

    @Test
    public void aKitInStatusPraIsPreactivated() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IsKitPreactivatedService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<preactivatedX9>true</preactivatedX9>"));
        out = run(input.replace("8956000012345670011", "8956000012345670022"));
        assertTrue(out, out.contains("<preactivatedX9>false</preactivatedX9>"));
    }
}
