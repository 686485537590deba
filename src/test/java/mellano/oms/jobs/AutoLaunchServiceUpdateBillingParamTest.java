/*
 * Runs the update operation on its example with a chosen operation input, then inspects the
 * external operations recorded by ExtOperationBase and the session's message stack. The input is
 * an item id and a limit separated by a semicolon, and the helper puts it in place of the
 * example's AP-UBP-1;30.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.UpdateParameterConsumer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import org.junit.Test;

/** The auto-launch operation that updates the RC suspension limit, from the start: the parameter update sent to CM. */
public class AutoLaunchServiceUpdateBillingParamTest {

    private static Object run(String operationInput) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/AutoLaunchService.updateBillingParam.xml")));
        return Launcher.run("AutoLaunchService.updateBillingParam", input.replace("AP-UBP-1;30", operationInput));
    }

    @Test
    public void sendsTheLimitForTheItemsSubscriberAndFailsWithoutALimit() throws Exception {
        // Counting before the run means only the operation this run adds is checked, whatever
        // earlier tests recorded.
        int before = ExtOperationBase.invoked().size();
        assertSame(ErrorCode.successCN, run("AP-UBP-1;30"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        assertEquals(before + 1, invoked.size());
        // The last recorded operation is the one this run added, read as the parameter-update
        // consumer.
        UpdateParameterConsumer sent = (UpdateParameterConsumer) invoked.get(invoked.size() - 1);
        // The subscriber 700155 is the one the item AP-UBP-1 leads to.
        assertEquals(700155, sent.getSubscriberID());
        assertEquals("RC suspension limit", sent.getParameterName());
        assertEquals(Arrays.asList("30"), Arrays.asList(sent.getParameterValues()));

        List<IlMessage> stack = IlSession.getSession().getMessageStack().messages();
        // The size before the failing run marks where its messages start, so stack.get(messages)
        // is the first message it adds.
        int messages = stack.size();
        // Without the ;limit part the run returns errorCN and raises message 3009.
        assertSame(ErrorCode.errorCN, run("AP-UBP-1"));
        assertEquals(3009, stack.get(messages).getMsgId());
    }
}
