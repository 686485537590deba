/*
 * Writes a schedule file into target/ppv/in, runs the loader job with its example input, and
 * checks where the file ends up and what row it left in XTBPPV_SCHEDULE. load creates the in,
 * history and reject folders before writing, so the tests also work on a clean target directory. A
 * loaded file is expected in history and a rejected one in reject.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.ZoneId;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The PPV schedule file loader: each event row's box controller times converted from its controller's time zone (the start setting). */
public class ScheduleUpdatePPVClsImplTest {

    private static void load(String file, String rows) throws Exception {
        // mkdirs returns false when a folder already exists; the result is ignored, so repeated
        // loads reuse the same folders.
        for (String dir : new String[] {"in", "history", "reject"}) new File("target/ppv/" + dir).mkdirs();
        // Files.write replaces any earlier file of the same name left in the in folder.
        Files.write(Paths.get("target/ppv/in/" + file), rows.getBytes());
        Launcher.run("ScheduleUpdatePPVClsImpl", new String(Files.readAllBytes(Paths.get("examples/ScheduleUpdatePPVClsImpl.xml"))));
    }

    @Test
    public void theEventIsScheduledInServerTimeAndAnUnknownControllerRejectsTheFile() throws Exception {
        String rows = new String(Files.readAllBytes(Paths.get("examples/ScheduleUpdatePPVClsImpl.ppv")));
        load("schedule.ppv", rows);
        assertTrue(new File("target/ppv/history/schedule.ppv").isFile());
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT EVENT_STR_DATETIME, VIRTUAL_CHANNEL, EVENT_PRICE, EVENT_DESCRIPTION FROM XTBPPV_SCHEDULE WHERE EVENT_CODE = 'EV123' AND BOX_CONTROLLER_ID = 'TO01'")) {
            assertTrue(rs.next());
            // The expected value is the controller's wall-clock time in America/Toronto moved to
            // the JVM default zone, so the assertion holds on a machine in any zone.
            LocalDateTime start = LocalDateTime.of(2026, 12, 20, 20, 0).atZone(ZoneId.of("America/Toronto")).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
            assertEquals(start, rs.getTimestamp(1).toLocalDateTime());
            assertEquals("401", rs.getString(2));
            // A delta of 0.001 absorbs binary rounding of the price read as a double.
            assertEquals(24.99, rs.getDouble(3), 0.001);
            assertEquals("Title fight", rs.getString(4));
        }
        // Only the controller id changes, so the rejection can come from the unknown controller
        // alone.
        load("unknown.ppv", rows.replace("TO01", "XX01"));
        assertTrue(new File("target/ppv/reject/unknown.ppv").isFile());
    }

    @Test
    public void aFileOpeningWithAnOfferRowIsLoaded() throws Exception {
        load("offer.ppv", "[OFFER.PPV.ROG.0001.OF1.A.'Fight night'.Y.SPRT]\n" + new String(Files.readAllBytes(Paths.get("examples/ScheduleUpdatePPVClsImpl.ppv"))));
        // The file being gone from in shows the loader moved it rather than copying it.
        assertFalse(new File("target/ppv/in/offer.ppv").exists());
        assertTrue(new File("target/ppv/history/offer.ppv").isFile());
    }
}
