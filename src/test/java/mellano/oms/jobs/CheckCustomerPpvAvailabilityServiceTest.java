package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pay-per-view availability of a customer's service address, from the start: the box controller id the
 * subscriber manager answers, the customer's set-top boxes and the current event categories.
 */
public class CheckCustomerPpvAvailabilityServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CheckCustomerPpvAvailabilityService.sql'");
        }
    }

    private static String run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CheckCustomerPpvAvailabilityService.xml")));
        return Launcher.xstream().toXML(Launcher.run("CheckCustomerPpvAvailabilityService", input.replace(from, to))).replaceAll("\\s", "");
    }

    @Test
    public void theAnsweredBoxControllerAndTheCustomersSetTopBoxesAllowPpv() throws Exception {
        String out = run("", "");
        for (String value : new String[] {"<boxControllerIdX1>BC-CPA-1</boxControllerIdX1>", "<isProvideAllowedX1>true</isProvideAllowedX1>",
                "<serialNumberX1>SN-CPA-1001</serialNumberX1><stbMakeX1>Arris</stbMakeX1><stbModelX1>DCX3200</stbModelX1>",
                "<viewByValuesX1><string>CINE</string><string>DEPORTES</string>"})
            assertTrue(out, out.contains(value));
        // an event that has ended gives no category
        assertTrue(out, !out.contains("CONCIERTOS"));
        // the subscriber manager answers nothing: no box controller, refused
        try {
            run("operation=\"IGetBoxControllerId\"", "operation=\"none\"");
            org.junit.Assert.fail("no box controller id is refused");
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            assertEquals("box controller ID is null", e.getMessage());
        }
    }
}
