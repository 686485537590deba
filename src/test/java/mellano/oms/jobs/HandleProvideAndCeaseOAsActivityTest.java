package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The hold activity that completes a cease, and a provide whose MSISDN has nothing assigned to cease. */
public class HandleProvideAndCeaseOAsActivityTest {

    private static List<Object> run(String orderType) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleProvideAndCeaseOAsActivity.xml")));
        return Arrays.asList((Object[]) Launcher.run("HandleProvideAndCeaseOAsActivity", input.replace(">CE<", ">" + orderType + "<"))).subList(1, 3);
    }

    @Test
    public void aCeaseAndAProvideWithNothingToCeaseCompleteWithSuccess() throws Exception {
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("CE"));
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("PR"));
        assertEquals(Arrays.asList("complete=false", "status=null"), run("CH"));
    }
}
