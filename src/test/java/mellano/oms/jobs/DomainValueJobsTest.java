package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.infra.CBPType;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs that read domain values and constants (issue 20 item 2): codes, decodes and the values a domain has. */
public class DomainValueJobsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetCBPTypeService.sql'");
        }
        CBPType.loadObjects();
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aFirstNameIsATitleWhenTheTitleDomainHasIt() throws Exception {
        String input = example("ClfyHooksAffiliate.isTitleAttached");
        assertEquals(true, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input));
        assertEquals(true, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input.replace("Mrs", "M")));
        assertEquals(false, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input.replace("Mrs", "Ana")));
    }

    @Test
    public void theBillingProfileSubTypesOfTheGivenTypeOnce() throws Exception {
        String input = example("GetCBPTypeService");
        String out = Launcher.xstream().toXML(Launcher.run("GetCBPTypeService", input)).replaceAll("\\s+", "");
        assertTrue(out, out.contains("<valueAsString>RE</valueAsString><localizedValue>RE</localizedValue>")
                && out.contains("<valueAsString>RP</valueAsString>") && !out.contains("<valueAsString>BS<"));
        out = Launcher.xstream().toXML(Launcher.run("GetCBPTypeService", input.replace(">R<", ">B<")));
        assertTrue(out, out.contains("<valueAsString>BS<") && !out.contains("<valueAsString>RP<"));
        out = Launcher.xstream().toXML(Launcher.run("GetCBPTypeService", input.replace("<customerSubTypeX9/>", "")));
        assertTrue(out, !out.contains("customerAnyTypeListX9") && Launcher.messages().toString().contains("message 2000091"));
    }
}
