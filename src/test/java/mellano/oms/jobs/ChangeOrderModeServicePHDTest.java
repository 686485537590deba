/*
 * Runs the change order mode service on its example and checks that the stored order's mode became
 * DE and that the stored process instance refers to the order action. A second run with the step
 * instances removed must fail with an error containing 1000089.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrder;
import org.junit.Test;

/** The order's mode changed through the change order mode activity the service instantiates. */
public class ChangeOrderModeServicePHDTest {

    @Test
    public void theConfirmedOrderBecomesDeferredAndItsProcessKnowsItsOrderAction() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ChangeOrderModeServicePHD.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("ChangeOrderModeServicePHD", input));
        // The XML and the messages form the failure text. Passing requires both an empty
        // navigation result and no messages.
        assertTrue(out + Launcher.messages(), out.contains("<navigationResult/>") && Launcher.messages().isEmpty());
        // Finds the stored order whose getOrderUnitIdVal equals ORD-CMD-1.
        OmOrder order = Store.first(OmOrder.class, "ORD-CMD-1", "getOrderUnitIdVal");
        assertSame(DynOrderModeTP.DE, order.getOrderModeVal());
        // The process instance is serialized so its order action reference can be checked as text.
        String process = Launcher.xstream().toXML(Store.keyed(mellano.bpm.ProcInst.class, "PI-CMD-1"));
        assertTrue(process, process.contains("<hostorderUnitId>OA-CMD-1</hostorderUnitId>"));
        try {
            // The greedy (?s) pattern removes everything from the first stepInstances tag to the
            // last closing tag.
            Launcher.run("ChangeOrderModeServicePHD", input.replaceAll("(?s)<stepInstances>.*</stepInstances>", ""));
            // AssertionError is not an Exception, so it passes through the catch and fails the
            // test.
            throw new AssertionError("no failure");
        } catch (Exception e) {
            // String.valueOf guards against a null message, so contains never throws.
            assertTrue(e.toString(), String.valueOf(e.getMessage()).contains("1000089"));
        }
    }
}
