/*
 * Runs the web-service and worker cancel jobs on their example inputs and compares the XStream
 * form of the response. xml() strips all whitespace, so expected fragments are written without
 * spaces, including inside texts such as "Ordercannotbecancelled" and the attribute written as
 * orderStatusX11class. The worker test also covers cancelling a single order action and an unknown
 * order id.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.osact.cancelorderaction.CancelOrderActionWorker;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import org.junit.Test;

/** An order action or a whole order cancelled on request: the response gives the order and its status. */
public class CancelOrderActionTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * \s also removes the spaces inside element text and between an element name and its
     * attributes.
     */
    private static String xml(Object response) {
        return Launcher.xstream().toXML(response).replaceAll("\\s", "");
    }

    @Test
    public void theOrderOfTheCancelledOrderActionIsCancelledWhenNoneOfItsOrderActionsIsLeft() throws Exception {
        String job = "CancelOrderActionWebService";
        String out = xml(Launcher.run(job, example(job)));
        assertTrue(out, out.contains("<errorCodeX11>0</errorCodeX11><errorDescriptionX11>SUCCESS</errorDescriptionX11><orderIDX11>ORD-COA-1</orderIDX11><orderStatusX11class=\"string\">CA</orderStatusX11>"));
        // The same request against an order action already CA is refused with error code 1.
        out = xml(Launcher.run(job, example(job).replace("<orderActionStatusVal>IN</orderActionStatusVal>", "<orderActionStatusVal>CA</orderActionStatusVal>")));
        assertTrue(out, out.contains("<errorCodeX11>1</errorCodeX11><errorDescriptionX11>Ordercannotbecancelled,orderalreadycancelled</errorDescriptionX11>"));
    }

    @Test
    public void theWorkerCancelsEachOrderActionOfTheOrderOrTheOneAsked() throws Exception {
        String job = "CancelOrderActionWorker";
        // The worker is element 1 of the job's result, and its response holds the outcome.
        String out = xml(((CancelOrderActionWorker) ((Object[]) Launcher.run(job, example(job)))[1]).getCancelOaResponse());
        assertTrue(out, out.contains("<orderIDX11>ORD-CAW-1</orderIDX11><orderStatusX11class=\"string\">CA</orderStatusX11>"));
        // Adding orderActionIDX11 right after the order id restricts the cancel to OA-CAW-2, so
        // the order stays IN.
        out = xml(((CancelOrderActionWorker) ((Object[]) Launcher.run(job, example(job).replace("</orderIDX11>", "</orderIDX11><orderActionIDX11>OA-CAW-2</orderActionIDX11>")))[1]).getCancelOaResponse());
        assertTrue(out, out.contains("<orderIDX11>ORD-CAW-1</orderIDX11><orderStatusX11class=\"string\">IN</orderStatusX11>"));
        try {
            Launcher.run(job, example(job).replace("<orderIDX11>ORD-CAW-1<", "<orderIDX11>ORD-CAW-9<"));
            fail("an unknown order cancelled");
        } catch (FatalErrorDuringRequestHandlingException e) {
            // The message keeps its 011__ prefix, so startsWith is checked rather than equality.
            assertTrue(e.getMessage(), e.getMessage().startsWith("011__Order ORD-CAW-9 was not found"));
        }
    }
}
