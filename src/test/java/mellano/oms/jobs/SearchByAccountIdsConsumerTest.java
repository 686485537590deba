package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.services.cust.ARServicesDomain;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.SearchByAccountIdsConsumer;
import org.junit.Test;

/** The AIF consumer of the account search, from the start: it creates its operation inputs by class name and keeps the account ids. */
public class SearchByAccountIdsConsumerTest {

    @Test
    public void theInputsAreCreatedByNameAndTheAccountsKept() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/SearchByAccountIdsConsumer.xml")));
        SearchByAccountIdsConsumer consumer = (SearchByAccountIdsConsumer) Launcher.run("SearchByAccountIdsConsumer", input);
        assertTrue(String.valueOf(consumer.operationInputs), consumer.operationInputs instanceof ARServicesDomain.AccountServicesSearchByAccountIdsInputs);
        assertEquals(2, consumer.getAccountIDs().size());
        assertTrue(consumer.getAccountIDs().contains("880011"));
    }
}
