/*
 * Runs the thread-finished service on its example with the parent activity's flag set to true or
 * false and compares the service's whole XStream output, whitespace removed, against the expected
 * output element holding that same flag.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** A CIH service reading the session's activity, which the input gives as the CRM layer sets it before execute(). */
public class CheckIfThreadFinishedServiceTest {

    private static String finished(String parentFinished) throws Exception {
        // Every ">true<" in the example becomes the given value, so the parent activity's
        // serviceability flag is what changes.
        String input = new String(Files.readAllBytes(Paths.get("examples/CheckIfThreadFinishedService.xml")))
                .replace(">true<", ">" + parentFinished + "<");
        return Launcher.xstream().toXML(Launcher.run("CheckIfThreadFinishedService", input)).replaceAll("\\s", "");
    }

    @Test
    public void theParentActivitysServiceabilityCheckDecides() throws Exception {
        // The %s takes the expected flag; comparing the whole string means the output may hold
        // nothing but that element.
        String output = "<com.mellano.cih.services.orderingactivities.lib.CheckIfThreadFinishedOutput><isThreadFinshedX9>%s"
                + "</isThreadFinshedX9></com.mellano.cih.services.orderingactivities.lib.CheckIfThreadFinishedOutput>";
        assertEquals(String.format(output, "true"), finished("true"));
        assertEquals(String.format(output, "false"), finished("false"));
    }
}
