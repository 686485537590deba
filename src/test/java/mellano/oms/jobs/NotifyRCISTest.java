/*
 * Runs the NotifyRCIS workflow activity on an example order action and reads the subscription
 * request it sends from the list of operations ExtOperationBase has recorded. Each test notes the
 * list's size first, so the entry at that index is the request from its own run. The second test
 * inserts a city element into the address to see where the city is sent.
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
import mellano.oms.cust.aif.consumer.RCISAddUpdateSubscriber;
import org.junit.Test;
import org.openuri.www.RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs;

/** The workflow activity that tells RCIS about a subscription, from the start: what it sends for a cancelled order action. */
public class NotifyRCISTest {

    @Test
    public void aCancelledOrderActionSendsItsProductAsItStands() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifyRCIS.xml")));
        // Earlier runs leave their operations in the shared list, so this run's request is the one
        // at index before.
        int before = ExtOperationBase.invoked().size();
        Object[] result = (Object[]) Launcher.run("NotifyRCIS", input);
        // Elements 1 and 2 of the result are the completion flag and status texts.
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // Exactly one external call is made for the cancelled order action.
        assertEquals(before + 1, invoked.size());
        String sent = Launcher.xstream().toXML(((RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs)
                ((RCISAddUpdateSubscriber) invoked.get(before)).operationInputs).getRequest());
        assertTrue(sent, sent.contains("<cBPID>CUST-3301</cBPID>"));
        assertTrue(sent, sent.contains("<streetName>King St W</streetName>"));
        assertTrue(sent, sent.contains("<description>Home Phone Basic</description>"));
        assertTrue(sent, sent.contains(">4165550188</subscriptionID>")); // a phone line's key is its number
        // The consumer keeps the response it received, so the returned header status can be
        // checked after the run.
        assertEquals("Success", ((RCISAddUpdateSubscriber) invoked.get(before)).getResponse().getResponseHeader().getStatus());
    }

    @Test
    public void theAddressCityIsSentAsCityNotAsStreet() throws Exception {
        // The city element is placed just before the street element, and the street value stays as
        // it was.
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifyRCIS.xml")))
                .replace("<streetVal>", "<cityVal>Toronto</cityVal><streetVal>");
        int before = ExtOperationBase.invoked().size();
        Launcher.run("NotifyRCIS", input);
        String sent = Launcher.xstream().toXML(((RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs)
                ((RCISAddUpdateSubscriber) ExtOperationBase.invoked().get(before)).operationInputs).getRequest());
        assertTrue(sent, sent.contains("<city>Toronto</city>") && sent.contains("<streetName>King St W</streetName>"));
    }
}
