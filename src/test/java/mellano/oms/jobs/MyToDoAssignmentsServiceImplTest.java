/*
 * Tests the to-do grid job of the order pool. The SQL script loads assignments, the job runs on
 * the example XML, and the grid is serialized with the launcher's XStream. Only the content of its
 * output element is then compared with two expected assignment rows.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The order pool's to-do grid: the user's assignments of the pool (named query queryMyToDoImpl), each mapped. */
public class MyToDoAssignmentsServiceImplTest {

    @Test
    public void listsTheUsersAssignments() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/MyToDoAssignmentsServiceImpl.sql'");
        }
        Object grid = Launcher.run("MyToDoAssignmentsServiceImpl", new String(Files.readAllBytes(Paths.get("examples/MyToDoAssignmentsServiceImpl.xml"))));
        // The greedy leading .* makes the regex keep the content of the last element opening with
        // <output and attributes. Removing all whitespace is why the template reads
        // automaticActivityclass with no space.
        String output = Launcher.xstream().toXML(grid).replaceAll("(?s).*<output [^>]*>(.*?)</output>.*", "$1").replaceAll("\\s+", "");
        String row = "<com.mellano.cih.services.orderpool.lib.TeamAssignment><assignmentId>%s</assignmentId><activityCategory>%s</activityCategory>"
                + "<performer>USER-TODO-1</performer><automaticActivityclass=\"boolean\">%s</automaticActivity>"
                + "<completeManuallyclass=\"boolean\">true</completeManually></com.mellano.cih.services.orderpool.lib.TeamAssignment>";
        // Two rows in this order: an automatic assignment marked true and a manual one marked
        // false. Both have the same performer and are completed manually.
        assertEquals(String.format(row, "ASG-TODO-1", "automatic", true) + String.format(row, "ASG-TODO-2", "manual", false), output);
    }
}
