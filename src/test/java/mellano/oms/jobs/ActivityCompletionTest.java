/*
 * Tests two jobs through Launcher with example inputs: SetAsyncRespActCompletionStatusAlgImpl.run,
 * checked through its returned flag and the first task of the algorithm's process object, and
 * OmsActivityLayerImpl.onActivityCompletion, checked through the OrderingAlert instances in Store.
 * Each case changes the example by plain text replacement before running it. The alert tests share
 * the reference AP-OAL-1 and remove its Store instances and X_TBALERT rows in a finally block, so
 * a failed assertion does not leave alerts behind for the next test.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Instances;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.ofc.process.ProcessTask;
import mellano.oms.cust.algorithms.SetAsyncRespActCompletionStatusAlgImpl;
import mellano.oms.cust.osact.foundation.alerts.OrderingAlert;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import org.junit.Test;

/** An activity's completion: the waiting async-response step completes with the status a response names; the activity layer keeps the activity's alerts. */
public class ActivityCompletionTest {

    private static String input(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static ProcessTask task(Object[] out) {
        // out[1] is the algorithm instance the job ran; the cast fails with ClassCastException if
        // the job returns anything else in that slot.
        return (ProcessTask) ((SetAsyncRespActCompletionStatusAlgImpl) out[1]).getDataObj().getprocessObject().getTasks().get(0);
    }

    @Test
    public void theWaitingStepCompletesWithTheStatusTheReferenceTextNames() throws Exception {
        String job = "SetAsyncRespActCompletionStatusAlgImpl.run", input = input(job);
        // out[0] is the job's boolean result; the same list compare checks it together with the
        // task's completion status and state.
        Object[] out = (Object[]) Launcher.run(job, input);
        assertEquals(Arrays.asList(true, ActivityCompletionStatusTP.Success, AssignmentStateTP.CO),
                Arrays.asList(out[0], task(out).getCompletionStatusVal(), task(out).getTaskState()));
        // Only the status text in the reference changes, so the same waiting task now completes
        // with Failure.
        out = (Object[]) Launcher.run(job, input.replace(">Success<", ">Failure<"));
        assertEquals(ActivityCompletionStatusTP.Failure, task(out).getCompletionStatusVal());
        // no step waits: nothing completes, nothing is committed
        out = (Object[]) Launcher.run(job, input.replace(">SF<", ">CO<"));
        assertEquals(Arrays.asList(false, null), Arrays.asList(out[0], task(out).getCompletionStatusVal()));
    }

    @Test
    public void theActivitysAlertIsCreatedOnItsProductOrUpdatesTheOneItHas() throws Exception {
        String job = "OmsActivityLayerImpl.onActivityCompletion", input = input(job);
        // The connection opened before the first run is reused for the insert that sets up the
        // second run.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            Launcher.run(job, input);
            // Store.where picks the alerts whose getRefId value equals AP-OAL-1.
            List<OrderingAlert> alerts = Store.where(OrderingAlert.class, "AP-OAL-1", "getRefId");
            assertEquals(1, alerts.size());
            OrderingAlert alert = alerts.get(0);
            assertEquals(Arrays.asList("ACCT002", "SUB-OAL-1", "150.00", "ON", "STEP-OAL-1"),
                    Arrays.asList(alert.getAlertCode(), alert.getExtRefId(), alert.getParam1(), alert.getStatus(), alert.getContextId()));
            // Removing the alert the first run made from Store leaves the inserted X_TBALERT row
            // as the only alert the second run can find.
            Instances.delete(alert);
            // the product's alert of that code (its row) is updated, no other is made
            s.execute("INSERT INTO X_TBALERT (ALERT_CODE, REF_ID, STATUS) VALUES ('ACCT002', 'AP-OAL-1', 'ON')");
            Launcher.run(job, input.replace(">ON<", ">OFF<"));
            alerts = Store.where(OrderingAlert.class, "AP-OAL-1", "getRefId");
            assertEquals(1, alerts.size());
            // The row was inserted without an external reference, so a null there shows the stored
            // alert was updated rather than a new one made; param1 still comes from the input.
            assertEquals(Arrays.asList(null, "OFF", "150.00"), Arrays.asList(alerts.get(0).getExtRefId(), alerts.get(0).getStatus(), alerts.get(0).getParam1()));
        } finally {
            // Runs whether or not the assertions passed, clearing Store first and the table
            // second.
            for (Object alert : Store.where(OrderingAlert.class, "AP-OAL-1", "getRefId")) Instances.delete(alert);
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM X_TBALERT WHERE REF_ID = 'AP-OAL-1'");
            }
        }
    }

    @Test
    public void anAlertOfAProductThatIsNotItsMainItemIsFoundAndUpdated() throws Exception {
        // The main item stops being an XStream reference to the enclosing product (..) and becomes
        // a separate product AP-OAL-M, so the alert's product is not its own main item.
        String job = "OmsActivityLayerImpl.onActivityCompletion", input = input(job).replace(
                "<mainItem class=\"mellano.oms.cust.osproduct.ApTechImpl\" reference=\"..\"/>",
                "<mainItem class=\"mellano.oms.cust.osproduct.ApTechImpl\"><aPIdVal>AP-OAL-M</aPIdVal></mainItem>");
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The alert exists only as a row; the run must find it through the product AP-OAL-1
            // and switch it to OFF.
            s.execute("INSERT INTO X_TBALERT (ALERT_CODE, REF_ID, STATUS) VALUES ('ACCT002', 'AP-OAL-1', 'ON')");
            Launcher.run(job, input.replace(">ON<", ">OFF<"));
            List<OrderingAlert> alerts = Store.where(OrderingAlert.class, "AP-OAL-1", "getRefId");
            assertEquals(1, alerts.size());
            assertEquals(Arrays.asList(null, "OFF"), Arrays.asList(alerts.get(0).getExtRefId(), alerts.get(0).getStatus()));
        } finally {
            for (Object alert : Store.where(OrderingAlert.class, "AP-OAL-1", "getRefId")) Instances.delete(alert);
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM X_TBALERT WHERE REF_ID = 'AP-OAL-1'");
            }
        }
    }
}
