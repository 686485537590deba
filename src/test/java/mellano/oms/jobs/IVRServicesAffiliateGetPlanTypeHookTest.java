package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The IVR services' plan type hook, from the start: the catalog offer's Plan Type billing property; none for a component. */
public class IVRServicesAffiliateGetPlanTypeHookTest {

    private static Object planType(String cid) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/IVRServicesAffiliate.getPlanTypeHook.xml")));
        return Launcher.run("IVRServicesAffiliate.getPlanTypeHook", input.replace("<string>OFFER-PT-41</string>", "<string>" + cid + "</string>"));
    }

    @Test
    public void givesTheOffersPlanTypeAndNoneForAComponent() throws Exception {
        assertEquals("Hybrid", planType("OFFER-PT-41"));
        assertNull(planType("COMP-PT-42"));
    }
}
