package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The order pool's team grids: each its named query over the team's pool (examples/TeamAssignmentGrids.sql), each row mapped. */
public class TeamAssignmentGridsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/TeamAssignmentGrids.sql'");
        }
    }

    /** The grid's rows as the CRM gets them, without white space. */
    private static String grid(String job, String team) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace("TEAM-G1", team);
        return Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("(?s).*<output [^>]*(/>|>(.*?)</output>).*", "$2")
                .replaceAll("\\s+", "").replace("com.mellano.cih.services.orderpool.lib.", "").replace("class=\"boolean\"", "");
    }

    private static String row(boolean checkedOut) {
        return "<TeamAssignment><automaticActivity>false</automaticActivity><checkedOut>" + checkedOut
                + "</checkedOut><completeManually>true</completeManually></TeamAssignment>";
    }

    @Test
    public void theTeamsOpenAndOverdueAssignmentsAndThoseOfTheTeamsItSupervises() throws Exception {
        assertEquals(row(false), grid("ToDoByTeamAssignmentsServiceImpl", "TEAM-G1"));
        assertEquals(row(true), grid("OverdueAssignmentsServiceImpl", "TEAM-G1"));
        assertEquals(row(false), grid("SupervisedAssignmentsServiceImpl", "TEAM-SUP"));
        assertEquals("", grid("SupervisedAssignmentsServiceImpl", "TEAM-G1"));
        assertEquals("<TeamAssignment/>", grid("GeneralNotificationsServicePHDImpl", "TEAM-G1"));
    }

    @Test
    public void theOwnedAndExceptionAssignmentsOfTheSessionsSalesChannel() throws Exception {
        String owned = grid("OwnerAssignmentsServiceImpl", "TEAM-G1");
        assertEquals(owned, 3, owned.split("<TeamAssignment>").length - 1);
        assertEquals("<TeamAssignment/>", grid("ExceptionServiceImpl", "TEAM-G1"));
        assertEquals("", grid("ExceptionServiceImpl", "TEAM-G2"));
    }

    @Test
    public void completedOrCancelledWithinTheDurationSetting() throws Exception {
        System.setProperty("host.orderPool.completedCancelledDuration", "7");
        assertEquals("<TeamAssignment/>", grid("CompletedOrCancelledAssignmentsServiceImpl", "TEAM-G1"));
        System.setProperty("host.orderPool.completedCancelledDuration", "60");
        assertEquals("<TeamAssignment/><TeamAssignment/>", grid("CompletedOrCancelledAssignmentsServiceImpl", "TEAM-G1"));
        System.clearProperty("host.orderPool.completedCancelledDuration");
    }
}
