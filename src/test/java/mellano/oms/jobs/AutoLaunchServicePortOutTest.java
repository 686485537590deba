package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** The port-out operations: a pending order action past its initial status is discontinued through the cancellation service. */
public class AutoLaunchServicePortOutTest {

    @Test
    public void thePendingOrderActionIsDiscontinuedAndOneThatMayNotBeCancelledStopsThePortOut() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/AutoLaunchService.portOutRequest.xml")));
        // a port-out runs in the mass sales channel, which it sets on the session: the session's own is set back after
        String channel = IlSession.getSession().getSalesChannel();
        try {
            for (String job : new String[] {"AutoLaunchService.portOutRequest", "AutoLaunchService.doPortOut"}) {
                assertEquals(ErrorCode.successCN, Launcher.run(job, input));
                assertEquals(OrderActionStatusTP.DC, OmOrderUnit.getOrderActionByUnitId("OA-POR-1").getOrderActionStatusVal());
                try {
                    Launcher.run(job, input.replace("<cancelAllowed>true", "<cancelAllowed>false"));
                    fail(job + ": a port-out with an order action left pending went on");
                } catch (MassRecoverableException e) {
                    assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005226"));
                    assertEquals(OrderActionStatusTP.DE, OmOrderUnit.getOrderActionByUnitId("OA-POR-1").getOrderActionStatusVal());
                }
            }
        } finally {
            IlSession.getSession().setsalesChannel(channel);
        }
    }
}
