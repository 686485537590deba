/*
 * Loads the event rows inside the test itself, then runs HandlePPVEventsAlg twice: once as a
 * provide of STB-NEW, and once as a cease of STB-OLD (PR turned into CE). After each run it lists
 * the box's EVENT_CODE rows in sorted order. The provide must add only EVT-FIGHT, and after the
 * cease only EVT-PAST is left for the old box.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The pay-per-view events of a set-top box's order action: a provided box gets the customer's future events at its
 * address (named query ppvRetrieveEventsForProvide), a ceased box loses its future ones.
 */
public class HandlePPVEventsAlgTest {

    /**
     * Sorting by EVENT_CODE makes the list comparison independent of insertion order. A box with
     * no rows yields an empty list.
     */
    private static List<String> events(String stb) throws Exception {
        List<String> events = new ArrayList<>();
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT EVENT_CODE FROM XTBPPV_EVENT_ORDER WHERE STB_ID = '" + stb + "' ORDER BY EVENT_CODE")) {
            while (rs.next()) events.add(rs.getString(1));
        }
        return events;
    }

    @Test
    public void aProvidedBoxGetsTheFutureEventsOnceACeasedOneLosesThem() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandlePPVEventsAlg.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/HandlePPVEventsAlg.xml")));
        Launcher.run("HandlePPVEventsAlg", input);
        assertEquals(List.of("EVT-FIGHT"), events("STB-NEW"));
        // The replacements include the angle brackets, so only whole element values change and not
        // other text that contains PR or the box id.
        Launcher.run("HandlePPVEventsAlg", input.replace(">PR<", ">CE<").replace(">STB-NEW<", ">STB-OLD<"));
        assertEquals(List.of("EVT-PAST"), events("STB-OLD"));
    }
}
