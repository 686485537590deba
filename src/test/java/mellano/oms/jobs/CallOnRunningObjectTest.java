/*
 * Runs single hook jobs through Launcher on the example XML inputs in examples/ and checks what
 * each hook left on the objects it returns. A second case is usually built by a literal text
 * replacement in the same input. rows() runs the SQL scripts and loads the dynamic attribute
 * definitions once, before any test. The tests read the Object[] that Launcher.run returns in
 * three ways: element 0 is compared with ErrorCode or cast to the result, element 1 is cast to the
 * hook's object, and element 2 is the argument array that arguments() unwraps. Order actions a job
 * changed are fetched afterwards from Store by key.
 */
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
 * Hooks the host calls on the object it had set up: the input's first value is that object, the
 * rest the method's arguments.
 */
public class CallOnRunningObjectTest {

    @BeforeClass
    public static void rows() throws Exception {
        // Try-with-resources closes the statement and the connection even when a script fails.
        // RUNSCRIPT paths are relative to the working directory, so the tests must run from the
        // project root.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CreateImplementedTreeImpl.addSingleChargeInfoAmountToTotals.sql'");
            s.execute("RUNSCRIPT FROM 'examples/UpdateEquipmentDetails.processAsyncResponse.sql'");
            s.execute("RUNSCRIPT FROM 'examples/DistributionMapperAffiliate.createImplementedPricing.sql'");
            s.execute("RUNSCRIPT FROM 'examples/CreateOrderInternalAffiliate.updateOrderActionDetails.sql'");
            s.execute("RUNSCRIPT FROM 'examples/AssociatedProductsServiceImpl.checkCustomizedData.sql'");
        }
        // Runs once for the whole class, after the scripts. dynamicAttribute later reads
        // order-action attributes through getDynAtrByName.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    /**
     * String.replace swaps every literal occurrence of from, not a regex. With from and to both
     * empty, replace("", "") inserts nothing, so the example runs unchanged. The cast fails with
     * ClassCastException for a job whose result is not an Object[]. The bytes are decoded with the
     * platform default charset.
     */
    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    /**
     * The tests treat element 2 of the job's result as the arguments the hook was called with. An
     * index out of range or a non-array there throws.
     */
    static Object[] arguments(Object[] out) {
        return (Object[]) out[2];
    }

    @Test
    public void aRecurringChargeTakenInAdvanceCountsInTheImmediateTotalsForItsMonths() throws Exception {
        String job = "CreateImplementedTreeImpl.addSingleChargeInfoAmountToTotals";
        com.mellano.cih.services.orderingactivities.lib.TotalPrices totals =
                (com.mellano.cih.services.orderingactivities.lib.TotalPrices) arguments(run(job, "", ""))[1];
        // A delta of 0 makes these exact double comparisons, so 50.0 must come out exactly, not
        // 49.999.
        assertEquals(60.0, totals.getOriginalTotalICX9(), 0);
        assertEquals(50.0, totals.getTotalICX9(), 0);
        assertEquals(5.0, totals.getOverrideTotalRCX1(), 0);
        // Renaming OA-CIT-1 to OA-CIT-2 everywhere in the input gives an order action that adds
        // nothing to the immediate totals (0.0) and leaves message 3009.
        totals = (com.mellano.cih.services.orderingactivities.lib.TotalPrices) arguments(run(job, "OA-CIT-1", "OA-CIT-2"))[1];
        assertEquals(0.0, totals.getTotalICX9(), 0);
        // The messages are also passed as the failure text, so a failing run shows what was
        // logged.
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
        // Switching the payment type from POST to PRE lowers the immediate total from 50 to 35.
        // The total with tax keeps the same 1.1 ratio: 50 gives 55 and 35 gives 38.5.
        summary = (mellano.oms.cih.mapping.npc.CreateOrderSummary) run(job, ">POST<", ">PRE<")[1];
        assertEquals(35.0, summary.totalPrices.getTotalICX9(), 0);
        assertEquals(38.5, summary.totalPrices.getTotalWithTaxICX9(), 0);
    }

