package mellano.oms.jobs;

import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** The AIF JMS handler of the NRIS inventory-movement response, called with a text message as the host does. */
public class NRISMovementResponseHandlerTest {

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/NRISMovementResponseHandler.xml")));
    }

    @Test
    public void wellFormedResponseIsHandled() throws Exception {
        assertSame(ErrorCode.successCN, Launcher.run("NRISMovementResponseHandler", example()));
    }

    @Test
    public void repeatedElementFailsTheResponse() throws Exception {
        String twice = example().replace("<soap:Processed>Yes</soap:Processed>",
                "<soap:Processed>Yes</soap:Processed><soap:Processed>No</soap:Processed>");
        assertSame(ErrorCode.errorCN, Launcher.run("NRISMovementResponseHandler", twice));
    }
}
