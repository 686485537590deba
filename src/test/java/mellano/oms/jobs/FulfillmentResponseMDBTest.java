/*
 * Runs the FulfillmentResponseMDB job on an example XML whose AssignmentState is rewritten for
 * each case, then reads the external ID key of the first product order item in the response. One
 * case expects the key to change and the other expects it to stay as it was.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.services.servicedomain.FulfillmentOperationResponse;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The fulfillment response listener (jms kind, object message): a port-in awaiting its final response is marked P. */
public class FulfillmentResponseMDBTest {

    /**
     * Only the exact text AssignmentState">SF< is replaced, so state SF runs the example
     * unchanged.
     */
    private static String key(String state) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/FulfillmentResponseMDB.xml")))
                .replace("AssignmentState\">SF<", "AssignmentState\">" + state + "<");
        FulfillmentOperationResponse response = (FulfillmentOperationResponse) Launcher.run("FulfillmentResponseMDB", input);
        return response.getProductOrderItemResponse()[0].getExternalID().getKey();
    }

    @Test
    public void aPortInWithItsFinalResponsePendingGetsThePortInKey() throws Exception {
        assertEquals("4100P", key("SF"));
    }

    @Test
    public void aCompletedFinalResponseLeavesTheKey() throws Exception {
        assertEquals("OA4100", key("CO"));
    }
}
