/*
 * Runs two host jobs of a line's collection status change. Each run first loads the job's own SQL
 * script and may make one text substitution in its example XML. The first job registers a future
 * request, whose operation input is checked. The second handles a registered request, and the test
 * counts the order actions of assigned product 5570201 by scanning every stored order action.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/**
 * A collection system's status change of a line, from the start: the request is registered for the auto
 * launch, and the registered request, handled, submits the collection order of the subscriber's product.
 */
public class CollectionStatusTest {

    private static Object run(String job, String from, String to) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Each run reloads the job's script, so repeated runs in one test see the script's
            // rows again.
            s.execute("RUNSCRIPT FROM 'examples/" + job + ".sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // Empty from and to leave the input unchanged, because replacing the empty string with
        // itself changes nothing.
        return Launcher.run(job, input.replace(from, to));
    }

    private static List<OmOrderAction> orderActions(String apId) {
        List<OmOrderAction> found = new ArrayList<>();
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && apId.equals(oa.getAPITEM_RELVal().getAPIdVal())) found.add(oa);
        return found;
    }

    @Test
    public void theStatusChangeIsRegisteredForTheAutoLaunch() throws Exception {
        run("HandleChangeStatusServiceImpl", "", "");
        // The request is looked up through getStepInstanceId, which here holds the customer id
        // CUST-HCS-1.
        FutureRequest request = Store.first(FutureRequest.class, "CUST-HCS-1", "getStepInstanceId");
        assertEquals("CLREQ", request.getOperationCode());
        // The operation input is a semicolon-separated line. Here it starts with the customer, the
        // number, order type SC, impact level 30 and reason COLL.
        assertTrue(request.getOperationInput(), request.getOperationInput().startsWith("CUST-HCS-1;3005550371;SC;30;COLL;"));
        // a customer that does not own the subscriber's product
        try {
            // Only the request's customer id changes, so the product still belongs to CUST-HCS-1
            // and the job must refuse it.
            run("HandleChangeStatusServiceImpl", "<customerIDX1>CUST-HCS-1<", "<customerIDX1>CUST-HCS-9<");
            fail("another customer's product is refused");
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("does not own"));
        }
    }

    @Test
    public void theRegisteredRequestSubmitsTheCollectionSuspension() throws Exception {
        run("HandleChangeStatusImpl.handleChangeStatus", "", "");
        List<OmOrderAction> ordered = orderActions("5570201");
        assertEquals(1, ordered.size());
        assertEquals("SC", ordered.get(0).getOrderTypeNameVal().getCode());
        assertEquals("COLL", ordered.get(0).getReasonIdVal());
        // a pending request of a lower impact level for the subscriber, of the day before: this one waits (rescheduled), no order
        String earlier = "<mellano.oms.bpaproxy.FutureRequest key=\"REQ-HCI-0\"><requestId>REQ-HCI-0</requestId><operationCode>CLREQ</operationCode>"
                + "<retryAttemptsLeft>3</retryAttemptsLeft><requestStatus class=\"string\">AC</requestStatus><stepInstanceId>CUST-HCI-1</stepInstanceId>"
                + "<operationInput>CUST-HCI-1;3005550471;SC;20;COLL;12/16/2026 09:00:00;REQ-HCI-0;N; ;CLARO;</operationInput></mellano.oms.bpaproxy.FutureRequest></store>";
        try {
            // The earlier request is spliced in by replacing the example's closing store tag with
            // the request followed by a new closing tag. The job must fail with code 2000006,
            // wrapped in an InvocationTargetException.
            run("HandleChangeStatusImpl.handleChangeStatus", "</store>", earlier);
            fail("the request waits for the earlier one");
        } catch (java.lang.reflect.InvocationTargetException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("2000006"));
        }
        // There is still only one order action, because the waiting request created none.
        assertEquals(1, orderActions("5570201").size());
    }
}
