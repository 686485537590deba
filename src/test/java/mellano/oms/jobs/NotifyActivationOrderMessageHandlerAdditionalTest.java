/*
 * Runs createExternalMessage of the additional activation handler on an example response,
 * substituting a different order id for each call, and checks the correlation id and message type
 * in the serialized result.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The additional activation response handler, from the start: the external message it makes of an activation response. */
public class NotifyActivationOrderMessageHandlerAdditionalTest {

    private static String run(String orderId) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifyActivationOrderMessageHandlerAdditional.createExternalMessage.xml")));
        // Every occurrence of 7700310A2 in the example is replaced, so the order id changes
        // consistently throughout the input.
        return Launcher.xstream().toXML(Launcher.run("NotifyActivationOrderMessageHandlerAdditional.createExternalMessage", input.replace("7700310A2", orderId)));
    }

    @Test
    public void anAdditionalResponseIsCorrelatedByItsOrderActionAndOtherResponsesByTheirId() throws Exception {
        // An id ending in A2 is correlated without that suffix (7700310A2 gives 7700310) and is
        // typed RequestActivationMessageAdd.
        String additional = run("7700310A2");
        assertTrue(additional, additional.contains("<correlationId>7700310</correlationId>")
                && additional.contains("<messageType>RequestActivationMessageAdd</messageType>"));
        // An id without the suffix is used unchanged as the correlation id.
        String plain = run("7700311");
        assertTrue(plain, plain.contains("<correlationId>7700311</correlationId>"));
    }
}
