/*
 * Loads rows and runs UpdateCVMRequest.GenerateUpdateCVMIcs on its example input. It then scans
 * every stored order action for a change order on the AP-CVMU-TN product. The same input with its
 * action switched from update to remove must return the error code instead of the success code.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/** The CVM update: its ICS template (found by action type) filled from the request and run through the ICS controller as a change order. */
public class UpdateCVMRequestTest {

    @Test
    public void theFilledTemplateOrdersTheChangeOfTheMainProductAndAMissingTemplateFails() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/UpdateCVMRequest.GenerateUpdateCVMIcs.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/UpdateCVMRequest.GenerateUpdateCVMIcs.xml")));
        assertEquals(ErrorCode.successCN, Launcher.run("UpdateCVMRequest.GenerateUpdateCVMIcs", input));
        boolean ordered = false;
        // The flag is ORed across all order actions, so one matching change order is enough. The
        // null check skips order actions with no related product before that product's id is read.
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            ordered |= oa.getAPITEM_RELVal() != null && "AP-CVMU-TN".equals(oa.getAPITEM_RELVal().getAPIdVal()) && "CH".equals(oa.getOrderTypeNameVal().getCode());
        assertTrue(ordered);
        // Only the action in the request changes, from update to remove; with no template for
        // remove, the job returns the error code.
        assertEquals(ErrorCode.errorCN, Launcher.run("UpdateCVMRequest.GenerateUpdateCVMIcs", input.replace(";update<", ";remove<")));
    }
}
