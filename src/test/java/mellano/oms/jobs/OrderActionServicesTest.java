package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.oem.OmOrderAction;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 18 item 4: the platform's order and order action services that the project extends, from the start; each runs
 * the phase its project subclass relies on, from its input.
 */
public class OrderActionServicesTest {

    @BeforeClass
    public static void wirelessLines() {
        // the wireless lines of business the AMX initializer reads at start (WLSM_ServiceAndPlanType = GSM:*)
        Start.run();
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("*"));
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static String status(String orderActionId) {
        return OmOrderAction.findOrderActionByID(orderActionId).getOrderActionStatusVal().getCode();
    }

    @Test
    public void cancelFromProcessCancelsTheOrderActionsOfTheActivitysOrder() throws Exception {
        Launcher.run("CancelOrderFromProcessServiceImpl", example("CancelOrderFromProcessServiceImpl"));
        assertEquals("CA", status("OA-COP-1"));
        assertEquals("CA", status("OA-COP-2"));
        assertEquals(null, OmOrderAction.findOrderActionByID("OA-COP-3").getOrderActionStatusVal());
    }

    @Test
    public void withdrawingTheCancellationPutsTheWirelessOrderActionBackAndRefusesAnotherLine() throws Exception {
        String input = example("WithdrawCancelOrderServiceImpl");
        String out = Launcher.xstream().toXML(Launcher.run("WithdrawCancelOrderServiceImpl", input));
        assertTrue(out, out.contains("<processInstanceID>OA-WCO-1</processInstanceID>") && !out.contains("OA-WCO-2"));
        assertEquals("DE", status("OA-WCO-1"));
        assertEquals("DO", status("OA-WCO-2"));
        // a line of business that is not wireless: refused with message 4005254, still cancelled
        out = Launcher.xstream().toXML(Launcher.run("WithdrawCancelOrderServiceImpl", input.replace("<serviceTypeVal>GSM</serviceTypeVal></hostAPITEM__RELVal>\n    </mellano.oms.cust.oem.OmOrderActionImpl>\n    <mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-WCO-2\">", "<serviceTypeVal>DTH</serviceTypeVal></hostAPITEM__RELVal>\n    </mellano.oms.cust.oem.OmOrderActionImpl>\n    <mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-WCO-2\">")));
        assertTrue(out, !out.contains("<processInstanceID>"));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005254 [OA-WCO-1]"));
        assertEquals("CA", status("OA-WCO-1"));
    }

    @Test
    public void retrieveOrderActionGivesTheStoredOrderActionAndNamesAnUnknownOne() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("RetrieveOrderActionServiceImpl", example("RetrieveOrderActionServiceImpl")));
        assertTrue(out, out.contains("<valueAsString>SU</valueAsString>") && out.contains("<externalOrderActionID>EXT-ROA-1<"));
        assertTrue(out, out.contains("<invalidEntityID>OA-ROA-9</invalidEntityID>"));
    }
}
