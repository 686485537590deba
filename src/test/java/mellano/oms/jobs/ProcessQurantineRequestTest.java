package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The quarantine file's records, from the start: each is counted received; one corrupted on arrival and one whose equipment is not found count unprocessed. */
public class ProcessQurantineRequestTest {

    private static int count(String out, String key) {
        Matcher m = Pattern.compile("EquipmentStatisticsEnum>" + key + "</mellano.oms.cust.equipment.EquipmentStatisticsEnum>\\s*<int>(\\d+)</int>").matcher(out);
        assertTrue(out, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void recordsAreCountedAndUnknownEquipmentIsMarkedCorrupted() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ProcessQurantineRequest.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("ProcessQurantineRequest", input));
        assertEquals(2, count(out, "received"));
        assertEquals(2, count(out, "unProcessed"));
        assertEquals(0, count(out, "processed"));
        assertTrue(out, out.matches("(?s).*<serialNumber>CPE-Q-1002</serialNumber>.*<isCorrupted>true</isCorrupted>.*"));
    }
}
