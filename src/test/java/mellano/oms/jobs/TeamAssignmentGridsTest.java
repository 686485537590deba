/*
 * Loads one SQL script of team assignments for the class. It then runs the order-pool grid jobs
 * with the team in each input replaced, and compares their rows as compact XML strings built by
 * row. grid reduces a job's XStream output to the body of its output element. myToDo builds its
 * input inline and keeps only the assignment ids. The last test controls the
 * completed-or-cancelled window through a system property and clears it at the end.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The order pool's team grids: each its named query over the team's pool (examples/TeamAssignmentGrids.sql), each row mapped. */
public class TeamAssignmentGridsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The rows are loaded once, and every test reads the same pool.
            s.execute("RUNSCRIPT FROM 'examples/TeamAssignmentGrids.sql'");
        }
    }

    /** The grid's rows as the CRM gets them (the team given as the user's), without white space. */
    private static String grid(String job, String team) throws Exception {
        // Every userTeam element's text is replaced with the given team, whatever the example
        // held.
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replaceAll("<userTeam>[^<]*<", "<userTeam>" + team + "<");
        // $2 keeps the inner content of the output element; when the element is self-closing,
        // group 2 does not take part, so a grid with no rows gives "". Whitespace, the package
        // prefix and class="boolean" are then stripped so the result compares directly with row().
        return Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("(?s).*<output [^>]*(/>|>(.*?)</output>).*", "$2")
                .replaceAll("\\s+", "").replace("com.mellano.cih.services.orderpool.lib.", "").replace("class=\"boolean\"", "");
    }

    /** The assignment ids of the rows of the user's to-do grid, with the filter criteria given (as XML). */
    private static String myToDo(String user, String filterCriteria) throws Exception {
        // type is the job's fully qualified class name, used as the root element, which XStream
        // maps to that class.
        String job = "MyToDoAssignmentsServiceImpl", type = "mellano.oms.cust.cih.services.orderpool.searchgrids." + job;
        String output = Launcher.xstream().toXML(Launcher.run(job, "<" + type + "><selectionCriteria><filterCriteria>" + filterCriteria
                + "</filterCriteria></selectionCriteria><userID>" + user + "</userID></" + type + ">"));
        // Collects every assignmentId text in output order, joined by spaces, for example
        // ASG-G-OWNED ASG-G-EXC ASG-G-NOTE.
        return Pattern.compile("<assignmentId>([^<]*)<").matcher(output).results().map(m -> m.group(1)).collect(Collectors.joining(" "));
    }

    /** An assignment row of the pool (performer null: none), with the three flags the grid sets (checkedOut null: none set). */
    private static String row(String id, String category, String performer, Boolean checkedOut) {
        // Comparison is by string, so the elements must appear in the same order as in the
        // stripped grid output; a null checkedOut leaves out all three flags.
        return "<TeamAssignment><assignmentId>" + id + "</assignmentId><activityCategory>" + category + "</activityCategory>"
                + (performer == null ? "" : "<performer>" + performer + "</performer>")
                + (checkedOut == null ? "" : "<automaticActivity>false</automaticActivity><checkedOut>" + checkedOut
                        + "</checkedOut><completeManually>true</completeManually>") + "</TeamAssignment>";
    }

    @Test
    public void theTeamsOpenAndOverdueAssignmentsAndThoseOfTheTeamsItSupervises() throws Exception {
        assertEquals(row("ASG-G-TODO", "manual", null, false), grid("ToDoByTeamAssignmentsServiceImpl", "TEAM-G1"));
        assertEquals(row("ASG-G-LATE", "manual", "USER-G2", true), grid("OverdueAssignmentsServiceImpl", "TEAM-G1"));
        // TEAM-SUP sees TEAM-G1's to-do assignment, while TEAM-G1 supervises no team, so its
        // supervised grid is empty.
        assertEquals(row("ASG-G-TODO", "manual", null, false), grid("SupervisedAssignmentsServiceImpl", "TEAM-SUP"));
        assertEquals("", grid("SupervisedAssignmentsServiceImpl", "TEAM-G1"));
        // The notification row carries no flags, so checkedOut is passed as null.
        assertEquals(row("ASG-G-NOTE", "notification", "USER-G1", null), grid("GeneralNotificationsServicePHDImpl", "TEAM-G1"));
        // another team sees none of TEAM-G1's notifications
        assertEquals("", grid("GeneralNotificationsServicePHDImpl", "TEAM-G2"));
    }

    @Test
    public void theOwnedAndExceptionAssignmentsOfTheSessionsSalesChannel() throws Exception {
        String owned = grid("OwnerAssignmentsServiceImpl", "TEAM-G1");
        // Splitting on the row tag gives one more piece than there are rows, so 3 means three
        // owned assignments.
        assertEquals(owned, 3, owned.split("<TeamAssignment>").length - 1);
        assertEquals(row("ASG-G-EXC", "manual", "USER-G1", true), grid("ExceptionServiceImpl", "TEAM-G1"));
        assertEquals("", grid("ExceptionServiceImpl", "TEAM-G2"));
    }

    @Test
    public void theUsersOpenAssignmentsOnlyAndThoseOfTheFiltersLanguage() throws Exception {
        // With no filter, the user's three assignments are returned in the order the job gives
        // them.
        assertEquals("ASG-G-OWNED ASG-G-EXC ASG-G-NOTE", myToDo("USER-G1", ""));
        // the grid's language filter (LanguageX1, renamed Language by init()) leaves out the ES rows
        assertEquals("ASG-G-OWNED", myToDo("USER-G1", "<com.mellano.cih.common.core.CihFilterInfo><filterValueList class=\"string-array\">"
                + "<string>EN</string></filterValueList><filterField>LanguageX1</filterField><filterOpCode>4</filterOpCode><filterFieldObject/>"
                + "</com.mellano.cih.common.core.CihFilterInfo>"));
    }

    @Test
    public void completedOrCancelledWithinTheDurationSetting() throws Exception {
        // The job reads the duration from this property: 7 keeps only ASG-G-DONE, and 60 also
        // takes in ASG-G-OLD.
        System.setProperty("host.orderPool.completedCancelledDuration", "7");
        assertEquals(row("ASG-G-DONE", "manual", "USER-G1", null), grid("CompletedOrCancelledAssignmentsServiceImpl", "TEAM-G1"));
        System.setProperty("host.orderPool.completedCancelledDuration", "60");
        assertEquals(row("ASG-G-DONE", "manual", "USER-G1", null) + row("ASG-G-OLD", "manual", "USER-G1", null),
                grid("CompletedOrCancelledAssignmentsServiceImpl", "TEAM-G1"));
        // Cleared so later tests see the property unset.
        System.clearProperty("host.orderPool.completedCancelledDuration");
    }
}
