package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The port-out request: the line's pending order actions are discontinued through the cancellation service, then the
 * line's port-out goes to IVR, which makes its cease (CE, reason NPDEAC).
 */
public class AutoLaunchServicePortOutTest {

    // a port-out runs in the mass sales channel, which it sets on the session: the session's own is set back after
    private static String channel;

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AutoLaunchService.portOutRequest.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        channel = IlSession.getSession().getSalesChannel();
    }

    @AfterClass
    public static void channelBack() {
        IlSession.getSession().setsalesChannel(channel);
    }

    /** The port-out ceases (CE, reason NPDEAC) of the line. */
    static long ceases(String apId) {
        return Store.<OmOrderAction>all(OmOrderAction.class).stream().filter(oa -> oa.getAPITEM_RELVal() != null
                && apId.equals(oa.getAPITEM_RELVal().getAPIdVal()) && "CE".equals(oa.getOrderTypeNameVal().getCode())
                && "NPDEAC".equals(oa.getReasonIdVal())).count();
    }

    @Test
    public void thePendingOrderActionIsDiscontinuedAndTheLineCeasedAndOneThatMayNotBeCancelledStopsThePortOut() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/AutoLaunchService.portOutRequest.xml")));
        try {
            Launcher.run("AutoLaunchService.portOutRequest", input.replace("<cancelAllowed>true", "<cancelAllowed>false"));
            fail("a port-out with an order action left pending went on");
        } catch (MassRecoverableException e) {
            assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005226"));
            assertEquals(OrderActionStatusTP.DE, OmOrderUnit.getOrderActionByUnitId("OA-POR-1").getOrderActionStatusVal());
            assertEquals(0, ceases("AP-POR-1"));
        }
        assertEquals(ErrorCode.successCN, Launcher.run("AutoLaunchService.portOutRequest", input));
        assertEquals(OrderActionStatusTP.DC, OmOrderUnit.getOrderActionByUnitId("OA-POR-1").getOrderActionStatusVal());
        assertEquals(1, ceases("AP-POR-1"));
    }
}
