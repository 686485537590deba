package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The workflow activity that closes the customer profile of an order: it checks each order action of the order (the one
 * it runs on and the others the order holds) and aligns the customer's shared products.
 */
public class HandleCustomerProfileImplTest {

    private static Object[] run(String input) throws Exception {
        return (Object[]) Launcher.run("HandleCustomerProfileImpl", input);
    }

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/HandleCustomerProfileImpl.xml")));
    }

    @Test
    public void theOrdersOrderActionsPassAndTheActivityCompletes() throws Exception {
        Object[] result = run(example());
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
    }

    @Test
    public void anotherOrderActionOfTheOrderIsCheckedToo() throws Exception {
        Object[] result = run(example().replace("HCP-", "HCQ-").replace("<productDefinition><captionVal>Mobile</captionVal></productDefinition>", ""));
        assertEquals("complete=false", result[1]);
        assertTrue(Launcher.messages().toString().contains("3009"));
    }
}
