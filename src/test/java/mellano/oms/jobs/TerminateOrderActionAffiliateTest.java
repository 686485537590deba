/*
 * Runs the TerminateOrderActionAffiliate job through the launcher against rows loaded once per
 * class, then checks the completion flag and status the job reports and, on success, the stored
 * order action's status. The class setup must run before any test: the SQL rows are inserted and
 * the dynamic attribute definitions are loaded there. Each test picks its case only by swapping
 * the order and order action ids in the shared XML input.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/** The automatic activity that ends an order action and resends the auto-cease step its order waits on (TRIGGER_AUTO_CEASE). */
public class TerminateOrderActionAffiliateTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/TerminateOrderActionAffiliate.sql'");
        }
        // Loaded once here, after the script has run and before any test.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    private static Object[] run(String order, String orderAction) throws Exception {
        // Reads the example input afresh on each call and replaces the first case's ids, so
        // passing ORD-TOA-1 and OA-TOA-1 leaves the input as it is. Other ids point the same job
        // at other rows; the cast means the job must return an array.
        return (Object[]) Launcher.run("TerminateOrderActionAffiliate", new String(Files.readAllBytes(Paths.get("examples/TerminateOrderActionAffiliate.xml")))
                .replace("ORD-TOA-1", order).replace("OA-TOA-1", orderAction));
    }

    @Test
    public void theOrderActionIsDoneAndTheAutoCeaseStepIsResent() throws Exception {
        Object[] result = run("ORD-TOA-1", "OA-TOA-1");
        // Elements 1 and 2 of the result hold the completion flag and the status as text;
        // subList(1, 3) takes exactly those two and ignores element 0 and anything after them.
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        // assertSame checks identity, so the getter must hand back the DO constant itself and not
        // an equal copy.
        assertSame(OrderActionStatusTP.DO, OmOrderUnit.getOrderActionByUnitId("OA-TOA-1").getOrderActionStatusVal());
    }

    @Test
    public void anAutoCeaseStepThatCannotBeResentFailsTheActivity() throws Exception {
        Object[] result = run("ORD-TOA-2", "OA-TOA-2");
        assertEquals(Arrays.asList("complete=false", "status=ActivityCompletionStatusTP.Failure"), Arrays.asList(result).subList(1, 3));
    }
}
