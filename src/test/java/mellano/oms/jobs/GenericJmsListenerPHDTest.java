/*
 * Covers two jobs. For GenericJmsListenerPHD, the one reply sent is checked for its queue and its
 * text. For ConnectorInitializerPHD.showIncomingInterfacesMap, the printed map of interface class
 * to contract names follows the contracts in the example, and the job fails with
 * ManagementException when the queue-info element is renamed.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import javax.jms.TextMessage;
import mellano.epi.host.Launcher;
import mellano.epi.management.ManagementException;
import org.junit.Test;

/**
 * The generic JMS listener, from the start: the text message names the contract, its request and context; the
 * configured class runs it and the response goes back on the contract's reply queue.
 */
public class GenericJmsListenerPHDTest {

    private static String reply(String input) throws Exception {
        List<?> sent = (List<?>) Launcher.run("GenericJmsListenerPHD", input);
        // Every call must send exactly one message, and its destination must print as the
        // contract's reply queue name.
        assertEquals(1, sent.size());
        TextMessage reply = (TextMessage) sent.get(0);
        assertEquals("IVRInterfaceExtReplyQueue", String.valueOf(reply.getJMSDestination()));
        return reply.getText();
    }

    @Test
    public void theChangeMsisdnRequestIsAnsweredOnItsReplyQueue() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GenericJmsListenerPHD.txt")));
        String out = reply(input);
        assertTrue(out, out.startsWith("<Interface><ChangeMSISDN><ChangeMSISDNResponse><responseFailure>"));
        assertTrue(out, out.contains("<errorCode>INVALID_TICKET-3004561234</errorCode>"));
        // Changing the number in the request changes the error code, so the code is built from the
        // request's own number.
        out = reply(input.replace("3004561234", "3004561299"));
        assertTrue(out, out.contains("<errorCode>INVALID_TICKET-3004561299</errorCode>"));
    }

    @Test
    public void theConnectorsIncomingInterfacesPrintWithTheirContracts() throws Exception {
        String job = "ConnectorInitializerPHD.showIncomingInterfacesMap";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        assertEquals("{mellano.oms.api.IVRInterfaceExtCls=[ChangeMSISDN, ChangePlan]}", ((Object[]) Launcher.run(job, input))[0]);
        // Removing the ChangePlan line, newline included (the example's line ending must match
        // exactly), leaves only ChangeMSISDN in the map.
        assertEquals("{mellano.oms.api.IVRInterfaceExtCls=[ChangeMSISDN]}",
                ((Object[]) Launcher.run(job, input.replace("<string>ChangePlan</string>\n", "")))[0]);
        assertThrows(ManagementException.class, () -> Launcher.run(job, input.replace("OutboundQueueInfo", "OutboundQueues")));
    }
}
