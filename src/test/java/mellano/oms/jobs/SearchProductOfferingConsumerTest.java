/*
 * Runs the product offering consumer job on its example input with the check flag flipped from
 * true to false, then reads the consumer's operationInputs field to see the values its input
 * mapping set.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.services.marketsalesdomain.guidedselling.GuidedSellingSvcSearchProductOfferingInputs;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.SearchProductOfferingConsumer;
import org.junit.Test;

/** The AIF consumer of the product offering search, from the start: its input mapping fills the operation inputs. */
public class SearchProductOfferingConsumerTest {

    @Test
    public void theSearchValuesReachTheOperationInputs() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/SearchProductOfferingConsumer.xml")));
        SearchProductOfferingConsumer consumer = (SearchProductOfferingConsumer) Launcher.run("SearchProductOfferingConsumer",
                input.replace("<m__checkCustomerProductOffering>true", "<m__checkCustomerProductOffering>false"));
        GuidedSellingSvcSearchProductOfferingInputs sent = consumer.operationInputs;
        // Boolean.FALSE is compared by equals, so a null flag fails as surely as a true one.
        assertEquals(Boolean.FALSE, sent.getCheckCustomerProductOffering());
        // The read mask comes from the example unchanged.
        assertEquals("SUMMARY", sent.getOfferingReadMask().getValue());
    }
}
