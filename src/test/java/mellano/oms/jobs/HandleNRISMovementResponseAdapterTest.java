/*
 * Runs the NRIS movement response adapter on its example and treats the returned list as the JMS
 * messages it sent. Exactly one TextMessage is expected.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import javax.jms.TextMessage;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The JMS adapter of the NRIS movement response handler, from the start: it sends its inputs under its operation. */
public class HandleNRISMovementResponseAdapterTest {

    @Test
    public void sendsTheInputsUnderTheResponseHandlerOperation() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleNRISMovementResponseAdapter.xml")));
        List<?> sent = (List<?>) Launcher.run("HandleNRISMovementResponseAdapter", input);
        assertEquals(1, sent.size());
        TextMessage message = (TextMessage) sent.get(0);
        // OPR is a string property set on the message, separate from its body, and must carry the
        // full operation name. The body is checked separately for the input's transaction id and
        // serial.
        assertEquals("com.prilano.www.CPEMovementNotificationResponseHandler.handleNRISMovementResponse", message.getStringProperty("OPR"));
        assertTrue(message.getText(), message.getText().contains("<transactionId>TX-5120</transactionId>"));
        assertTrue(message.getText(), message.getText().contains("<serial>SN7716240</serial>"));
    }
}
