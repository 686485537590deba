/*
 * Runs the platform order and order action services that the project extends on their XML
 * examples. The tests check the outputs, the order actions and activities stored afterwards, and
 * the host's logged messages. Class setup starts the host and registers GSM, with a single
 * wildcard, as a wireless line of business; teardown removes that entry. Several tests first run
 * an SQL example and reload the dynamic attribute definitions before running their job. Outputs
 * are mostly serialized to XML and searched as text, with that text as the assertion message. Most
 * refused cases come from a single text substitution on the same example.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.affiliate.osact.foundation.ChangeOwnershipActivityAffiliate;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import mellano.epi.host.Start;
import mellano.oms.cust.infra.AmxInitializer;
import com.mellano.cih.exception.EntityKeyNotFoundException;
import com.mellano.cih.exception.InvalidUsageException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.cih.services.orderingactivities.ResumeSubProductServiceImpl;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The platform's order and order action services that the project extends, from the start; each runs
 * the phase its project subclass relies on, from its input.
 */
public class OrderActionServicesTest {

    @BeforeClass
    public static void wirelessLines() {
        // the wireless lines of business the AMX initializer reads at start (WLSM_ServiceAndPlanType = GSM:*)
        Start.run();
        // This runs once, before all tests of the class. The entry goes into the initializer's
        // shared map, which is why noWirelessLines removes it after the last test.
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("*"));
    }

    @AfterClass
    public static void noWirelessLines() {
        AmxInitializer.getInstance().getWirelessLobMap().remove("GSM");
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * Reads the stored order action's status code. It throws NullPointerException when the order
     * action has no status, so the check on OA-COP-3 reads the status value directly instead.
     */
    private static String status(String orderActionId) {
        return OmOrderAction.findOrderActionByID(orderActionId).getOrderActionStatusVal().getCode();
    }

    @Test
    public void cancelFromProcessCancelsTheOrderActionsOfTheActivitysOrder() throws Exception {
        Launcher.run("CancelOrderFromProcessServiceImpl", example("CancelOrderFromProcessServiceImpl"));
        // Both order actions of the activity's order end cancelled (CA), while OA-COP-3 keeps no
        // status at all.
        assertEquals("CA", status("OA-COP-1"));
        assertEquals("CA", status("OA-COP-2"));
        assertEquals(null, OmOrderAction.findOrderActionByID("OA-COP-3").getOrderActionStatusVal());
    }

    @Test
    public void withdrawingTheCancellationPutsTheWirelessOrderActionBackAndRefusesAnotherLine() throws Exception {
        String input = example("WithdrawCancelOrderServiceImpl");
        String out = Launcher.xstream().toXML(Launcher.run("WithdrawCancelOrderServiceImpl", input));
        // The serialized output must name OA-WCO-1 as a process instance and must not mention
        // OA-WCO-2 anywhere.
        assertTrue(out, out.contains("<processInstanceID>OA-WCO-1</processInstanceID>") && !out.contains("OA-WCO-2"));
        // OA-WCO-1 moves back to DE, while OA-WCO-2 stays DO.
        assertEquals("DE", status("OA-WCO-1"));
        assertEquals("DO", status("OA-WCO-2"));
        // a line of business that is not wireless: refused with message 4005254, still cancelled
        out = Launcher.xstream().toXML(Launcher.run("WithdrawCancelOrderServiceImpl", input.replace("<serviceTypeVal>GSM</serviceTypeVal></hostAPITEM__RELVal>\n    </mellano.oms.cust.oem.OmOrderActionImpl>\n    <mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-WCO-2\">", "<serviceTypeVal>DTH</serviceTypeVal></hostAPITEM__RELVal>\n    </mellano.oms.cust.oem.OmOrderActionImpl>\n    <mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-WCO-2\">")));
        // The replaced fragment runs into the start of OA-WCO-2's element, so only OA-WCO-1, whose
        // element ends just before it, gets DTH. That run returns no process instance, logs
        // 4005254 for OA-WCO-1 and leaves it CA.
        assertTrue(out, !out.contains("<processInstanceID>"));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005254 [OA-WCO-1]"));
        assertEquals("CA", status("OA-WCO-1"));
    }

    @Test
    public void retrieveOrderActionGivesTheStoredOrderActionAndNamesAnUnknownOne() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("RetrieveOrderActionServiceImpl", example("RetrieveOrderActionServiceImpl")));
        // One example asks for both a stored order action and the unknown ID OA-ROA-9. The stored
        // one comes back with status SU and external ID EXT-ROA-1, and the unknown one is reported
        // as an invalid entity ID.
        assertTrue(out, out.contains("<valueAsString>SU</valueAsString>") && out.contains("<externalOrderActionID>EXT-ROA-1<"));
        assertTrue(out, out.contains("<invalidEntityID>OA-ROA-9</invalidEntityID>"));
    }

    @Test
    public void retrieveOrderActionGivesTheDueDateAtTheEndOfItsDay() throws Exception {
        Object out = Launcher.run("RetrieveOrderActionServiceImpl", example("RetrieveOrderActionServiceImpl"));
        java.util.Date due = ((com.mellano.cih.services.orderaction.lib.RetrieveOrderActionOutput) out).getOrderActions()[0].getOrderActionDetails().getDueDate();
        // The due date is formatted as the ISO date plus 24-hour time, so the 23:59 shows the
        // service moved it to the end of its day.
        assertEquals(Launcher.xstream().toXML(out), "2024-06-10 23:59", String.format("%tF %<tR", due));
    }

    @Test
    public void theQuoteOfTheNewOffersSumsTheirProductsPricesAndTheOriginalRecurringCharges() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("GetQuoteForOrderServiceImpl", example("GetQuoteForOrderServiceImpl")));
        // The quote's one-time total is 60.0 and its recurring total 35.0, with the original
        // recurring total of 40.0 reported apart.
        assertTrue(out, out.contains("<totalOC>60.0</totalOC>") && out.contains("<totalRC>35.0</totalRC>"));
        assertTrue(out, out.contains("<originalTotalRC>40.0</originalTotalRC>"));
    }

    @Test
    public void completingManuallyRunsTheActivityAgainAndFailsWhenItDoesNotComplete() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Runs the SQL example first, and the dynamic attribute definitions are reloaded only
            // after it.
            s.execute("RUNSCRIPT FROM 'examples/HandleCancelAR.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        String input = example("CompleteManuallyServiceImpl");
        // On success the run returns the completion status as a string. For order ORD-CAR-1 the
        // same input returns null.
        assertEquals("ActivityCompletionStatusTP.Success", Launcher.run("CompleteManuallyServiceImpl", input));
        // the order's charges were created: the activity waits for AR's refund, so it is not completed
        assertEquals(null, Launcher.run("CompleteManuallyServiceImpl", input.replace("ORD-CMS-2", "ORD-CAR-1")));
    }

    @Test
    public void closingTheStepSavesTheActivityOfItsProcessAndAFailedCheckKeepsItOpen() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ChangeOwnershipActivity.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        String input = example("CloseStepServiceImpl");
        String out = Launcher.xstream().toXML(Launcher.run("CloseStepServiceImpl", input));
        // The output has no outputMessages element at all, so the step closed without messages.
        assertTrue(out, !out.contains("<outputMessages>"));
        // Serializes every stored change ownership activity. The regex lets .* span lines through
        // (?s), and its lazy .*? ties AtrValue_Int and the value Y to the first string pair after
        // MOVE_REMAINING_INSTALLMENTS.
        String activity = Launcher.xstream().toXML(Store.all(ChangeOwnershipActivityAffiliate.class));
        assertTrue(activity, activity.matches("(?s).*<code>MOVE_REMAINING_INSTALLMENTS</code>.*?<string>AtrValue_Int</string>\\s*<string>Y</string>.*"));
        // the saved product's contact: the former owner's (CON-COW-1) read and replaced by the new owner's
        assertTrue(activity, activity.contains("<contactIdVal>CON-COW-2</contactIdVal>") && !activity.contains("CON-COW-1"));
        // Message 3009 must not appear anywhere in the log for this run.
        assertTrue(Launcher.messages().toString(), !Launcher.messages().toString().contains("3009"));
        // a delinquent customer: the check fails and says why
        out = Launcher.xstream().toXML(Launcher.run("CloseStepServiceImpl", input.replace("COW-", "COX-").replace(">NONE<", ">FULL<")));
        // The run swaps the ID prefix COW- for COX- and NONE for FULL; its output carries message
        // ID 4005223.
        assertTrue(out, out.contains("<messageID class=\"int\">4005223</messageID>"));
    }

    @Test
    public void theStatelessReplaceOfferCalculationTakesTheCustomerOfTheCurrentProduct() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Loads the SQL example. The stateless service must succeed for the original owner,
            // and must throw InvalidUsageException mentioning 4005223 once NONE becomes FULL.
            s.execute("RUNSCRIPT FROM 'examples/CalculateReplaceOfferServiceImpl.sql'");
        }
        String input = example("CalculateReplaceOfferStatelessService");
        // the owner of AP-CRS-1 is not delinquent: calculated; a delinquent owner is blocked
        Launcher.run("CalculateReplaceOfferStatelessService", input);
        try {
            Launcher.run("CalculateReplaceOfferStatelessService", input.replace(">NONE<", ">FULL<"));
            // This line is reached only when no exception was thrown. The AssertionError is not an
            // InvalidUsageException, so it escapes the catch and fails the test.
            throw new AssertionError("a delinquent owner is blocked");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("4005223"));
        }
    }

    @Test
    public void applyingTheReplaceOfferSavesItsOrderWithTheRequestsDetails() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ApplyReplaceOfferAndGetCurrentStepServiceAffiliate.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // In the affiliate variant the order takes external reference EXT-ARO-1. Its order action
        // gets LIST_PRICE 19.9, where the lazy .*? binds the price to the first string after that
        // code, plus IS_UPGRADE_EQUIPMENT.
        Launcher.run("ApplyReplaceOfferAndGetCurrentStepServiceAffiliate", example("ApplyReplaceOfferAndGetCurrentStepServiceAffiliate"));
        assertEquals("EXT-ARO-1", OmOrder.findOrderByOrderID("ORD-ARO-1").getExtReferenceNumVal());
        String oa = Launcher.xstream().toXML(OmOrderAction.findOrderActionByID("OA-ARO-1"));
        assertTrue(oa, oa.matches("(?s).*<code>LIST_PRICE</code>.*?<string>19.9</string>.*") && oa.contains("<code>IS_UPGRADE_EQUIPMENT</code>"));

        String input = example("ApplyReplaceOfferAndGetCurrentStepServiceImpl");
        // The Impl variant is checked the same way on ORD-ARI-1 and OA-ARI-1, without the price.
        Launcher.run("ApplyReplaceOfferAndGetCurrentStepServiceImpl", input);
        assertEquals("EXT-ARI-1", OmOrder.findOrderByOrderID("ORD-ARI-1").getExtReferenceNumVal());
        assertTrue(Launcher.xstream().toXML(OmOrderAction.findOrderActionByID("OA-ARI-1")).contains("<code>IS_UPGRADE_EQUIPMENT</code>"));
        // no equipment upgrade: the order action is not marked
        Launcher.run("ApplyReplaceOfferAndGetCurrentStepServiceImpl", input.replace("<upgradeEquipmentX9>true", "<upgradeEquipmentX9>false"));
        // After the rerun with upgradeEquipmentX9 set to false, the serialized OA-ARI-1 has no
        // IS_UPGRADE_EQUIPMENT code.
        assertTrue(!Launcher.xstream().toXML(OmOrderAction.findOrderActionByID("OA-ARI-1")).contains("<code>IS_UPGRADE_EQUIPMENT</code>"));
    }

    @Test
    public void resumingASubProductActivatesItsNodesAndFindsTheVersionItWasSuspendedIn() throws Exception {
        String input = example("ResumeSubProductServiceImpl");
        // The job's result is the service object itself. Its suspended version is SU, with an AC
        // previous version, while the component and its first child end AC.
        ResumeSubProductServiceImpl service = (ResumeSubProductServiceImpl) Launcher.run("ResumeSubProductServiceImpl", input);
        ApItem suspended = (ApItem) service.getCompSuspVersion();
        assertEquals("SU", suspended.getItemStatusVal().getCode());
        assertEquals("AC", ((ApItem) suspended.getPreviousVersion()).getItemStatusVal().getCode());
        assertEquals("AC", service.getComponent().getItemStatus().getCode());
        assertEquals("AC", service.getComponent().getChildren().get(0).getItemStatus().getCode());
        // a component that is not suspended has no suspended version
        service = (ResumeSubProductServiceImpl) Launcher.run("ResumeSubProductServiceImpl", input.replaceFirst("<itemStatusVal>SU<", "<itemStatusVal>AC<"));
        // replaceFirst turns only the example's first SU item status into AC; with it, the service
        // finds no suspended version.
        assertEquals(null, service.getCompSuspVersion());
    }

    @Test
    public void theCompatibilityCheckValidatesTheFriendsAndFamilyOfTheProductsConfiguration() throws Exception {
        String input = example("CheckCompatibilityRulesAndValidateFnFService");
        // A valid configuration makes the run return successCN itself.
        assertEquals(ErrorCode.successCN, Launcher.run("CheckCompatibilityRulesAndValidateFnFService", input));
        // a line without its number breaks its catalog item's rule: the rule's message is the check's finding
        String out = Launcher.xstream().toXML(Launcher.run("CheckCompatibilityRulesAndValidateFnFService", input
                .replace("<entry><string>MSISDN</string><string>3004561888</string></entry>", "")
                .replace("<object-array>", "<object-array><mellano.oms.cust.cih.services.orderingactivities.CheckCompatibilityRulesAndValidateFnFService/>")));
        // The MSISDN entry is removed, and an empty service element is put first in the object
        // array. All whitespace is stripped before matching message ID 7201 with its text, and the
        // status must be errorCN.
        assertTrue(out, out.replaceAll("\\s", "").contains("<messageIDclass=\"string\">7201</messageID><messageTextclass=\"string\">Thelinehasnonumber</messageText>")
                && out.contains("<statusX9>errorCN</statusX9>"));
        try {
            // With an omsMasterId of AP-CCR-9 the run throws EntityKeyNotFoundException naming
            // that ID. The AssertionError thrown next is not caught by that handler.
            Launcher.run("CheckCompatibilityRulesAndValidateFnFService", input.replace(">AP-CCR-1</omsMasterId>", ">AP-CCR-9</omsMasterId>"));
            throw new AssertionError("a product not assigned is refused");
        } catch (EntityKeyNotFoundException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("AP-CCR-9"));
        }
    }

    @Test
    public void validatingACancellationListsTheOrderActionsThatMayBeCancelledAndTheCancelReasons() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Loads the SQL example. In the result, OA-VCO-1 is listed as cancellable, and
            // OA-VCO-2 is left out and named instead in message 3009.
            s.execute("RUNSCRIPT FROM 'examples/ValidateCancelOrderServiceImpl.sql'");
        }
        String out = Launcher.xstream().toXML(Launcher.run("ValidateCancelOrderServiceImpl", example("ValidateCancelOrderServiceImpl")));
        assertTrue(out, out.contains("<string>OA-VCO-1</string>") && !out.contains("<string>OA-VCO-2</string>"));
        assertTrue(out, out.contains("message 3009 [OA-VCO-2]"));
        // the project maps the two cancel reasons (not the suspend one), each with its id
        assertEquals(out, 2, out.split("<com.mellano.cih.common.datatypes.OrderActionReason").length - 1);
        assertTrue(out, out.contains("<orderActionReasonId>CAN-CUST</orderActionReasonId>") && out.contains("<orderActionReasonId>CAN-ERR</orderActionReasonId>"));
        // The discontinue validation is checked the same way: OA-VDO-1 is listed, OA-VDO-2 is
        // named in 3009, and CAN-CUST appears without SUSP-CUST.
        out = Launcher.xstream().toXML(Launcher.run("ValidateDiscontinueOrderServiceImpl", example("ValidateDiscontinueOrderServiceImpl")));
        assertTrue(out, out.contains("<string>OA-VDO-1</string>") && out.contains("message 3009 [OA-VDO-2]"));
        assertTrue(out, out.contains("<valueAsString>CAN-CUST</valueAsString>") && !out.contains("SUSP-CUST"));
    }
}
