package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.epi.management.ManagementException;
import org.junit.Test;

/** The scheduled auto-cancellation, from the start: the stuck order actions that its rules find get a cancel request. */
public class AutoCancellationClsImplTest {

    private static String settings() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/AutoCancellationClsImpl.xml")));
    }

    @Test
    public void requestsTheCancellationOfTheOverdueOrderActionOfTheRule() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AutoCancellationClsImpl.sql'");
        }
        String task = Launcher.xstream().toXML(Launcher.run("AutoCancellationClsImpl", settings()));
        assertTrue(task, task.contains("<oaIDsToBeCancelled class=\"mellano.epi.util.TypedListSet\">\n    <string>AC-OA-1</string>\n  </oaIDsToBeCancelled>"));
        List<String> requested = new ArrayList<>();
        for (FutureRequest r : Store.<FutureRequest>all(FutureRequest.class))
            if ("AUTCA".equals(r.getOperationCode())) requested.add(r.getOperationInput());
        assertEquals("[AC-OA-1,,]", requested.toString());
    }

    @Test
    public void withoutItsMaximumNumberOfRequestsTheTaskDoesNotStart() throws Exception {
        try {
            Launcher.run("AutoCancellationClsImpl", settings().replaceAll("(?s)<entry>\\s*<string>maxNumberOfRequests.*?</entry>", ""));
            fail("started without its settings");
        } catch (ManagementException e) {
            assertEquals("AutoCancellationClsImpl: failed to initialize", e.getMessage());
        }
    }
}
