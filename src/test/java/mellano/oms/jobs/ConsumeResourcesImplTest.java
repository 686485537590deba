package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The activity that consumes the resources of the order action's product and updates their hierarchies. */
public class ConsumeResourcesImplTest {

    @Test
    public void theResourcesAreConsumedAndTheActivityCompletes() throws Exception {
        Object[] result = (Object[]) Launcher.run("ConsumeResourcesImpl", new String(Files.readAllBytes(Paths.get("examples/ConsumeResourcesImpl.xml"))));
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
    }
}
