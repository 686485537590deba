package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The serviceability results of the product configuration step: the session activity's product components, then the
 * order action component of each activity synchronized with it.
 */
public class GetAPServiceabilityCheckReasultsServiceTest {

    private static List<String> names(String actionType) throws Exception {
        Object output = Launcher.run("GetAPServiceabilityCheckReasultsService",
                new String(Files.readAllBytes(Paths.get("examples/GetAPServiceabilityCheckReasultsService.xml")))
                        .replace("<orderTypeName>PR<", "<orderTypeName>" + actionType + "<"));
        // The names of the output's components in its XML (a component's children come before its own name).
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("<nameX9>(.*?)</nameX9>").matcher(Launcher.xstream().toXML(output));
        while (m.find()) names.add(m.group(1));
        return names;
    }

    @Test
    public void theActivitysComponentsThenEachSynchronizedOrderAction() throws Exception {
        assertEquals(java.util.Arrays.asList("Modem", "Internet 50", "Home Phone"), names("PR"));
    }
}
