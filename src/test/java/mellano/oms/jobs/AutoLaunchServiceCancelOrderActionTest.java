/*
 * Runs the cancel-order-action operation once on its example and reads three order actions back by
 * unit id to compare their status with CA.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** The auto-launch operation that cancels order actions, from the start: the order actions its input lists are cancelled. */
public class AutoLaunchServiceCancelOrderActionTest {

    @Test
    public void cancelsTheListedOrderActionsAndReadsTheSecondFieldAsTheReason() throws Exception {
        Launcher.run("AutoLaunchService.cancelOrderAction", new String(Files.readAllBytes(Paths.get("examples/AutoLaunchService.cancelOrderAction.xml"))));
        // ACL-OA-1 and ACL-OA-3 are listed in the input, so both must end in status CA.
        assertSame(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("ACL-OA-1").getOrderActionStatusVal());
        assertSame(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("ACL-OA-3").getOrderActionStatusVal());
        // ACL-OA-2 must keep a status other than CA, since, as the test's name says, the second
        // field is read as the reason and not as an order action to cancel.
        assertNotSame(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("ACL-OA-2").getOrderActionStatusVal());
    }
}
