package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** Checks of products before an order: the catalog's rules of an activity on several products, the legal actions of assigned products. */
public class ProductValidationJobsTest {

    static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theRulesOfTheActivityRunOnEachProduct() throws Exception {
        String job = "RuleServicesImpl.activateCompatibilityRulesOnProducts", input = example(job);
        assertEquals("[7201 TV-PR]", RulesEngineTest.fired((List<?>) Launcher.run(job, input)).toString());
        // in the due date negotiation the other rule runs, on both products
        assertEquals("[7202 TV-PR, 7202 TV-PR]", RulesEngineTest.fired((List<?>) Launcher.run(job, input.replace("<string>NegotiateProduct</string>", "<string>NegotiateDueDate</string>"))).toString());
    }

    @Test
    public void aSuspensionOfASuspendedLineIsNotLegal() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/PerformLegalOrderValidationService.sql'");
        }
        try {
            String job = "PerformLegalOrderValidationService", input = example(job);
            String out = Launcher.xstream().toXML(Launcher.run(job, input));
            assertTrue(out, out.contains("[56911223302, Suspend]") && !out.contains("56911223301"));
            // a resume is legal for the suspended line only
            out = Launcher.xstream().toXML(Launcher.run(job, input.replace("<actionTypeX9>SU<", "<actionTypeX9>RS<")));
            assertTrue(out, out.contains("[56911223301, Resume]") && !out.contains("56911223302"));
        } finally {
            ConfigRows.transitions(null);
        }
    }
}
