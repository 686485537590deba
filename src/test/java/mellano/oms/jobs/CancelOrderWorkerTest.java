/*
 * Runs the CancelOrderWorker job on its example, once unchanged and once with a different
 * identifier type. run() returns either the job's first result or an exception's message, so both
 * outcomes compare with assertEquals.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** The mass cancel-order worker: the line's order action is cancelled through the host's cancel-order service. */
public class CancelOrderWorkerTest {

    /**
     * Any exception is turned into its message, so a failure comes back as a String instead of
     * failing the test.
     */
    private static Object run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CancelOrderWorker.xml")));
        try {
            return ((Object[]) Launcher.run("CancelOrderWorker", input.replace(from, to)))[0];
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void theLinesOrderActionIsCancelledALineWithoutAnOrderActionIdStops() throws Exception {
        assertEquals(ErrorCode.successCN, run("", ""));
        // The stored order action's status is read afterwards through the static unit-id lookup.
        assertEquals(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("OA-COW10").getOrderActionStatusVal());
        assertEquals("OrderActionID is missing, please check line number: 1",
                run("<identifierTypeX1>OrderActionID", "<identifierTypeX1>OrderingProductID"));
    }
}
