/*
 * Runs the product dependencies activities on example inputs and checks their completion text, the
 * reason handed to the child order actions and whether a cease may continue. The SQL rows are
 * loaded once for the class and shared by both tests. Each test varies one value of its input with
 * a replace.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import org.junit.BeforeClass;
import org.junit.Test;

/** The product dependencies activities in the order mode (ORD, read from the input as the platform's own mode). */
public class ProductDependenciesActivitiesTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Runs once before all tests, so both tests see the same rows and whatever the first
            // leaves.
            s.execute("RUNSCRIPT FROM 'examples/ProductDependenciesActivityImpl.sql'");
        }
    }

    private static String input(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aCeaseResolvesItsDependenciesAndTheChildOrderActionsTakeTheReason() throws Exception {
        String input = input("ProductDependenciesAutomaticActivity");
        // Element 1 of the returned array is the completion text.
        assertEquals("complete=true", ((Object[]) Launcher.run("ProductDependenciesAutomaticActivity", input))[1]);
        for (String child : new String[] {"OA-PDA-2", "OA-PDA-3"}) {
            // Each child order action, looked up by unit id, must carry reason CUST-REQ with free
            // text "moved abroad".
            OmOrderAction oa = OmOrderUnit.getOrderActionByUnitId(child);
            assertEquals(Arrays.asList("CUST-REQ", "moved abroad"), Arrays.asList(oa.getreasonId(), oa.getreasonFreeText()));
        }
        // With action type PR in place of CE the activity does not complete.
        assertEquals("complete=false", ((Object[]) Launcher.run("ProductDependenciesAutomaticActivity", input.replace(">CE<", ">PR<")))[1]);
    }

    @Test
    public void anInternetProductsCeaseGoesOnWithoutTheFormAndAnotherProductsDoesNot() throws Exception {
        String input = input("ProductDependenciesActivityImpl");
        String out = Launcher.xstream().toXML(Launcher.run("ProductDependenciesActivityImpl", input));
        assertTrue(out, out.contains("<doContinue>true</doContinue>") && out.contains("save=successCN"));
        // The same input with a Voice product instead of an Internet product must not continue.
        out = Launcher.xstream().toXML(Launcher.run("ProductDependenciesActivityImpl", input.replace(">Internet<", ">Voice<")));
        assertTrue(out, out.contains("<doContinue>false</doContinue>"));
    }
}
