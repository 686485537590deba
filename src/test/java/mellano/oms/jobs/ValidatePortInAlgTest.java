package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import org.junit.Test;

/**
 * The async-response algorithm that validates a port-in order action against the porting system (its answer given
 * with the input) and notifies the fulfillment system of the outcome.
 */
public class ValidatePortInAlgTest {

    private static Object run(String input) throws Exception {
        return ((Object[]) Launcher.run("ValidatePortInAlg", input))[0];
    }

    @Test
    public void aValidPortInIsNotifiedAndARejectedOneFails() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ValidatePortInAlg.xml")));
        assertEquals(true, run(input));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        String sent = Launcher.xstream().toXML(invoked.get(invoked.size() - 2).operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<mMSISDN>56911112222</mMSISDN><mNIP>4471</mNIP><mExternalProvider>ENTEL</mExternalProvider>"));
        String notified = Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
        assertTrue(notified, notified.contains("<status>Valid</status><type>ValidatePortin</type>"));
        assertEquals(false, run(input.replace("<mStatus>Valid</mStatus>", "<mStatus>Rejected</mStatus>")));
        assertEquals(true, run(input.replace(">PI<", ">PR<")));
        // a debt with cents is a valid answer as well
        assertEquals(true, run(input.replace("<mDebtValue>0</mDebtValue>", "<mDebtValue>150.50</mDebtValue>")));
    }
}
