/*
 * Runs the auto-launch listener job on its example, then reads FutureRequest entries back by id to
 * check their request status.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Instances;
import mellano.epi.host.Launcher;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.domains.RequestStatusTP;
import org.junit.Test;

/** The auto-launch listener, from the start: the request its message names is processed and marked completed. */
public class AutoLaunchMDBTest {

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/AutoLaunchMDB.xml")));
    }

    @Test
    public void theNamedRequestIsProcessedAndCompleted() throws Exception {
        Launcher.run("AutoLaunchMDB", example());
        // The request is looked up by the id its message named, after the run.
        FutureRequest request = Instances.find(FutureRequest.class, "AL-9001");
        assertSame(RequestStatusTP.CO, request.getRequestStatus());
    }

    @Test
    public void aMessageNamingNoKnownRequestProcessesNothing() throws Exception {
        // The first replace renames every AL-9001 to AL-9003, and the second moves only the
        // input's id on to AL-9004. The message therefore names no known request, while AL-9003
        // stays unprocessed with a null status.
        Launcher.run("AutoLaunchMDB", example().replace("AL-9001", "AL-9003").replace("<input>AL-9003", "<input>AL-9004"));
        assertSame(null, Instances.<FutureRequest>find(FutureRequest.class, "AL-9003").getRequestStatus());
    }
}
