/*
 * Runs the NotifyV21 activity, first for a phone line and then with the product name changed to
 * Internet_Line, and collects the CVM requests sent as XML. The phone line sends its mailbox
 * details. The other product completes with Success and adds no request.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.csSvBtCvmMtrxConsumer;
import org.junit.Test;

/** The workflow activity that sends the phone line's attached voicemail boxes to the voicemail platform. */
public class NotifyV21Test {

    /** The CVM requests sent so far, as XML. */
    private static String sent() {
        StringBuilder all = new StringBuilder();
        // Every recorded CVM operation is included, earlier runs as well, so the text grows with
        // each request sent.
        for (ExtOperationBase<?, ?> op : ExtOperationBase.invoked())
            if (op instanceof csSvBtCvmMtrxConsumer)
                all.append(Launcher.xstream().toXML(((csSvBtCvmMtrxConsumer) op).getCVMMtrxRequestType()));
        return all.toString();
    }

    @Test
    public void aPhoneLineSendsItsMailboxToProvideAnotherProductSendsNothing() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifyV21.xml")));
        // Elements 1 and 2 of the result are the completion flag and status texts.
        List<Object> done = Arrays.asList((Object[]) Launcher.run("NotifyV21", input)).subList(1, 3);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), done);
        String out = sent();
        // Checks the account, the subscriber number, the mailbox number, the PR order action type
        // and the attached subscriber's number.
        assertTrue(out, out.contains("<ban>880011</ban>") && out.contains("<subscriber__no>4165550100</subscriber__no>")
                && out.contains("<sub__mailbox>2101</sub__mailbox>") && out.contains("<oRDER__ACTION__TYPE>PR</oRDER__ACTION__TYPE>")
                && out.contains("<att__subscriber__no>4165550177</att__subscriber__no>"));

        done = Arrays.asList((Object[]) Launcher.run("NotifyV21", input.replace("Phone_Line", "Internet_Line"))).subList(1, 3);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), done);
        // An unchanged concatenation proves that the Internet_Line run added no CVM request.
        assertEquals(out, sent());
    }
}
