package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The async handlers' revival of saved messages: a message whose assignment waits for it (a stored task in state SF on
 * an open order action) is resubmitted to it; one that no waiting assignment takes stops the revival.
 */
public class ProcessRevivedRequestsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/UpdateEquipmentDetails.processAsyncResponse.sql'");
        }
    }

    private static Object revive(String handler, String from, String to) throws Exception {
        return Launcher.run(handler + ".processRevivedRequests",
                new String(Files.readAllBytes(Paths.get("examples/" + handler + ".processRevivedRequests.xml"))).replace(from, to));
    }

    @Test
    public void aSavedMessageIsResubmittedToItsWaitingAssignmentOnly() throws Exception {
        assertEquals(ErrorCode.successCN, revive("HandlePortingFinalConfirmationServiceHandler", "", ""));
        assertEquals(ErrorCode.successCN, revive("UpdateCPEDetailsAsyncHandler", "", ""));
        assertEquals(ErrorCode.errorCN, revive("HandlePortingFinalConfirmationServiceHandler", "<taskState>SF", "<taskState>CO"));
        assertEquals(ErrorCode.errorCN, revive("UpdateCPEDetailsAsyncHandler", "<assignmentID>ASSIGN-CPE-1<", "<assignmentID>ASSIGN-CPE-9<"));
        assertEquals(ErrorCode.successCN, Launcher.run("UpdateCPEDetailsAsyncHandler.processRevivedRequests", "<list/>"));
    }
}
