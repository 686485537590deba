/*
 * Runs resource-manager jobs on their example inputs and checks either getters of the returned
 * service object or its XStream XML with whitespace removed. ConfigRows loads rows for the items
 * in ITEMS once before the class and forgets them afterwards, so other test classes do not see
 * them.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osact.services.ConsultaNumeroIndustriaService;
import mellano.oms.cust.osact.services.GetResourceDetailsListService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The resource manager (SRM): what it answers for numbers and resources is given with the job's input. */
public class SrmResourcesTest {

    /**
     * The same names are passed to load and forget, so both act on one set.
     */
    private static final String[] ITEMS = {"RuralCategoryFnF"};

    @BeforeClass
    public static void rows() throws Exception {
        ConfigRows.load("examples/ConsultaNumeroIndustriaService.sql", ITEMS);
    }

    @AfterClass
    public static void noRows() throws Exception {
        ConfigRows.forget(ITEMS);
    }

    private static Object run(String job) throws Exception {
        // Reads examples/<job>.xml and runs the job of the same name.
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void aRuralFriendsAndFamilyNumberIsRefused() throws Exception {
        ConsultaNumeroIndustriaService service = (ConsultaNumeroIndustriaService) run("ConsultaNumeroIndustriaService");
        // Exactly one number fails, and the response's string form is that same number.
        assertEquals(Arrays.asList("56451234567"), service.getFailedFnFNumbers());
        assertEquals("56451234567", service.getFailedFnfNumbersResponse().toString());
    }

    @Test
    public void theResourceDetailsAreTheAnsweredOnes() throws Exception {
        GetResourceDetailsListService service = (GetResourceDetailsListService) run("GetResourceDetailsListService");
        // Only the first response element is checked.
        assertEquals("UA-88-21", service.getmResponse()[0].getUniqueAddress());
        // The request the service built must carry SC-000731.
        assertTrue(Launcher.xstream().toXML(service.getmRequest()).contains("SC-000731"));
    }

    @Test
    public void anAvailableSimGivesItsImsiAndAnotherStateIsRefused() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/RetrieveSIMDetailsService.xml")));
        // \s removes every whitespace character, so the substring check does not depend on
        // XStream's indentation.
        String out = Launcher.xstream().toXML(Launcher.run("RetrieveSIMDetailsService", input)).replaceAll("\\s", "");
        assertTrue(out, out.contains("<imsiX11>730010987654321</imsiX11><statusX11>SUCCESS</statusX11>"));
        // With the SIM state DAMAGED instead of AVAILABLE, the state appears in the output and
        // SUCCESS does not.
        out = Launcher.xstream().toXML(Launcher.run("RetrieveSIMDetailsService", input.replace(">AVAILABLE<", ">DAMAGED<"))).replaceAll("\\s", "");
        assertTrue(out, out.contains("DAMAGED") && !out.contains("SUCCESS"));
    }

    @Test
    public void theHandledResourcesAreTheAnsweredOnes() throws Exception {
        String out = Launcher.xstream().toXML(run("HandleResourcesService")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<hostvalueValclass=\"string\">56977001122</hostvalueVal><statusclass=\"string\">RESERVED</status>"));
    }

    @Test
    public void aNumberIsPortableWhenTheAnswerMatchesItsRateCenterAndProvince() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/PortingValidationByCRMService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("PortingValidationByCRMService", input)).replaceAll("\\s", "");
        assertTrue(out, out.contains("<is__portableX1>true</is__portableX1><msgX1>Porting_Validation_Succeeded</msgX1>"));
        // Changing the province from ON to QC fails on the province code; this output keeps its
        // whitespace, which a plain name search does not need.
        out = Launcher.xstream().toXML(Launcher.run("PortingValidationByCRMService", input.replace(">ON</provinceCodeX9>", ">QC</provinceCodeX9>")));
        assertTrue(out, out.contains("PortingValidationFailedForProvinceCode"));
    }
}
