package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.services.cust.ARServicesDomain;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.SearchByAccountIdsConsumer;
import org.junit.Test;

/**
 * The AIF consumer of the account search, from the start: it creates its operation inputs by class name, sends the
 * account ids in them and receives the accounts the run answers.
 */
public class SearchByAccountIdsConsumerTest {

    @Test
    public void theAccountIdsAreSentAndTheAccountsReceived() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/SearchByAccountIdsConsumer.xml")));
        SearchByAccountIdsConsumer consumer = (SearchByAccountIdsConsumer) Launcher.run("SearchByAccountIdsConsumer", input);
        Set<?> sent = consumer.operationInputs.getMAccountIDs();
        assertEquals(Set.of("880011", "880012"), new TreeSet<>(sent));
        assertEquals(1, consumer.getAccounts().length);
        assertEquals('Y', consumer.getAccounts()[0].getCollectionIndicator());
    }
}
