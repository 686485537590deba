package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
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

    private static final String ROW = "[EVENT.PPV.ROG.0001.OF1.%s.A.20261220.2000.20261220.1900.20261220.2200.G  .02499.M.W.0.0.0.PKG01.0.1.Y."
            + "Title fight.HBO.SPRT.1.ROG.%s.401]\n";

    private static void load(String event, String boxController) throws Exception {
        for (String dir : new String[] {"in", "history", "reject"}) new File("target/ppv/" + dir).mkdirs();
        Files.write(Paths.get("target/ppv/in/" + event + ".ppv"), String.format(ROW, event, boxController).getBytes());
        Launcher.run("ScheduleUpdatePPVClsImpl", new String(Files.readAllBytes(Paths.get("examples/ScheduleUpdatePPVClsImpl.xml"))));
    }

    @Test
    public void theEventIsScheduledInServerTimeAndAnUnknownControllerRejectsTheFile() throws Exception {
        load("EV123", "TO01");
        assertTrue(new File("target/ppv/history/EV123.ppv").isFile());
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT EVENT_STR_DATETIME, VIRTUAL_CHANNEL, EVENT_PRICE, EVENT_DESCRIPTION FROM XTBPPV_SCHEDULE WHERE EVENT_CODE = 'EV123' AND BOX_CONTROLLER_ID = 'TO01'")) {
            assertTrue(rs.next());
            LocalDateTime start = LocalDateTime.of(2026, 12, 20, 20, 0).atZone(ZoneId.of("America/Toronto")).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
            assertEquals(start, rs.getTimestamp(1).toLocalDateTime());
            assertEquals("401", rs.getString(2));
            assertEquals(24.99, rs.getDouble(3), 0.001);
            assertEquals("Title fight", rs.getString(4));
        }
        load("EV124", "XX01");
        assertTrue(new File("target/ppv/reject/EV124.ppv").isFile());
    }
}
