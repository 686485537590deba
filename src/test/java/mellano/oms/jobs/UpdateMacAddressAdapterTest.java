/*
 * Runs UpdateMacAddressAdapter on its example input, once as it is and once with the body removed.
 * The first test reads the single JMS text message returned and checks its operation property and
 * the XML it carries. The second expects a NullPointerException and checks through Jms.sent() that
 * no message went out.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import javax.jms.TextMessage;
import mellano.epi.host.Jms;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The JMS adapter that asks EIF to update a device's MAC address, from the start: the message it puts on the queue. */
public class UpdateMacAddressAdapterTest {

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/UpdateMacAddressAdapter.xml")));
    }

    @Test
    public void sendsTheUpdateAsXmlUnderTheEifOperation() throws Exception {
        // The job returns the messages it sent, and exactly one is expected.
        List<?> sent = (List<?>) Launcher.run("UpdateMacAddressAdapter", example());
        assertEquals(1, sent.size());
        TextMessage message = (TextMessage) sent.get(0);
        assertEquals("com.prilano.www.eif.MacAddressUpdateInterface.macAddressUpdate", message.getStringProperty("OPR"));
        String xml = message.getText();
        // The expected text includes the escaped ampersand and the space-plus-newline between
        // elements, so it pins the exact serialised form and not only the values.
        assertTrue(xml, xml.contains("<SKU>MODEM-D3&amp;WIFI</SKU> \n<SerialNumber>SN-55120</SerialNumber>"));
        assertTrue(xml, xml.contains("<ToMACAddress>00:1A:2B:3C:4D:9F</ToMACAddress> \n<Timestamp>2024-06-11</Timestamp>"));
    }

    @Test
    public void withoutABodyTheFailureReachesTheCallerAndNothingIsSent() throws Exception {
        try {
            // (?s) lets the pattern match a body that spans several lines, so the whole BODY
            // element is removed.
            Launcher.run("UpdateMacAddressAdapter", example().replaceAll("(?s)<BODY>.*</BODY>", ""));
            fail("no body was converted");
        } catch (NullPointerException e) {
            // Checked inside the catch, so the count is taken after the failure.
            assertEquals(0, Jms.sent().size());
        }
    }
}
