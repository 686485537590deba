/*
 * Seeds the database with one SQL script and reloads the dynamic attribute definitions once for
 * the class. It then runs three jobs whose inputs already carry their data. Each result is read
 * through XStream's XML, or compared directly for the single-value job. Variants are made by text
 * replacement on the example files.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs whose data the host builds, reached from an input that carries it.
 */
public class ReachableJobsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ABPServicesAffiliate.populateGeneralInfo.sql'");
        }
        // Reloads the attribute definitions after the script has written its rows.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    /**
     * Returns the job's result cast to Object[]; the billing tests read only its first element.
     */
    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void theBillingSubscriberOfAMassProvideCarriesItsCreditScore() throws Exception {
        String general = Launcher.xstream().toXML(run("ABPServicesAffiliate.populateGeneralInfo", "", "")[0]);
        // From the example as written, the subscriber info carries SAM key SAM-ABP-77 and credit
        // score 712.0.
        assertTrue(general, general.contains("<l7SamKey class=\"string\">SAM-ABP-77</l7SamKey>") && general.contains("<l7CreditScore>712.0</l7CreditScore>"));
        // Changing the input's >MS< value to >RT< must leave out the credit score element
        // entirely.
        general = Launcher.xstream().toXML(run("ABPServicesAffiliate.populateGeneralInfo", ">MS<", ">RT<")[0]);
        assertTrue(general, !general.contains("<l7CreditScore>"));
    }

    @Test
    public void aNewBillingSubscriberOfAMassProvideCarriesItsCreditScore() throws Exception {
        String created = Launcher.xstream().toXML(run("ABPServicesAffiliate.prepareCM7CreateSubInputInfo", "", "")[0]);
        // Subscriber creation carries the same 712.0 score, under SAM key SAM-ABP-78.
        assertTrue(created, created.contains("<l7SamKey class=\"string\">SAM-ABP-78</l7SamKey>") && created.contains("<l7CreditScore>712.0</l7CreditScore>"));
    }

    @Test
    public void aReplacedEquipmentsPreviousValueIsTheRemovedOnesOfTheNegotiationTree() throws Exception {
        String job = "RulesImplementationAffiliate.getPrevAttrValForReplaceComp";
        assertEquals("RX-4500", Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")))));
        // The replacement matches only if the file ends that element with a plain newline before
        // </object-array>. Asking for Equipment_Color instead of Equipment_Model yields null
        // rather than RX-4500.
        assertEquals(null, Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace("<string>Equipment_Model</string>\n</object-array>", "<string>Equipment_Color</string>\n</object-array>")));
    }
}
