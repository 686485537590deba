/*
 * Loads the profile rows once for the class, then runs GetApnProfilesByRUTService on an example
 * request. Its serialized output is checked for a known RUT, an unknown RUT, and a request with no
 * RUT element.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The APN profiles of a RUT: each profile of X_TBAPN_CONFIG_BYRUT with its X_TBAPN_CONFIGURATION rows joined by commas. */
public class GetApnProfilesByRUTServiceTest {

    /**
     * The script runs once before any test of the class, so every test sees the same rows.
     */
    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetApnProfilesByRUTService.sql'");
        }
    }

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("GetApnProfilesByRUTService", input));
    }

    @Test
    public void theRutsProfileWithItsApnsAndTheRutIsRequired() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetApnProfilesByRUTService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<apnProfileX11>CORP-APN-H12</apnProfileX11>"));
        // The IDs and their values are joined by commas in matching order: 101 with
        // corp.h12.example, 102 with web.h12.example.
        assertTrue(out, out.contains("<apnIDX11>101,102</apnIDX11>"));
        assertTrue(out, out.contains("<apnValueX11>corp.h12.example,web.h12.example</apnValueX11>"));
        out = run(input.replace("76123456-K", "76999999-0"));
        // An unknown RUT yields no profile element and only a logged message, not an exception.
        assertFalse(out, out.contains("<apnProfileX11>"));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("No Apn Profile Found for RUT: 76999999-0"));
        try {
            run(input.replace("<rUTX11>76123456-K</rUTX11>", ""));
            throw new AssertionError("no RUT accepted");
        } catch (InvalidUsageException e) {
            // A missing RUT is refused with InvalidUsageException carrying the code text "message
            // 461".
            assertEquals("message 461", e.getMessage());
        }
    }
}
