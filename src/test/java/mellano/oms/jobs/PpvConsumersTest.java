/*
 * Runs three pay-per-view jobs from their example XML and compares what they send as
 * whitespace-free serialized text. It also checks the box controller id read back from the answer,
 * and the JMS text message the adapter produces.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.GetBoxControllerIdConsumer;
import org.junit.Test;

/** The pay-per-view operations: the project's value maps (PPVFilters) build the request and read the answer. */
public class PpvConsumersTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void theBoxControllerIdIsTheAnsweredServicesAttribute() throws Exception {
        GetBoxControllerIdConsumer consumer = (GetBoxControllerIdConsumer) run("GetBoxControllerIdConsumer");
        String sent = Launcher.xstream().toXML(consumer.operationInputs).replaceAll("\\s", "");
        // The filter must serialize as attribute name, then operator, then value, in exactly this
        // order.
        assertTrue(sent, sent.contains("<attributeName>CustomerID</attributeName><conditionOperator>=</conditionOperator><conditionValue><value>CUST-BC-1</value>"));
        assertEquals("BC-4411", consumer.getBoxControllerId());
    }

    @Test
    public void aCancelledOrderedPpvIsSentAsItsCancellation() throws Exception {
        String sent = Launcher.xstream().toXML(run("ProvideCancelPPVOrdersConsumer")).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<activityType>CancelOPPV</activityType>"));
        // The expected text includes the serialized reference from the condition back to its
        // group, so it changes if the request's nesting changes.
        assertTrue(sent, sent.contains("<attributeName>Serial_Number</attributeName><conditionGroupreference=\"../../..\"/><conditionOperator>=</conditionOperator><conditionValue>STB-0091</conditionValue>"));
        // The three strings must appear next to each other in this order.
        assertTrue(sent, sent.contains("<string>oss_status_Completed</string><string>oss_status_Failed</string><string>Rejected</string>"));
    }

    @Test
    public void theCancellationsOperationInputsGoOnTheQueueUnderItsOperation() throws Exception {
        // The adapter run returns a list whose first element is a javax.jms.TextMessage. Its OPR
        // string property must name the operation the inputs go under.
        javax.jms.TextMessage sent = (javax.jms.TextMessage) ((java.util.List<?>) run("ProvideCancelPPVOrdersAdapter")).get(0);
        assertEquals("rogers.orchestration.smm.services.servicedomain.SupportMaintenanceOrderSvc.requestSupportMaintenanceOrder", sent.getStringProperty("OPR"));
        // The message body carries the same cancellation inputs, compared with whitespace removed.
        String text = sent.getText().replaceAll("\\s", "");
        assertTrue(text, text.contains("<activityType>CancelOPPV</activityType>") && text.contains("<conditionValue>STB-0091</conditionValue>"));
    }
}
