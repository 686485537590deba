/*
 * Seeds the database from one SQL script, runs two jobs on example inputs altered by single text
 * replacements, and reads the effects back through Store lookups. revivedFor takes the first
 * ExternalMessage found for a step and returns its step instance id. completion takes the first
 * ProcessTask found for a step and returns its completion status. Together they show whether a
 * saved response was resubmitted to a step and whether that step was completed.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.process.ProcessTask;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The responses saved while an order action was held, from the start: they are handed to the handlers of its waiting
 * steps (the steps' activities that receive responses), which resubmit them to those steps, also when the held order
 * action is revived.
 */
public class SavedAsyncResponsesTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HoldResumePriorityRequestImpl.reviveOAFromAutoRequest.sql'");
        }
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    private static Object run(String job, String from, String to) throws Exception {
        // Passing an empty from string inserts the empty to string between characters, which
        // leaves the input unchanged; this is how the tests run the unaltered example.
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    private static String revivedFor(String step) {
        return Store.<ExternalMessage>first(ExternalMessage.class, step, "getCorrelationId").getStepInstanceId();
    }

    private static Object completion(String step) {
        return Store.<ProcessTask>first(ProcessTask.class, step, "getStepInstanceId").getCompletionStatusVal();
    }

    @Test
    public void aSavedResponseCompletesTheWaitingStepOfTheOrderActionNotADoneStep() throws Exception {
        run("RetrieveSavedAsyncResponses", "", "");
        assertEquals("STEP-RSA-1", revivedFor("STEP-RSA-1"));
        assertEquals(ActivityCompletionStatusTP.Success, completion("STEP-RSA-1"));
        // Changing the task state from SF to CO makes the step a done one, so the rerun must leave
        // no revived message and no completion status for it.
        run("RetrieveSavedAsyncResponses", "<taskState>SF<", "<taskState>CO<");
        assertNull(revivedFor("STEP-RSA-1"));
        assertNull(completion("STEP-RSA-1"));
    }

    @Test
    public void aRevivedOrderActionResumesFromItsOriginalDueDateAndTakesItsSavedResponsesACaseNotOnHoldStopsIt() throws Exception {
        String job = "HoldResumePriorityRequestImpl.reviveOAFromAutoRequest";
        // The pattern reads day, month and two-digit year; it is used only to parse the expected
        // required date below.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
        // The revive job's return value itself is compared with ErrorCode.successCN by equals.
        assertEquals(ErrorCode.successCN, run(job, "", ""));
        OmOrderAction oa = Store.first(OmOrderAction.class, "OA-HRP-1", "getOrderUnitIdVal");
        assertEquals(OrderActionStatusTP.DE, oa.getStatus());
        assertEquals(format.parse("15/03/30 10:00:00"), oa.getServiceRequiredDateVal());
        assertEquals("STEP-HRP-1", revivedFor("STEP-HRP-1"));
        // The version before the held one started after the original due date: one minute after that start.
        run(job, "2030-01-20 08:00:00.0 UTC", "2030-04-01 08:00:00.0 UTC");
        // The order action is looked up again after the rerun instead of reusing the earlier oa.
        oa = Store.first(OmOrderAction.class, "OA-HRP-1", "getOrderUnitIdVal");
        // 1901260860000 ms is the start instant substituted on the previous line plus 60 000 ms,
        // which matches the one-minute rule.
        assertEquals(new java.util.Date(1901260860000L), oa.getServiceRequiredDateVal());
        // The run must throw: fail is reached only if it returns normally, and any
        // RuntimeException is then checked by its exact message.
        try {
            run(job, "<referenceText>OH<", "<referenceText>DE<");
            fail("a case not on hold was resumed");
        } catch (RuntimeException e) {
            assertEquals("Can not revive order action OA-HRP-1", e.getMessage());
            // Launcher.messages() is rendered with toString and searched for message 94 carrying
            // the order action id; the same text is used as the failure message.
            assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 94 [[OA-HRP-1]]"));
        }
    }
}
