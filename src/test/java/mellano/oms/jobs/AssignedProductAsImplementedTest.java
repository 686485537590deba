/*
 * Loads the rows of GetAssignedProductAsImplementedService.sql once, runs that job on its example
 * and searches the serialized answer, from which all whitespace is dropped, for the product's ID,
 * MSISDN, status and base plan description. An unknown product ID must make the job throw.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Assigned products loaded into their configuration and given back as implemented products. */
public class AssignedProductAsImplementedTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetAssignedProductAsImplementedService.sql'");
        }
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theProductComesBackWithItsMsisdnAndItsBasePlansDescription() throws Exception {
        String input = example("GetAssignedProductAsImplementedService");
        // Whitespace inside text values goes as well, so every expected fragment is written
        // without spaces, including the attribute in "selectedValueclass".
        String out = Launcher.xstream().toXML(Launcher.run("GetAssignedProductAsImplementedService", input)).replaceAll("\\s+", "");
        assertTrue(out, out.contains("<assignedProductID><omsMasterId>AP-GAI-1</omsMasterId></assignedProductID>")
                && out.contains("<selectedValueclass=\"string\">3004560001</selectedValue>") && out.contains("<valueAsString>PR</valueAsString>")
                && out.contains("<mainBOPlanDescX9>PlanMovil40GB</mainBOPlanDescX9>"));
        try {
            Launcher.run("GetAssignedProductAsImplementedService", input.replace("<omsMasterId>AP-GAI-1</omsMasterId>", "<omsMasterId>AP-GAI-9</omsMasterId>"));
            // AssertionError is an Error, not an Exception, so the catch below does not swallow it
            // when the job wrongly succeeds.
            throw new AssertionError("no failure");
        } catch (Exception e) {
            // String.valueOf keeps a null message from causing a NullPointerException inside the
            // assertion.
            assertTrue(e.toString(), String.valueOf(e.getMessage()).contains("no such product"));
        }
    }
}
