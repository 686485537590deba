package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.affiliate.services.GetPrivateAPNInfoInnerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The private APN of an M2M line, from the start (issue 17): the APN system is asked by the customer's identification
 * number, and the APN it answers fills the line's private APN component.
 */
public class GetPrivateAPNInfoInnerServiceTest {

    private static final String[] CONFIG = {"Affiliate_Name", "Affiliate_Country_Market"};

    @BeforeClass
    public static void rows() throws Exception {
        ConfigRows.load("examples/GetPrivateAPNInfoInnerService.sql", CONFIG);
    }

    @AfterClass
    public static void noRows() throws Exception {
        ConfigRows.forget(CONFIG);
    }

    private static GetPrivateAPNInfoInnerService run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetPrivateAPNInfoInnerService.xml")));
        return (GetPrivateAPNInfoInnerService) Launcher.run("GetPrivateAPNInfoInnerService", input.replace(from, to));
    }

    @Test
    public void theAnsweredApnFillsTheLinesPrivateApnComponent() throws Exception {
        // another identification number than other runs', so the APN is not one cached before
        GetPrivateAPNInfoInnerService service = run("76543210-K", "76543211-9");
        assertEquals("76543211-9", service.getmRequest().getCustomerID());
        assertEquals("CLARO-CL", service.getmRequest().getAffiliateInfo().getMAffiliate());
        NPCComponentNodeAffiliate apn = service.getmAPNComponent();
        assertEquals("41", apn.getAttribute("APN_ID"));
        assertEquals("empresa.claro.cl", apn.getAttribute("APN_Name"));
        assertEquals("7", apn.getAttribute("Download_EQOSID"));
        // a plan of another family needs no private APN: the system is not asked
        service = run(">M2M<", ">POSTPAGO<");
        assertEquals(null, service.getmRequest());
    }
}
