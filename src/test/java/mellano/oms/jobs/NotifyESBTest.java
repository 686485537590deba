package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.affiliate.aif.consumer.NotifyESBConsumer;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.NotifyESBRequest;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The enterprise bus notice of an order, from the workflow: the order's product transformations (one per
 * order action, by the project's map of the order) reach the bus, and what it answers completes the step or fails it.
 */
public class NotifyESBTest {

    private static final String[] CONFIG = {"Affiliate_Name", "Affiliate_Country_Market"};

    @BeforeClass
    public static void rows() throws Exception {
        ConfigRows.load("examples/NotifyESB.sql", CONFIG);
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void noRows() throws Exception {
        ConfigRows.forget(CONFIG);
    }

    private static String run(String... replaced) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NotifyESB.xml")));
        for (int i = 0; i < replaced.length; i += 2) input = input.replace(replaced[i], replaced[i + 1]);
        return Launcher.xstream().toXML(Launcher.run("NotifyESB", input));
    }

    @Test
    public void theOrdersTransformationsReachTheBusAndItsAcceptanceCompletesTheStep() throws Exception {
        String out = run();
        assertTrue(out, out.contains("complete=true") && out.contains("Success"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        NotifyESBRequest sent = ((NotifyESBConsumer) invoked.get(invoked.size() - 1)).getMInput();
        assertEquals("CUST-NESB-1", sent.getMOrder().getcustomerID());
        assertEquals("CLARO-CL", sent.getAffiliate());
        List<?> transformations = sent.getMProductTransformationRequest().getProductTransformation();
        assertEquals(1, transformations.size());
        assertTrue(Launcher.xstream().toXML(transformations.get(0)).contains("<transformationType class=\"string\">RE</transformationType>"));
        OmOrderImpl order = (OmOrderImpl) ((OmOrderActionImpl) Store.keyed(OmOrderActionImpl.class, "OA-NESB-1")).getorder();
        assertTrue(order.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_NOTIFY_ESB_INVOKED).getDynAtrValAsBoolean());
        // the bus rejects the notice (RE) of another order (the first is not sent again): the step fails
        out = run("<mStatus>SU</mStatus>", "<mStatus>RE</mStatus>", "ORD-NESB-1", "ORD-NESB-2");
        assertTrue(out, out.contains("complete=false") && out.contains("Failure"));
    }
}