    @Test
    public void theCrossProductDiscountsNeitherAddedByTheRulesNorKeptAreRemoved() throws Exception {
        String job = "AnalyseDiscountRulesResultsImpl.handleDiscountsToRemove";
        com.mellano.ordering.rules.AnalyseDiscountRulesResults results = (com.mellano.ordering.rules.AnalyseDiscountRulesResults) run(job, "", "")[1];
        // The map holds one entry whose value is a collection with one id, so values().toString()
        // prints the nested brackets [[PP-MULTI-5]].
        assertEquals("[[PP-MULTI-5]]", results.discountsToRemoveForProduct.values().toString());
        // Replacing the first string of the kept set swaps which discount survives, so PP-LOYAL-3
        // becomes the one removed.
        results = (com.mellano.ordering.rules.AnalyseDiscountRulesResults) run(job, "<set><string>PP-LOYAL-3", "<set><string>PP-MULTI-5")[1];
        assertEquals("[[PP-LOYAL-3]]", results.discountsToRemoveForProduct.values().toString());
    }

    @Test
    public void aPlanWhoseCatalogIdTheRulesAddUnderAnotherRuleStays() throws Exception {
        String job = "AnalyseDiscountRulesResultsImpl.handleDiscountsToRemove";
        // Only the rule id next to the entry changes (RULE-1 to RULE-9), and the removed set stays
        // [[PP-MULTI-5]].
        com.mellano.ordering.rules.AnalyseDiscountRulesResults results = (com.mellano.ordering.rules.AnalyseDiscountRulesResults) run(job, "<string>RULE-1</string></entry>", "<string>RULE-9</string></entry>")[1];
        assertEquals("[[PP-MULTI-5]]", results.discountsToRemoveForProduct.values().toString());
    }

