/*
 * Loads one configuration parameter for the whole class, runs two promotion-removal jobs and
 * inspects the order actions stored for each product. The shared removes helper first makes a run
 * that must succeed. It then makes a run on a copy of the input with the promotion entry removed
 * and the product id suffixed with -0. That suffix keeps the failing run's product apart from the
 * first run's, so the two sets of stored actions can be counted separately.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The auto-launched removal of a stored product's promotions: a change order of the product (its main node carries the
 * catalog relation its product names), with the configured reason; a product without a promotion: message 4000125.
 */
public class PromotionRemovalTest {

    @BeforeClass
    public static void rows() throws Exception {
        // The AutoResumeReasonCode parameter is loaded once for both tests, and noRows drops it
        // again after the class.
        ConfigRows.load("examples/AutoLaunchServicesImpl.handlePromotionRemoval.sql", "AutoResumeReasonCode");
    }

    @AfterClass
    public static void noRows() throws Exception {
        // Drops the parameter loaded in rows() so that later test classes do not run with it.
        ConfigRows.forget("AutoResumeReasonCode");
    }

    /** The type and reason of each stored order action on that product. */
    private static List<String> ordered(String apId) {
        // Collects strings in Store's iteration order, each made of the order type code and the
        // reason id; for example, a change order with reason PRMEX gives "CH PRMEX".
        List<String> found = new ArrayList<>();
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && apId.equals(oa.getAPITEM_RELVal().getAPIdVal()))
                found.add(oa.getOrderTypeNameVal().getCode() + " " + oa.getReasonIdVal());
        return found;
    }

    /**
     * Requires that no order action exists yet for apId, because the list must hold exactly one
     * entry; the two tests therefore use different product ids.
     */
    private static void removes(String job, String apId, String promotion) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // assertSame checks identity with the success constant, not just an equal value.
        assertSame(ErrorCode.successCN, Launcher.run(job, input));
        assertEquals("[CH PRMEX]", ordered(apId).toString());
        try {
            // The promotion entry is removed first, then every occurrence of the id is suffixed;
            // for example, AP-PRM-1 becomes AP-PRM-1-0.
            Launcher.run(job, input.replace(promotion, "").replace(apId, apId + "-0"));
            fail("a product without a promotion ordered");
        } catch (FatalErrorDuringRequestHandlingException e) {
            // The refusal is checked through the launcher's collected messages, not through the
            // exception text.
            assertTrue(Launcher.messages().toString(), Launcher.messages().toString().contains("message 4000125"));
        }
        // The refused run must not leave any order action on the suffixed product.
        assertEquals("[]", ordered(apId + "-0").toString());
    }

    @Test
    public void aTemporaryComponentIsRemovedByAChangeOrder() throws Exception {
        removes("AutoLaunchServicesImpl.handlePromotionRemoval", "AP-PRM-1", "<entry><string>Temporary_Service_Indicator</string><string>Y</string></entry>");
    }

    @Test
    public void aCpdPromotionsComponentIsRemovedByAChangeOrder() throws Exception {
        removes("AutoLaunchServicesImpl.handleCPDPromotionRemoval", "AP-CPR-1", "<entry><string>Service_Duration</string><string>30</string></entry>");
    }
}
