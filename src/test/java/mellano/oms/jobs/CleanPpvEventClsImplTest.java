/*
 * Before each test, loads pay-per-view event rows for customer PPVCLEAN1 from a SQL script. Each
 * run then executes the cleanup job with its day setting substituted into the example XML and
 * reads back that customer's remaining event codes in OBJID order. A setting that is not a number
 * is checked through the SQL failure messages the host collects.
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
import org.junit.Before;
import org.junit.Test;

/** The scheduled task that deletes pay-per-view event orders a set number of days after the event ended. */
public class CleanPpvEventClsImplTest {

    @Before
    public void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Removing the customer's rows first makes each test start from the script's rows
            // alone, whatever an earlier test deleted or left.
            s.execute("DELETE FROM XTBPPV_EVENT_ORDER WHERE CUSTOMER_ID = 'PPVCLEAN1'");
            s.execute("RUNSCRIPT FROM 'examples/CleanPpvEventClsImpl.sql'");
        }
    }

    private static List<String> run(String days) throws Exception {
        // The example writes its day setting as >30<, so replacing that text puts the given value
        // in. Any other >30< text in the file would change as well.
        Launcher.run("CleanPpvEventClsImpl", new String(Files.readAllBytes(Paths.get("examples/CleanPpvEventClsImpl.xml"))).replace(">30<", ">" + days + "<"));
        List<String> left = new ArrayList<>();
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                ResultSet r = s.executeQuery("SELECT EVENT_CODE FROM XTBPPV_EVENT_ORDER WHERE CUSTOMER_ID = 'PPVCLEAN1' ORDER BY OBJID")) {
            while (r.next()) left.add(r.getString(1));
        }
        return left;
    }

    @Test
    public void eventsEndedLongerAgoThanTheSettingAreDeleted() throws Exception {
        // With 30 days, BOX-OLD and FIGHT-OLD are deleted. The second run, with 0 days, also
        // deletes MOVIE-RECENT. MATCH-NEXT stays both times, and the second run works on the rows
        // the first one left.
        assertEquals(List.of("MOVIE-RECENT", "MATCH-NEXT"), run("30"));
        assertEquals(List.of("MATCH-NEXT"), run("0"));
    }

    @Test
    public void aSettingThatIsNoNumberDeletesNothing() throws Exception {
        // The count is taken before the run so that exactly one new SQL failure can be expected
        // afterwards.
        long before = failures();
        assertEquals(List.of("BOX-OLD", "FIGHT-OLD", "MOVIE-RECENT", "MATCH-NEXT"), run("thirty"));
        assertEquals(before + 1, failures());
    }

    /** The SQL failures (message 140) on the session's message stacks. */
    private static long failures() {
        // Matches on each message's string form; the trailing space after 140 keeps longer ids
        // that start with 140 out of the count.
        return Launcher.messages().stream().filter(m -> m.toString().startsWith("message 140 ")).count();
    }
}
