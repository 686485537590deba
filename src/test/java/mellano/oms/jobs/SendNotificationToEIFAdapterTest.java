/*
 * Runs the EIF notification adapter job and inspects the list it returns as the sent JMS messages:
 * a single TextMessage with an OPR property and an XML body. The second test counts entries on the
 * session's message stack before and after a run with the BODY removed.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import javax.jms.TextMessage;
import mellano.epi.host.Launcher;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import org.junit.Test;

/** The JMS adapter that tells EIF about an inventory movement, from the start: the message it puts on the queue. */
public class SendNotificationToEIFAdapterTest {

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/SendNotificationToEIFAdapter.xml")));
    }

    @Test
    public void sendsTheMovementAsXmlUnderTheEifOperation() throws Exception {
        List<?> sent = (List<?>) Launcher.run("SendNotificationToEIFAdapter", example());
        assertEquals(1, sent.size());
        TextMessage message = (TextMessage) sent.get(0);
        assertEquals("com.prilano.www.CPEMovementNotificationsInterfaceEIF.SendNotification", message.getStringProperty("OPR"));
        String xml = message.getText();
        // The fragments include the exact spaces and line breaks between elements, and the special
        // characters must appear escaped as &amp;, &lt; and &gt;.
        assertTrue(xml, xml.contains("<TransactionId>TX-7731</TransactionId>  \n<TransactionDate>2024-03-05 14:30:00</TransactionDate>"));
        assertTrue(xml, xml.contains("<FromLocator/> \n<ToOrganization>CUST</ToOrganization>"));
        assertTrue(xml, xml.contains("<ToLocator/> \n<SKU>STB-HD&amp;DVR</SKU>"));
        assertTrue(xml, xml.contains("<UserId>tech&lt;42&gt;</UserId> \n</InventoryMovementRequest>"));
    }

    @Test
    public void withoutABodyNothingIsSentAndTheFailureIsOnTheStack() throws Exception {
        // The same list object is read again after the run, so this test relies on it reflecting
        // later additions; taking the size first ignores messages left by earlier tests.
        List<IlMessage> stack = IlSession.getSession().getMessageStack().messages();
        int before = stack.size();
        String input = example().replaceAll("(?s)<BODY>.*</BODY>", "");
        assertEquals(0, ((List<?>) Launcher.run("SendNotificationToEIFAdapter", input)).size());
        assertEquals(before + 1, stack.size());
        // The new entry sits at index before, the old size, so get(before) is the message this run
        // added.
        assertEquals(3009, stack.get(before).getMsgId());
    }
}
