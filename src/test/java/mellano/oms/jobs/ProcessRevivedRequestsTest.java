package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** The async handlers' revival of saved messages: a message that no waiting assignment takes is not resubmitted. */
public class ProcessRevivedRequestsTest {

    private static Object revive(String handler) throws Exception {
        return Launcher.run(handler + ".processRevivedRequests",
                new String(Files.readAllBytes(Paths.get("examples/" + handler + ".processRevivedRequests.xml"))));
    }

    @Test
    public void aSavedMessageNoAssignmentWaitsForStopsTheRevival() throws Exception {
        assertEquals(ErrorCode.errorCN, revive("HandlePortingFinalConfirmationServiceHandler"));
        assertEquals(ErrorCode.errorCN, revive("UpdateCPEDetailsAsyncHandler"));
        assertEquals(ErrorCode.successCN, Launcher.run("UpdateCPEDetailsAsyncHandler.processRevivedRequests", "<list/>"));
    }
}
