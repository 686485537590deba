package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** An AIF consumer without createAndInit (aif kind): set up by setInput() as its callers do, its value map sends the payment id. */
public class FindPaymentByPaymentIdTest {

    @Test
    public void theOperationInputsCarryThePaymentId() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/FindPaymentByPaymentId.xml")));
        String sent = Launcher.xstream().toXML(Launcher.run("FindPaymentByPaymentId", input));
        assertTrue(sent, sent.replaceAll("\\s", "").contains("<paymentIdInfo><paymentId>4711</paymentId></paymentIdInfo>"));
    }
}
