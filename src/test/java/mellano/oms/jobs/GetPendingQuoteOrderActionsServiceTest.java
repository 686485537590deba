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
 * The pending quoted order actions of a service id, from the start: its product's ordered version in force (read from
 * TBAP_ITEM) whose order action has a quote date; another service id has none; an empty one is refused.
 */
public class GetPendingQuoteOrderActionsServiceTest {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("GetPendingQuoteOrderActionsService", input));
    }

    @Test
    public void theOrderedVersionsQuotedOrderActionIsFoundAnotherServiceIdHasNoneAndAnEmptyOneIsRefused() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetPendingQuoteOrderActionsService.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/GetPendingQuoteOrderActionsService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<foundPendingOrderActionsX9>true<") && out.contains("<orderActionIDX9>OA-PQ-2<")
                && out.contains("<orderIDX9>ORD-PQ-1<") && !out.contains("OA-PQ-1<"));
        out = run(input.replace("<serviceIDX9>56977700001<", "<serviceIDX9>56977700002<"));
        assertTrue(out, out.contains("<foundPendingOrderActionsX9>false<") && !out.contains("orderListX9"));
        out = run(input.replace("<serviceIDX9>56977700001<", "<serviceIDX9><"));
        assertTrue(out, out.contains("<errorDescriptionX9>message 1000089 [ServiceIDX9]<"));
    }
}
