/*
 * Loads rows and reloads attribute definitions inside the test, runs HandleTechnicianImpl on its
 * example, and checks through XStream XML that the run completed successfully. The other step
 * instances are then looked up in the Store by getStepInstanceId. STEP-HT-2 must now carry a
 * completionStatus element, and STEP-HT-3 must have none.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.cust.osact.general.HandleTechnicianImpl;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.Test;

/**
 * The technician step completes the steps synchronized with it: those of the same order and fulfillment option
 * (its criteria), not one of the same order picked up in store.
 */
public class HandleTechnicianImplTest {

    /**
     * Serializes the first stored HandleTechnicianImpl whose getStepInstanceId equals id. The
     * assertions then match on that XML text instead of calling getters.
     */
    private static String step(String id) {
        return Launcher.xstream().toXML(Store.first(HandleTechnicianImpl.class, id, "getStepInstanceId"));
    }

    @Test
    public void completesTheStepsOfTheSameOrderAndFulfillmentOption() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleTechnicianImpl.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleTechnicianImpl.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("HandleTechnicianImpl", input));
        assertTrue(out, out.contains("complete=true") && out.contains("status=ActivityCompletionStatusTP.Success"));
        // The class attribute is matched as well, so the status must be the inner
        // ActivityCompletionStatus type as XStream writes it.
        assertTrue(step("STEP-HT-2"), step("STEP-HT-2").contains("<completionStatus class=\"mellano.oms.infra.domains.ActivityCompletionStatusTP$ActivityCompletionStatus\""));
        assertTrue(step("STEP-HT-3"), !step("STEP-HT-3").contains("<completionStatus"));
    }
}
