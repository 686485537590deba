package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.epi.host.Store;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The activities that complete an IVR mass request's order action from the mass request's details for its SIM (stored
 * under the SIM's ICCID): the user, the number, the SIM's resources and, for a port-in, its component.
 */
public class MassIvrOrderDetailsTest {
    static final String[] CONFIG = {"WLSM_ServiceAndPlanType", "MigrationPrePostReasonCodes", "IsCR672ON"};

    @BeforeClass
    public static void rows() throws Exception {
        Start.run();
        ConfigRows.load("examples/UpdateResourceDetails.sql", CONFIG);
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // the host's start reads the wireless lines of business from that configuration item
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("*"));
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
        AmxInitializer.getInstance().getWirelessLobMap().remove("GSM");
    }

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    static ApItem line(String orderAction) {
        return ((OmOrderActionImpl) Store.keyed(OmOrderActionImpl.class, orderAction)).getAPITEM_RELVal();
    }

    static ApItem component(ApItem line, String attribute) {
        for (Object each : line.getAllComponents(null))
            if (((ApItem) each).getAttribute(attribute) != null) return (ApItem) each;
        return null;
    }

    @Test
    public void aPortInReservesItsNumberAndSimAndTakesTheSimsResourcesTheUserAndThePortInDetails() throws Exception {
        Object[] out = run("UpdateResourceDetails", "", "");
        assertEquals(String.valueOf(Launcher.messages()), "complete=true", out[1]);
        ApItem line = line("OA-URD-1");
        assertEquals("44556677 730011234567890", component(line, "ICCID").getAttribute("PUK") + " " + component(line, "ICCID").getAttribute("IMSI_ATT"));
        assertEquals("CAP-31", component(line, "Traceability_Code").getAttribute("CAP"));
        OmOrderActionImpl orderAction = (OmOrderActionImpl) Store.keyed(OmOrderActionImpl.class, "OA-URD-1");
        assertEquals("TRZ-4410", orderAction.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.TRACEABILITY_CODE));
        assertEquals("SITE-IVR", ((OmOrderImpl) orderAction.getorder()).getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SITEID));
        // the file's user is not of the IVR channel
        out = run("UpdateResourceDetails", "<channel>IV</channel>", "<channel>CC</channel>");
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, out[0]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("doesn't have sales channel as IVR"));
    }

    @Test
    public void aProvideWithoutANumberTakesTheOneTheResourceManagerHasAndTheCustomersOfficialAddress() throws Exception {
        assertEquals("complete=true", run("UpdateOrderDetails", "", "")[1]);
        ApItem line = line("OA-UOD-1");
        assertEquals("56955550077 56955550077 ADDR-UOD-9", line.getAttribute("MSISDN") + " " + line.getServiceIdVal() + " " + line.getInstallationAddressIdVal());
        assertEquals("complete=true", run("UpdateOrderDetails", "56955550077", "56955550088")[1]);
        assertEquals("56955550088", line("OA-UOD-1").getAttribute("MSISDN"));
        // the resource manager has no number available
        Object[] out = run("UpdateOrderDetails", "operation=\"GetAvailableResources\"", "operation=\"none\"");
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, out[0]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3000089"));
    }
}
