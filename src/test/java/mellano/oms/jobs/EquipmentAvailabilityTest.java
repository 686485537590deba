/*
 * Runs the availability and validation jobs from their example inputs, checking both the request
 * each service built and the answer it holds. Two configuration items are loaded before the class
 * and forgotten after it, so they do not leak into other test classes.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osact.services.CheckEquipmentAvailabilityService;
import mellano.oms.cust.osact.services.ValidateEquipmentService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The equipment stock system (SAP): the requests are built from the order action and the equipment, the answers given. */
public class EquipmentAvailabilityTest {

    /**
     * The same array is passed to load and to forget, so every item loaded here is also removed.
     */
    private static final String[] ITEMS = {"Affiliate_Name", "Affiliate_Country_Market"};

    @BeforeClass
    public static void rows() throws Exception {
        ConfigRows.load("examples/ValidateEquipmentService.sql", ITEMS);
    }

    @AfterClass
    public static void noRows() throws Exception {
        ConfigRows.forget(ITEMS);
    }

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void theAvailabilityOfTheEquipmentIsAskedForTheOrderAction() throws Exception {
        CheckEquipmentAvailabilityService service = (CheckEquipmentAvailabilityService) run("CheckEquipmentAvailabilityService");
        // All whitespace is stripped from the XML, so the expected adjacent elements match
        // whatever the indentation.
        String sent = Launcher.xstream().toXML(service).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<mOrderActionId>OA-CEA-1</mOrderActionId><mReasonCode>CREQ</mReasonCode>"));
        // Only the first equipment entry of the answer is checked.
        assertTrue(service.getmInnerServiceResponse().getMEquipment().get(0).isMAvailable());
    }

    @Test
    public void theEquipmentIsValidatedForTheAffiliate() throws Exception {
        ValidateEquipmentService service = (ValidateEquipmentService) run("ValidateEquipmentService");
        String sent = Launcher.xstream().toXML(service).replaceAll("\\s", "");
        // The affiliate, country and market are matched as one unbroken run, so their order and
        // nesting inside mAffiliateInfo matter.
        assertTrue(sent, sent.contains("<mAffiliateInfo><mAffiliate>CLARO</mAffiliate><mCountry>CL</mCountry><mMarket>CL</mMarket></mAffiliateInfo>"));
        // The validation answer is read through the service's inner response, first equipment
        // detail only.
        assertEquals("OK", service.getmInnerServiceResponse().getMEquipmentDetails().get(0).getMReturnCode());
    }
}
