package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.equipment.ReturnEquipmentService;
import org.junit.Test;

/**
 * The quarantine file's records, from the start: each is counted received; one corrupted on arrival and one whose
 * equipment is not found count unprocessed; the active equipment of a done order action is processed: its return
 * is registered for the main item's start plus the buffer period.
 */
public class ProcessQurantineRequestTest {

    private static int count(String out, String key) {
        Matcher m = Pattern.compile("EquipmentStatisticsEnum>" + key + "</mellano.oms.cust.equipment.EquipmentStatisticsEnum>\\s*<int>(\\d+)</int>").matcher(out);
        assertTrue(out, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void recordsAreCountedAndTheFoundEquipmentsReturnIsRegistered() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ProcessQurantineRequest.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/ProcessQurantineRequest.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("ProcessQurantineRequest", input));
        assertEquals(3, count(out, "received"));
        assertEquals(2, count(out, "unProcessed"));
        assertEquals(1, count(out, "processed"));
        assertEquals(1, count(out, "active"));
        assertTrue(out, out.matches("(?s).*<serialNumber>CPE-Q-1002</serialNumber>.*<isCorrupted>true</isCorrupted>.*"));
        List<String> returns = new ArrayList<>();
        for (FutureRequest r : Store.<FutureRequest>all(FutureRequest.class))
            if ("AURE".equals(r.getOperationCode()) && r.getOperationInput().startsWith("AP-Q-MAIN3;AP-Q-EQ3;"))
                returns.add(String.valueOf(r.getStartDate().getTime()
                        - ReturnEquipmentService.getBufferPeriod() * 1000));
        assertEquals("[" + java.time.Instant.parse("2026-03-01T08:00:00Z").toEpochMilli() + "]", returns.toString());
    }
}
