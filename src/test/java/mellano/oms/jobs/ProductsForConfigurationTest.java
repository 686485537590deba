/*
 * Runs two ownership-change jobs from their example XML and checks what they leave behind. The
 * first check reads the validation's serialized answer, and the second reads the order actions the
 * worker stored. Each variant is made by plain string replacement on the example text, so it
 * depends on that exact text being present in the file.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/** Jobs that validate and configure assigned products before their order, from the start. */
public class ProductsForConfigurationTest {

    /**
     * Reads the whole example file and decodes it with the platform's default charset.
     */
    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theChangeOwnershipValidationFindsTheProductsThatAreNotAssigned() throws Exception {
        String input = example("GetChangeOwnershipResultsAndOrderActionsServiceImpl");
        String out = Launcher.xstream().toXML(Launcher.run("GetChangeOwnershipResultsAndOrderActionsServiceImpl", input));
        // With the example's own product AP-CWW-1, the answer carries value 0 and an empty message
        // list.
        assertTrue(out, out.contains("<valueAsString>0</valueAsString>") && out.contains("<messages/>"));
        // Renaming the master id to AP-CWW-9 gives a product the validation does not find, so the
        // answer carries value 5 and message 388 naming that id.
        out = Launcher.xstream().toXML(Launcher.run("GetChangeOwnershipResultsAndOrderActionsServiceImpl", input.replace(">AP-CWW-1</omsMasterId>", ">AP-CWW-9</omsMasterId>")));
        assertTrue(out, out.contains("<valueAsString>5</valueAsString>") && out.contains("message 388 [AP-CWW-9]"));
    }

    @Test
    public void theChangeOwnershipWorkerSubmitsAChangeOwnerOrderForTheTargetCustomer() throws Exception {
        Launcher.run("ChangeOwnershipWorker", example("ChangeOwnershipWorker"));
        OmOrderAction oa = null;
        // Scans every stored order action, so the last one whose product id is AP-CWW-1 wins. If
        // none matches, oa stays null and the next assertion throws a NullPointerException instead
        // of failing cleanly.
        for (OmOrderAction each : Store.<OmOrderAction>all(OmOrderAction.class))
            if (each.getAPITEM_RELVal() != null && "AP-CWW-1".equals(each.getAPITEM_RELVal().getAPIdVal())) oa = each;
        // A CW order type, placed under customer 700142, is the change-owner order for the target
        // customer.
        assertEquals("CW", oa.getOrderTypeNameVal().getCode());
        assertEquals("700142", oa.getorder().getcustomerId());
    }
}
