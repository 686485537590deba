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
 * Hooks the host calls on the object it had set up (issue 21, item 1): the input's first value is that object, the
 * rest the method's arguments.
 */
public class CallOnRunningObjectTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CreateImplementedTreeImpl.addSingleChargeInfoAmountToTotals.sql'");
            s.execute("RUNSCRIPT FROM 'examples/UpdateEquipmentDetails.processAsyncResponse.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    static Object[] arguments(Object[] out) {
        return (Object[]) out[2];
    }

    @Test
    public void aRecurringChargeTakenInAdvanceCountsInTheImmediateTotalsForItsMonths() throws Exception {
        String job = "CreateImplementedTreeImpl.addSingleChargeInfoAmountToTotals";
        com.mellano.cih.services.orderingactivities.lib.TotalPrices totals =
                (com.mellano.cih.services.orderingactivities.lib.TotalPrices) arguments(run(job, "", ""))[1];
        assertEquals(60.0, totals.getOriginalTotalICX9(), 0);
        assertEquals(50.0, totals.getTotalICX9(), 0);
        assertEquals(5.0, totals.getOverrideTotalRCX1(), 0);
        totals = (com.mellano.cih.services.orderingactivities.lib.TotalPrices) arguments(run(job, "OA-CIT-1", "OA-CIT-2"))[1];
        assertEquals(0.0, totals.getTotalICX9(), 0);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3009"));
    }

    @Test
    public void aProductsRecurringTotalsAddToItsOffersTotals() throws Exception {
        String job = "CreateImplementedOfferImpl.addProductTotalsToOfferTotals";
        com.mellano.cih.services.orderingactivities.lib.TotalPrices offer =
                ((mellano.oms.cust.cih.mapping.npc.CreateImplementedOfferImpl) run(job, "", "")[1]).getImplOffer().getTotalPrices();
        assertEquals(135.0, offer.getOriginalTotalRC(), 0);
        assertEquals(8.0, offer.getOverrideTotalRCX1(), 0);
    }

    @Test
    public void anAlignedSetTopBoxJoinsTheMainNodesAlignedComponentsOncePerMatchingChild() throws Exception {
        String job = "UpdateImplementedProductImpl.addComponent2Parent";
        mellano.oms.cust.npc.NPCMainNodeImpl main = (mellano.oms.cust.npc.NPCMainNodeImpl)
                ((mellano.oms.cust.cih.mapping.npc.UpdateImplementedProductImpl) run(job, "", "")[1]).mainNode;
        assertEquals(1, main.getAddedAlignedComponents().size());
        main = (mellano.oms.cust.npc.NPCMainNodeImpl) ((mellano.oms.cust.cih.mapping.npc.UpdateImplementedProductImpl)
                run(job, ">Yes<", ">No<")[1]).mainNode;
        assertEquals(0, main.getAddedAlignedComponents().size());
    }

    @Test
    public void anOrderActionsImmediateTotalsJoinTheOrdersAndAPrepaidCustomerPaysItsOneTimeAndRecurringCharges() throws Exception {
        String job = "CreateOrderSummaryImpl.updateOrderPrices";
        mellano.oms.cih.mapping.npc.CreateOrderSummary summary = (mellano.oms.cih.mapping.npc.CreateOrderSummary) run(job, "", "")[1];
        assertEquals(50.0, summary.totalPrices.getTotalICX9(), 0);
        assertEquals(55.0, summary.totalPrices.getTotalWithTaxICX9(), 0);
        assertEquals(5.0, summary.totalPrices.getOverrideTotalRCX1(), 0);
        summary = (mellano.oms.cih.mapping.npc.CreateOrderSummary) run(job, ">POST<", ">PRE<")[1];
        assertEquals(35.0, summary.totalPrices.getTotalICX9(), 0);
        assertEquals(38.5, summary.totalPrices.getTotalWithTaxICX9(), 0);
    }

    @Test
    public void theCrossProductDiscountsNeitherAddedByTheRulesNorKeptAreRemoved() throws Exception {
        String job = "AnalyseDiscountRulesResultsImpl.handleDiscountsToRemove";
        com.mellano.ordering.rules.AnalyseDiscountRulesResults results = (com.mellano.ordering.rules.AnalyseDiscountRulesResults) run(job, "", "")[1];
        assertEquals("[[PP-MULTI-5]]", results.discountsToRemoveForProduct.values().toString());
        results = (com.mellano.ordering.rules.AnalyseDiscountRulesResults) run(job, "<set><string>PP-LOYAL-3", "<set><string>PP-MULTI-5")[1];
        assertEquals("[[PP-LOYAL-3]]", results.discountsToRemoveForProduct.values().toString());
    }

    @Test
    public void theAnsweredSerialNumberIsSetOnTheOrderActionsNewEquipmentAndTheActivityCompletes() throws Exception {
        String job = "UpdateEquipmentDetails.processAsyncResponse";
        Object[] out = run(job, "", "");
        assertEquals(mellano.oms.infra.ErrorCode.successCN, out[0]);
        assertEquals(true, ((mellano.epi.util.params.BooleanHolder) arguments(out)[1]).value);
        mellano.oms.apcore.ApItem main = ((mellano.oms.oem.OmOrderAction) mellano.epi.host.Store.keyed(
                mellano.oms.cust.oem.OmOrderActionImpl.class, "OA-UED-1")).getAPITEM_RELVal();
        assertEquals("356938035643809", ((mellano.oms.apcore.ApItem) main.getAllComponents(null).get(0)).getAttribute("IMEI"));
        out = run(job, ">Success<", ">Rejected<");
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, out[0]);
        assertEquals(false, ((mellano.epi.util.params.BooleanHolder) arguments(out)[1]).value);
    }
}
