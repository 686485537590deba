/*
 * Feeds the GenericJmsListenerAndDispatcherPHD job an example message whose contract prefix
 * ChangeMSISDN@~@ is swapped for each case, and inspects the list of messages the job sent. The
 * change-MSISDN case first needs the IVR SQL rows and a host.tickets entry, then looks up the
 * created order action by the ID in the reply.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import javax.jms.TextMessage;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/** The generic JMS listener, from the start: its dispatcher runs in a session and replies for the message's contract. */
public class GenericJmsListenerAndDispatcherPHDTest {

    private static List<?> run(String contract) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GenericJmsListenerAndDispatcherPHD.xml")));
        // Replacing with an empty string removes the contract prefix entirely, which is how the
        // last test builds a message the listener sends nothing for.
        return (List<?>) Launcher.run("GenericJmsListenerAndDispatcherPHD", input.replace("ChangeMSISDN@~@", contract));
    }

    @Test
    public void theChangeMsisdnRequestIsAnsweredWithItsChangeOrder() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.changeMSISDN.sql'");
        }
        // Appends to any existing host.tickets value instead of overwriting it, so tickets listed
        // earlier stay listed; the system property remains set for the rest of the JVM.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-LISTED");
        String reply = ((TextMessage) run("ChangeMSISDN@~@").get(0)).getText();
        // Keeps only the text of the orderActionID element; (?s) lets .* cross line breaks. If no
        // element matched, the whole reply would be returned and the lookup would find nothing.
        String id = reply.replaceAll("(?s).*<orderActionID>([^<]*)</orderActionID>.*", "$1");
        OmOrderAction oa = OmOrderAction.findOrderActionByID(id);
        assertTrue(reply, oa != null && "CH".equals(oa.getOrderTypeNameVal().getCode()) && "3009876543".equals(oa.getAPITEM_RELVal().getAttribute("MSISDN")));
    }

    @Test
    public void aContractNoListenerServesIsAnsweredWithTheErrorAndAnUnreadableMessageNotAtAll() throws Exception {
        List<?> sent = run("ChangeMSISDNX@~@");
        assertEquals(1, sent.size());
        assertEquals("java.lang.IllegalArgumentException: No relevant class is found for the specified operation name: ChangeMSISDNX",
                ((TextMessage) sent.get(0)).getText());
        assertEquals(0, run("").size()); // contract, data and context are not all there
    }
}
