/*
 * Seeds translation rows from an SQL script and runs getErrorCode on an example fulfillment
 * response, changing one field per call to show which translation row wins.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The fulfillment response's error code: the highest priority translation of its status, order type and error codes (named query HighestPriorityTranslation). */
public class NotifyFulfillmentOrderMessageHandlerImplTest {

    @Test
    public void theMostSpecificTranslationWinsElseTheGeneralOneElseTheUnknownStatusOne() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/NotifyFulfillmentOrderMessageHandlerImpl.getErrorCode.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifyFulfillmentOrderMessageHandlerImpl.getErrorCode.xml")));
        String job = "NotifyFulfillmentOrderMessageHandlerImpl.getErrorCode";
        // With the input unchanged, the row matching status, order type and error code 501 gives
        // NO_RESOURCE.
        assertEquals("NO_RESOURCE", Launcher.run(job, input));
        // With error code 502 no specific row matches, so the general translation is used.
        assertEquals("GENERAL_ERROR", Launcher.run(job, input.replace("<code>501</code>", "<code>502</code>")));
        // Every element whose value is PR is replaced by CE, which changes the order type and
        // again leaves only the general translation.
        assertEquals("GENERAL_ERROR", Launcher.run(job, input.replace(">PR<", ">CE<")));
        // The status HELD has no translation at all, which yields UNRECOGNIZED.
        assertEquals("UNRECOGNIZED", Launcher.run(job, input.replace(">FAILED<", ">HELD<")));
    }
}
