package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.affiliate.services.GetPrivateAPNInfoInnerService;
import mellano.oms.affiliate.services.PrivateAPNInfoCache;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The private APN of an M2M line, from the start: the APN system is asked by the customer's identification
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

    @Test
    public void aReestablishOfALineWithoutAPrivateApnComponentStillKeepsTheAnsweredApn() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Reestablish', 'RE')");
            // a reestablish asks the APN system whatever the plan; this line has no private APN component to fill
            String input = new String(Files.readAllBytes(Paths.get("examples/GetPrivateAPNInfoInnerService.xml")))
                    .replace("76543210-K", "76543212-7").replaceAll("(?s)<subItems>.*</subItems>", "")
                    .replace("<mlCustomer ", "<oaType class=\"mellano.oms.infra.domains.ActionTypeTP$ActionType\">RE</oaType><mlCustomer ");
            GetPrivateAPNInfoInnerService service = (GetPrivateAPNInfoInnerService) Launcher.run("GetPrivateAPNInfoInnerService", input);
            assertEquals(null, service.getmAPNComponent());
            assertEquals(Integer.valueOf(41), PrivateAPNInfoCache.find("76543212-7").getmResponse().getApnID());
        } finally {
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Reestablish' AND ACTION_TYPE = 'RE'");
            }
        }
    }
}