    @Test
    public void theAnsweredSerialNumberIsSetOnTheOrderActionsNewEquipmentAndTheActivityCompletes() throws Exception {
        String job = "UpdateEquipmentDetails.processAsyncResponse";
        Object[] out = run(job, "", "");
        // On success the hook returns successCN and sets the BooleanHolder passed as argument 1 to
        // true.
        assertEquals(mellano.oms.infra.ErrorCode.successCN, out[0]);
        assertEquals(true, ((mellano.epi.util.params.BooleanHolder) arguments(out)[1]).value);
        mellano.oms.apcore.ApItem main = ((mellano.oms.oem.OmOrderAction) mellano.epi.host.Store.keyed(
                mellano.oms.cust.oem.OmOrderActionImpl.class, "OA-UED-1")).getAPITEM_RELVal();
        // The serial number is checked on the first component of the order action's main item, the
        // stored state after the job.
        assertEquals("356938035643809", ((mellano.oms.apcore.ApItem) main.getAllComponents(null).get(0)).getAttribute("IMEI"));
        // A Rejected answer gives errorCN and a false holder.
        out = run(job, ">Success<", ">Rejected<");
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, out[0]);
        assertEquals(false, ((mellano.epi.util.params.BooleanHolder) arguments(out)[1]).value);
    }

    @Test
    public void twoEquipmentsOfOneTypeWithoutApIdFillTheOrderActionsTwoComponentsOfThatType() throws Exception {
        String job = "UpdateEquipmentDetails.processAsyncResponse";
        // Renaming OA-UED-1 to OA-UED-2 keeps this order action apart from the one the test above
        // stores.
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace("OA-UED-1", "OA-UED-2");
        // The indexOf markers include the example's exact indentation. If the example is
        // reformatted, indexOf returns -1 and substring throws.
        String component = input.substring(input.indexOf("          <mellano.oms.cust.osproduct.ApTechImpl>"), input.indexOf("        </subItems>"));
        String equipment = input.substring(input.indexOf("                <mellano.oms.omsinterface.Equipments>"), input.indexOf("              </equipments>"));
        // Each block is appended again right after itself. The copied component gets id AP-UED-EQ2
        // and the copied equipment gets IMEI …810, so the input has two components and two
        // equipments of one type.
        input = input.replace(component, component + component.replace("AP-UED-EQ", "AP-UED-EQ2"))
                .replace(equipment, equipment + equipment.replace("356938035643809", "356938035643810"));
        Object[] out = (Object[]) Launcher.run(job, input);
        assertEquals(true, ((mellano.epi.util.params.BooleanHolder) arguments(out)[1]).value);
        java.util.List<?> components = ((mellano.oms.oem.OmOrderAction) mellano.epi.host.Store.keyed(
                mellano.oms.cust.oem.OmOrderActionImpl.class, "OA-UED-2")).getAPITEM_RELVal().getAllComponents(null);
        // Concatenating both IMEIs checks the pairing order in one assertion: first equipment to
        // first component, second to second.
        assertEquals("356938035643809 356938035643810", ((mellano.oms.apcore.ApItem) components.get(0)).getAttribute("IMEI") + " "
                + ((mellano.oms.apcore.ApItem) components.get(1)).getAttribute("IMEI"));
    }

    @Test
    public void aPricePlansPricingCarriesItsRecurringChargesAndTheMonthsPaidInAdvance() throws Exception {
        String job = "DistributionMapperAffiliate.createImplementedPricing";
        com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference pricing =
                (com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference) run(job, "", "")[0];
        assertEquals(3, pricing.getRcMonthsInAdvanceX9());
        assertEquals("7", pricing.getRcSequenceX9());
        assertEquals(1, pricing.getQuoteCustomerOffer().getRecurringChargeList().length);
        assertTrue(pricing.getImmediatePaymentOCDistributionChannelX1() != null);
        pricing = (com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference)
                run(job, "<rcInAdvance>3<", "<rcInAdvance>0<")[0];
        assertEquals(2, pricing.getRcMonthsInAdvanceX9());
    }

    @Test
    public void aChangeOwnershipStampsEveryLineWithTheOrderAnotherRequestTheLineOfEachOrderAction() throws Exception {
        String job = "MassServicesAffiliate.storeOrderActionIDsOnLineEntities";
        // The lines argument is serialized with XStream so its keys can be counted as text.
        String lines = Launcher.xstream().toXML(arguments(run(job, "", ""))[1]);
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the exact
        // match count. For example, "a<k>b<k>" splits into ["a","b",""], length 3, which gives 2.
        assertEquals(2, lines.split("<key2>ORD-MCO-1</key2>", -1).length - 1);
        lines = Launcher.xstream().toXML(arguments(run(job, ">ChangeOwnership<", ">Suspend<"))[1]);
        assertEquals(1, lines.split("<key2>", -1).length - 1);
        // (?s) lets .* cross newlines, and matches() must cover the whole XML. This requires key0
        // 3004001002 to be followed by key2 OA-MCO-1 with only whitespace between them.
        assertTrue(lines, lines.matches("(?s).*<key0>3004001002</key0>\\s*<key2>OA-MCO-1</key2>.*"));
    }

    @Test
    public void aChangeOwnershipRequestsOneOrderActionReferringToEachProductForTheNewCustomer() throws Exception {
        String job = "MassServicesAffiliate.prepareDataForCreateOrderService";
        com.mellano.cih.services.order.lib.OrderBaseInput order = (com.mellano.cih.services.order.lib.OrderBaseInput) run(job, "", "")[0];
        String xml = Launcher.xstream().toXML(order);
        assertTrue(xml, xml.contains("<customerId>CUST-MCO-NEW</customerId>"));
        assertEquals(1, order.getOrderActions().length);
        // The second modified product of the single order action must point at AP-MCO-2 once its
        // id is reduced by getOMSMasterId.
        assertEquals("AP-MCO-2", com.mellano.cih.common.core.EntityIDBaseAssist.getOMSMasterId(order.getOrderActions()[0].getModifiedProducts()[1].getAssignedProductID()));
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        order = (com.mellano.cih.services.order.lib.OrderBaseInput) ((Object[]) Launcher.run(job,
                input.replaceAll("(?s)<listOfProducts>.*</listOfProducts>", "<listOfProducts/>")))[0];
        assertEquals(null, order.getOrderActions());
    }

    /**
     * Looks up the stored order action by key, then resolves name reflectively as a public static
     * field of OmDYNAtrNameImplTP. getField sees only public fields, and get(null) reads a static
     * one. An unknown name throws NoSuchFieldException.
     */
    private static Object dynamicAttribute(String orderAction, String name) throws Exception {
        mellano.oms.cust.oem.OmOrderActionImpl oa = (mellano.oms.cust.oem.OmOrderActionImpl) mellano.epi.host.Store.keyed(
                mellano.oms.cust.oem.OmOrderActionImpl.class, orderAction);
        return oa.getDynAtrByName((mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP.OmDYNAtrName)
                mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP.class.getField(name).get(null)).getDynAtrVal();
    }

    @Test
    public void aCollectionOrderActionAcceleratesItsLeasingAndActivationFeesACeaseDoesNot() throws Exception {
        String job = "CreateOrderInternalAffiliate.updateOrderActionDetails";
        // The return value is ignored, and the effects are read from the stored order action.
        run(job, "", "");
        assertEquals(Boolean.TRUE, dynamicAttribute("OA-COI-1", "LEASING_ACC_IND"));
        assertEquals(Boolean.TRUE, dynamicAttribute("OA-COI-1", "ACTIVATION_FEE_ACC_IND"));
        assertEquals(Boolean.FALSE, dynamicAttribute("OA-COI-1", "LEASING_DISCOUNTS_REMOVAL_IND"));
        assertEquals("EXT-COI-77", ((mellano.oms.oem.OmOrderAction) mellano.epi.host.Store.keyed(
                mellano.oms.cust.oem.OmOrderActionImpl.class, "OA-COI-1")).getExtReferenceNumVal());
        // Changing the order type from CL to CE leaves leasing acceleration off.
        run(job, "<orderTypeName>CL<", "<orderTypeName>CE<");
        assertEquals(Boolean.FALSE, dynamicAttribute("OA-COI-1", "LEASING_ACC_IND"));
    }

    @Test
    public void aPerformanceRecordIsWrittenToTheFileTheDeviceOpenedInTheConfiguredDirectory() throws Exception {
        // The input's 412 ms is replaced with 388 ms, so the record checked must be the one this
        // run wrote.
        run("OmsSLALogger.log", "412 ms", "388 ms");
        // listFiles returns null if the directory does not exist, and Arrays.sort then throws
        // NullPointerException.
        java.io.File[] files = new java.io.File("target/performance").listFiles((d, n) -> n.startsWith("Performance_"));
        java.util.Arrays.sort(files);
        // File sorts by path name, and the last file in that order is read. Its last line must be
        // this run's record.
        java.util.List<String> records = Files.readAllLines(files[files.length - 1].toPath());
        assertEquals("IcsInterfaceBean.cease took 388 ms", records.get(records.size() - 1));
    }

    @Test
    public void aMagazineIsAssociatedWithExactlyOneProductUnlessItIsCeased() throws Exception {
        String job = "AssociatedProductsServiceImpl.checkCustomizedData";
        assertEquals(mellano.oms.infra.ErrorCode.successCN, run(job, "", "")[0]);
        // Raising one currentCount from 0 to 1 makes the check fail with errorCN and message
        // 2000148.
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, run(job, "<currentCount>0<", "<currentCount>1<")[0]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 2000148"));
        // Here the example's 1 becomes 0 instead, which is also an error. Additionally changing PR
        // to CE turns that same input into success.
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace("<currentCount>1<", "<currentCount>0<");
        assertEquals(mellano.oms.infra.ErrorCode.errorCN, ((Object[]) Launcher.run(job, input))[0]);
        assertEquals(mellano.oms.infra.ErrorCode.successCN, ((Object[]) Launcher.run(job, input.replace(">PR<", ">CE<")))[0]);
    }

    @Test
    public void thePricePlansTheOrderActionDoesNotActOnAreTheOldOnesToRedistribute() throws Exception {
        String job = "OrderActionChargesDistributionImpl.getRelevantPricePlans";
        // oldPricePlans is private, so setAccessible is needed to read it from the hook's object.
        java.lang.reflect.Field old = mellano.oms.cust.osact.services.OrderActionChargesDistributionImpl.class.getDeclaredField("oldPricePlans");
        old.setAccessible(true);
        StringBuilder ids = new StringBuilder();
        // Each id is followed by a space, hence the trailing space in the expected strings.
        for (Object pricePlan : (java.util.List<?>) old.get(run(job, "", "")[1])) ids.append(((mellano.oms.apcore.ApItem) pricePlan).getAPIdVal()).append(' ');
        assertEquals("PP-OCD-BASE PP-OCD-HBO ", ids.toString());
        ids.setLength(0);
        // Pointing the process at OA-OCD-1 instead of OA-OCD-2 leaves only PP-OCD-TV as an old
        // price plan.
        for (Object pricePlan : (java.util.List<?>) old.get(run(job, "<hostorderUnitId>OA-OCD-2<", "<hostorderUnitId>OA-OCD-1<")[1]))
            ids.append(((mellano.oms.apcore.ApItem) pricePlan).getAPIdVal()).append(' ');
        assertEquals("PP-OCD-TV ", ids.toString());
    }

    /**
     * Deletes every stored FulfillmentMsgImpl while collecting infoType:condition only for item
     * AP-RFM-STB. Each call therefore reports just the messages created since the previous call.
     * The TreeSet sorts and de-duplicates, which is why Error comes before Status.
     */
    private static String fulfillmentMessages() {
        java.util.Set<String> kept = new java.util.TreeSet<>();
        for (Object each : mellano.epi.host.Store.all(mellano.oms.cust.algorithms.mapping.FulfillmentMsgImpl.class)) {
            mellano.oms.cust.algorithms.mapping.FulfillmentMsgImpl message = (mellano.oms.cust.algorithms.mapping.FulfillmentMsgImpl) each;
            if ("AP-RFM-STB".equals(message.getItemId())) kept.add(message.getInfoType() + ":" + message.getCondition());
            mellano.epi.host.Instances.delete(message);
        }
        return kept.toString();
    }

    @Test
    public void aProductsStatusAndErrorsAreRecordedForTheOrderActionOfTheReferenceNumberWithPReadAsA() throws Exception {
        String job = "RecordFulfillmentMsgAlgImpl.handleStatusesAndErrors";
        // The first call clears messages left by earlier jobs, and its result is discarded.
        fulfillmentMessages();
        run(job, "", "");
        assertEquals("[Error:OK, Status:OK]", fulfillmentMessages());
        // Giving the first of the two empty maps an E-SMARTCARD entry leaves only the Status
        // message recorded.
        run(job, "<map/>\n      <map/>", "<map><entry><string>E-SMARTCARD</string><string>E-SMARTCARD</string></entry></map>\n      <map/>");
        assertEquals("[Status:OK]", fulfillmentMessages());
        try {
            run(job, "<key>4100P</key>", "<key>4100X</key>");
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it when no exception is thrown.
            throw new AssertionError("an unknown reference number is refused");
        } catch (RuntimeException e) {
            assertEquals("Can not find order action by reference number 4100X", e.getMessage());
        }
    }
}
