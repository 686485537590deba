package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.infra.MDUIncludedServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MDU included services of the products at an address with a bulk MDU contract, from the start: on close, the
 * change requests registered for the products whose included offer is not marked yet; in the negotiation, the order's
 * components marked Discounted or Included.
 */
public class ProcessMDUIncludedServicesTest {

    @BeforeClass
    public static void rows() throws Exception {
        ConfigRows.load("examples/ProcessMDUIncludedServicesOnCloseService.sql", "gracePeriodMDU");
        // the included services the host reads at its start
        MDUIncludedServices.loadObjects();
    }

    @AfterClass
    public static void noRows() throws Exception {
        ConfigRows.forget("gracePeriodMDU");
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** The products of the change requests (AUAME) that the run registered. */
    private static List<String> changes(String input) throws Exception {
        List<FutureRequest> before = Store.all(FutureRequest.class);
        Launcher.run("ProcessMDUIncludedServicesOnCloseService", input);
        List<String> changed = new ArrayList<>();
        for (FutureRequest request : Store.<FutureRequest>all(FutureRequest.class))
            if (!before.contains(request) && "AUAME".equals(request.getOperationCode())) {
                assertTrue(request.getOperationInput(), request.getOperationInput().contains("<orderActionType>CH</orderActionType>"));
                long delay = request.getStartDate().getTime() - System.currentTimeMillis();
                assertTrue(String.valueOf(delay), delay > 290_000 && delay <= 300_000);
                changed.add(request.getOperationInput().replaceAll(".*<customer><iD>([^<]*)</iD>.*APID=\"([^\"]*)\".*", "$1 $2"));
            }
        java.util.Collections.sort(changed);
        return changed;
    }

    @Test
    public void onCloseTheProductsWhoseIncludedOfferIsNotMarkedGetTheirChangeAndNoBulkContractChangesNothing() throws Exception {
        String input = example("ProcessMDUIncludedServicesOnCloseService");
        assertEquals(List.of("CUST-MDU-1 AP-MDU-1"), changes(input));
        assertEquals(List.of("CUST-MDU-1 AP-MDU-1", "CUST-MDU-2 AP-MDU-2"), changes(input.replace(">Included<", ">NA<")));
        assertEquals(List.of(), changes(input.replace(">Bulk Agreement<", ">Retail Agreement<")));
    }

    /** Each component of the stored product, with its Bulk_Offer mark and its price plans removed. */
    private static List<String> marks(String apId) {
        List<String> marks = new ArrayList<>();
        for (Object component : Store.<ApItem>first(ApItem.class, apId, "getAPIdVal").getAllComponents(null)) {
            ApItem item = (ApItem) component;
            StringBuilder mark = new StringBuilder(item.getAPIdVal() + " " + item.getAttribute("Bulk_Offer"));
            for (Object plan : item.getPricePlans())
                if (((ApItem) plan).isRemoved()) mark.append(" without ").append(((ApItem) plan).getAPIdVal());
            marks.add(mark.toString());
        }
        return marks;
    }

    /** The catalog ids of the price plans of the product's components. */
    private static List<String> offers(String apId) {
        List<String> offers = new ArrayList<>();
        for (Object component : Store.<ApItem>first(ApItem.class, apId, "getAPIdVal").getAllComponents(null))
            for (Object plan : ((ApItem) component).getPricePlans()) offers.add(((ApItem) plan).getCatalogItemIdVal());
        return offers;
    }

    @Test
    public void inTheNegotiationTheOrdersComponentsAreMarkedWithinTheirGroupsMaximumAndNotBeforeTheContract() throws Exception {
        String input = example("ProcessMDUIncludedServicesOnNPCService");
        Launcher.run("ProcessMDUIncludedServicesOnNPCService", input);
        assertEquals(List.of("AP-MDU-3-BOX Discounted", "AP-MDU-3-PVR Included without AP-MDU-3-PVR-PP"), marks("AP-MDU-3"));
        // the discounted box takes the discount offer its catalog relation allows
        assertTrue(String.valueOf(offers("AP-MDU-3")), offers("AP-MDU-3").contains("BO-HDBOX-DISC"));
        assertEquals(List.of("AP-MDU-2-BOX Included"), marks("AP-MDU-2"));
        // a second PVR at the address is one more than the contract includes: the order's PVR keeps its rental
        Launcher.run("ProcessMDUIncludedServicesOnNPCService", input.replaceFirst("(AP-MDU-2-PP</aPIdVal>[\\s\\S]*?)BO-HDBOX", "$1BO-PVR"));
        assertEquals(List.of("AP-MDU-3-BOX Discounted", "AP-MDU-3-PVR null"), marks("AP-MDU-3"));
        String out = Launcher.xstream().toXML(Launcher.run("ProcessMDUIncludedServicesOnNPCService",
                input.replace("<serviceRequiredDateVal>2026-12-20", "<serviceRequiredDateVal>2024-12-20")));
        assertEquals(List.of("AP-MDU-3-BOX null", "AP-MDU-3-PVR null"), marks("AP-MDU-3"));
        assertFalse(out, out.contains("<products>"));
    }

    @Test
    public void twoBoxesOfOneProductCountTwiceAgainstTheGroupsMaximum() throws Exception {
        // a second box on the first product: four boxes at the address, one more than the contract includes
        String input = example("ProcessMDUIncludedServicesOnNPCService");
        String box = input.substring(input.indexOf("<mellano.oms.affiliate.osproduct.ApTechAffiliate>"), input.indexOf("</subItems>"));
        Launcher.run("ProcessMDUIncludedServicesOnNPCService", input.replaceFirst("</subItems>", box.replace("AP-MDU-1-", "AP-MDU-1-2-") + "</subItems>"));
        assertEquals("AP-MDU-3-BOX null", marks("AP-MDU-3").get(0));
    }
}
