package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The async-response algorithm that validates a port-in order action against the porting system. */
public class ValidatePortInAlgTest {

    private static Object run(String orderType) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ValidatePortInAlg.xml")));
        return ((Object[]) Launcher.run("ValidatePortInAlg", input.replace(">PI<", ">" + orderType + "<")))[0];
    }

    @Test
    public void aPortInTheValidationDoesNotConfirmFailsAndOtherOrdersPass() throws Exception {
        assertEquals(false, run("PI"));
        assertEquals(true, run("PR"));
    }
}
