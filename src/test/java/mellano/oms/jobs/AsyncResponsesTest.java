/*
 * Runs three async-response jobs through the launcher on their examples and inspects what they
 * leave in the store. The delivered helper finds the message kept for a step by correlation id,
 * skipping subscriptions, and returns null when nothing was delivered. Each test runs an example
 * as it is, then again with a change under which the response should not be matched or delivered.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.ExternalMessage;
import org.junit.Test;

/**
 * Async responses, from the start: a response goes to the step whose subscription waits for its correlation id (the
 * subscription is then handled and the message kept for that step); a step's order action is found through its task.
 */
public class AsyncResponsesTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * Returns the first matching entry that is not a subscription, so a waiting subscription with
     * the same id is never mistaken for a delivered message.
     */
    private static ExternalMessage delivered(String correlationId) {
        // Store.where selects the entries whose getCorrelationId value equals the given id, and
        // subscriptions can come back from this query too, hence the instanceof check.
        for (ExternalMessage each : Store.<ExternalMessage>where(ExternalMessage.class, correlationId, "getCorrelationId"))
            if (!(each instanceof AsyncMessageSubscription)) return each;
        return null;
    }

    @Test
    public void theTaskOfAStepGivesItsOrderActionNoneForAnUnknownStep() throws Exception {
        String job = "NotifyCaseClosureServiceMessageHandler.getProcessObjIDsBySenderID", input = example(job);
        assertEquals(Collections.singletonList("OA-NCC-1"), Launcher.run(job, input));
        // A step id the store does not know makes the job return null instead of an empty list.
        assertNull(Launcher.run(job, input.replace("<string>STEP-NCC-1", "<string>STEP-NCC-9")));
    }

    @Test
    public void aRevivedCaseClosureGoesToTheStepWaitingForItsCase() throws Exception {
        String job = "NotifyCaseClosureServiceMessageHandler.processRevivedRequests";
        Launcher.run(job, example(job));
        // The step that was waiting for CASE-NCC-1 is the one that now holds the kept message.
        assertEquals("STEP-NCC-2", delivered("CASE-NCC-1").getStepInstanceId());
        // The message type becomes OtherNotification, and the case moves to a fresh id so that the
        // message delivered by the first run cannot satisfy the check below.
        Launcher.run(job, example(job).replace("<messageType>CaseClosureNotification</messageType>\n      <receiverId", "<messageType>OtherNotification</messageType>\n      <receiverId").replace("CASE-NCC-1", "CASE-NCC-2"));
        assertNull(delivered("CASE-NCC-2"));
    }

    @Test
    public void anActivationResponseGoesToItsStepUnlessTheResponseWasHandledAlready() throws Exception {
        String input = example("NotifyActivationOrderServiceImpl");
        Launcher.run("NotifyActivationOrderServiceImpl", input);
        assertEquals("STEP-NAO-1", delivered("7700320").getStepInstanceId());
        // SF becomes CO and the correlation id becomes a new one, so the message kept from the
        // first run cannot be found, and no delivery is expected.
        Launcher.run("NotifyActivationOrderServiceImpl", input.replace(">SF<", ">CO<").replace("7700320", "7700321"));
        assertNull(delivered("7700321"));
    }
}
