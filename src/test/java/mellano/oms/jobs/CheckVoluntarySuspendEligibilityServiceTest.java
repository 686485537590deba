package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The voluntary suspend eligibility service, from the start: the stored product, provided in 2024 with no suspension,
 * is eligible as it has been active the configured minimum of days (90); products and their ids are required (461).
 */
public class CheckVoluntarySuspendEligibilityServiceTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CheckVoluntarySuspendEligibilityService.sql'");
        }
    }

    private static String input() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/CheckVoluntarySuspendEligibilityService.xml")));
    }

    private static String run(String orderType) throws Exception {
        String input = input().replace("<orderTypeName>PI</orderTypeName>", "<orderTypeName>" + orderType + "</orderTypeName>");
        return Launcher.xstream().toXML(Launcher.run("CheckVoluntarySuspendEligibilityService", input));
    }

    private static String failure(String input) throws Exception {
        try {
            Launcher.run("CheckVoluntarySuspendEligibilityService", input);
            return null;
        } catch (InvalidUsageException e) {
            return e.getMessage();
        }
    }

    @Test
    public void eligibleOnceActiveTheMinimumOfDaysSinceItsProvide() throws Exception {
        String out = run("PI");
        assertTrue(out, out.contains("<isEligibleForVoluntarySuspend>true</isEligibleForVoluntarySuspend>"));
        // a version made by a change is no provide: the product counts as active since today
        out = run("CH");
        assertTrue(out, out.contains("<isEligibleForVoluntarySuspend>false</isEligibleForVoluntarySuspend>"));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005252"));
    }

    @Test
    public void productsAndTheirIdsAreRequired() throws Exception {
        assertEquals("message 461", failure(input().replaceAll("(?s)<productDetails>.*</productDetails>", "<productDetails/>")));
        assertEquals("message 461", failure(input().replaceAll("(?s)<assignedProductIDX1>.*</assignedProductIDX1>", "")));
    }
}
