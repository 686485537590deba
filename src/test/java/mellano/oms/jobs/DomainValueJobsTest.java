/*
 * Runs jobs that read domain values, constants and stored rows, and checks return values,
 * whitespace-free XStream output, stored order actions, JMS messages and printed log lines. rows
 * loads two SQL scripts and then calls CBPType.loadObjects so the billing profile types include
 * those rows. ordered scans Store for an order action of a given type on a given product. Tests
 * that touch shared state restore it: the port-out test resets the session's sales channel in
 * finally, the future-resume test forgets its configuration rows, and the status test clears Jms
 * before each run so Jms.sent() holds only that run's messages.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import javax.jms.ObjectMessage;
import mellano.epi.host.Db;
import mellano.epi.host.Jms;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.cust.infra.CBPType;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs that read domain values and constants: codes, decodes and the values a domain has. */
public class DomainValueJobsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetCBPTypeService.sql'");
            s.execute("RUNSCRIPT FROM 'examples/OmHooksImpl.handleBlockedActions.sql'");
        }
        // Runs after the scripts so the loaded types reflect the rows just inserted.
        CBPType.loadObjects();
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static String run(String job, String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
    }

    /** Whether a stored order action of that type acts on the product. */
    private static boolean ordered(ActionTypeTP.ActionType type, String apId) {
        // Action types are compared by reference and order actions without a product relation are
        // skipped. The method returns true on the first match and false if none matches.
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getOrderTypeNameVal() == type && oa.getAPITEM_RELVal() != null && apId.equals(oa.getAPITEM_RELVal().getAPIdVal())) return true;
        return false;
    }

    @Test
    public void aFirstNameIsATitleWhenTheTitleDomainHasIt() throws Exception {
        String input = example("ClfyHooksAffiliate.isTitleAttached");
        assertEquals(true, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input));
        // "M" still matches a title in the domain, but "Ana" does not.
        assertEquals(true, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input.replace("Mrs", "M")));
        assertEquals(false, Launcher.run("ClfyHooksAffiliate.isTitleAttached", input.replace("Mrs", "Ana")));
    }

    @Test
    public void theBillingProfileSubTypesOfTheGivenTypeOnce() throws Exception {
        String input = example("GetCBPTypeService");
        String out = Launcher.xstream().toXML(Launcher.run("GetCBPTypeService", input)).replaceAll("\\s+", "");
        // For type R, the subtypes RE and RP are listed and BS is absent. Changing R to B below
        // reverses this.
        assertTrue(out, out.contains("<valueAsString>RE</valueAsString><localizedValue>RE</localizedValue>")
                && out.contains("<valueAsString>RP</valueAsString>") && !out.contains("<valueAsString>BS<"));
        out = Launcher.xstream().toXML(Launcher.run("GetCBPTypeService", input.replace(">R<", ">B<")));
        assertTrue(out, out.contains("<valueAsString>BS<") && !out.contains("<valueAsString>RP<"));
        // Without the customerSubTypeX9 element, no list is returned and the job records message
        // 2000091 in Launcher.messages.
        out = Launcher.xstream().toXML(Launcher.run("GetCBPTypeService", input.replace("<customerSubTypeX9/>", "")));
        assertTrue(out, !out.contains("customerAnyTypeListX9") && Launcher.messages().toString().contains("message 2000091"));
    }

    @Test
    public void aRecurringChargeOfAnotherProductAddsItsOverrideToTheOverriddenTotal() throws Exception {
        String input = example("SelectOfferBaseImpl.addChargeToTotalsFromOtherProducts");
        assertTrue(run("SelectOfferBaseImpl.addChargeToTotalsFromOtherProducts", input).contains("<totalOverridedRCAsDouble>14.5<"));
        // A Recurring charge of the other product adds 4.5 to the overridden total (14.5). As a
        // OneTime charge it adds nothing, leaving 10.0.
        assertTrue(run("SelectOfferBaseImpl.addChargeToTotalsFromOtherProducts", input.replace(">Recurring<", ">OneTime<"))
                .contains("<totalOverridedRCAsDouble>10.0<"));
    }

    @Test
    public void aDiscountOnAnotherAccountThanItsMainChargeGetsTheMainChargesPayer() throws Exception {
        String input = example("HandleDistributionImpl.setDistribution");
        String out = run("HandleDistributionImpl.setDistribution", input);
        // The check looks only at the text after the discount plan's PP-HD-2 id, so both payer
        // accounts must appear under or after it. A missing id makes indexOf return -1 and
        // substring throw.
        String discountPlan = out.substring(out.indexOf("<aPIdVal>PP-HD-2</aPIdVal>"));
        assertTrue(out, discountPlan.contains("<banVal>BAN-HD-200</banVal>") && discountPlan.contains("<banVal>BAN-HD-100</banVal>"));
        // With a different base offer item, the main charge's payer BAN-HD-100 no longer follows
        // the discount plan.
        out = run("HandleDistributionImpl.setDistribution", input.replace("<string>m_baseOfferItemId</string><string>OFFER-ITEM-7", "<string>m_baseOfferItemId</string><string>OFFER-ITEM-8"));
        assertTrue(out, !out.substring(out.indexOf("<aPIdVal>PP-HD-2</aPIdVal>")).contains("BAN-HD-100"));
    }

    @Test
    public void theProductIsNotifiedOnTheFirstRunNotWhileItsRetryIsOpen() throws Exception {
        String input = example("NotifyAssignedProductImpl");
        assertTrue(run("NotifyAssignedProductImpl", input).contains("status=ActivityCompletionStatusTP.Success"));
        // The first run stores the primary identifier on OA-NAP-1's product.
        assertEquals("3004440101", OmOrderUnit.getOrderActionByUnitId("OA-NAP-1").getAPITEM_RELVal().getprimaryIdentifierVal());
        // In redoCN mode for OA-NAP-2, the identifier stays null, so no notification took effect.
        run("NotifyAssignedProductImpl", input.replace("OA-NAP-1", "OA-NAP-2").replace("<hostValues>", "<activityExecutionMode>redoCN</activityExecutionMode><hostValues>"));
        assertEquals(null, OmOrderUnit.getOrderActionByUnitId("OA-NAP-2").getAPITEM_RELVal().getprimaryIdentifierVal());
    }

    @Test
    public void theOrderActionsStatusIsSentByItsCodeAndAnOrderActionWithoutOrderFails() throws Exception {
        // Clearing first means sent.get(0) below is this run's message.
        Jms.clear();
        String input = example("NotifyOrderStatus");
        assertTrue(run("NotifyOrderStatus", input).contains("status=ActivityCompletionStatusTP.Success"));
        List<Object> sent = Jms.sent();
        String message = Launcher.xstream().toXML(((ObjectMessage) sent.get(0)).getObject()).replaceAll("\\s+", "");
        assertTrue(message, message.contains("<name>ORDER_ACTION_STATUS</name><value>DO</value>") && message.contains("<value>ORD-NOS-1</value>"));
        Jms.clear();
        // The regex removes the hostorder element, which has attributes, hence the space after its
        // name. The job must then fail and send nothing.
        String out = run("NotifyOrderStatus", input.replaceAll("(?s)<hostorder .*</hostorder>", ""));
        assertTrue(out, out.contains("status=ActivityCompletionStatusTP.Failure") && Jms.sent().isEmpty());
    }

    @Test
    public void anOrderActionThatCanNoLongerBeCancelledHasPassedItsPointOfNoReturn() throws Exception {
        String input = example("OmHooksImpl._mIsPassPONR");
        assertEquals(true, Launcher.run("OmHooksImpl._mIsPassPONR", input));
        // Changing the status code from NA to HE makes the point of no return not yet passed.
        assertEquals(false, Launcher.run("OmHooksImpl._mIsPassPONR", input.replace(">NA<", ">HE<")));
    }

    @Test
    public void aPortOutCancelsTheInitialOrderActionAndCeasesTheLineAndAnUnknownOneFails() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AutoLaunchService.doPortOut.sql'");
        }
        // Reloads attribute definitions after the script, as the host may have loaded them before
        // these rows existed.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        String input = example("AutoLaunchService.doPortOut");
        // a port-out runs in the mass sales channel, which it sets on the session: the session's own is set back after
        String channel = IlSession.getSession().getSalesChannel();
        try {
            // an outgoing operator type the domain does not list: IVR refuses the port-out
            assertEquals(ErrorCode.successCN, Launcher.run("AutoLaunchService.doPortOut", input.replace(";MOVIL;", ";OTHER;")));
            assertEquals(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("OA-DPO-1").getOrderActionStatusVal());
            assertEquals(0, AutoLaunchServicePortOutTest.ceases("AP-DPO-1"));
            assertEquals(ErrorCode.successCN, Launcher.run("AutoLaunchService.doPortOut", input));
            assertEquals(1, AutoLaunchServicePortOutTest.ceases("AP-DPO-1"));
            // An order action id that is not stored makes the job return errorCN.
            assertEquals(ErrorCode.errorCN, Launcher.run("AutoLaunchService.doPortOut", input.replace(";OA-DPO-1<", ";OA-DPO-9<")));
        } finally {
            IlSession.getSession().setsalesChannel(channel);
        }
    }

    @Test
    public void aPortedOutCeasedProductCannotBeReestablished() throws Exception {
        String input = example("OmHooksImpl.handleBlockedActions");
        String out = run("OmHooksImpl.handleBlockedActions", input);
        assertTrue(out, out.contains("<list><string>PR</string><string>CH</string></list>"));
        out = run("OmHooksImpl.handleBlockedActions", input.replace(">NPDEAC<", ">CREQ<"));
        assertTrue(out, out.contains("<list><string>PR</string><string>RE</string><string>CH</string></list>"));
    }

    @Test
    public void aFutureResumeIsOrderedForTheAssignedProductWithTheConfiguredReason() throws Exception {
        String input = example("AutoLaunchService.handleFutureResume");
        // A one-slot array lets the lambda store the result, since a lambda cannot assign to a
        // local variable.
        Object[] result = new Object[1];
        // The configuration rows stay under the key AutoResumeReasonCode until forget removes them
        // in the finally block.
        ConfigRows.load("examples/AutoLaunchService.handleFutureResume.sql", "AutoResumeReasonCode");
        try {
            String printed = SessionJobsTest.printedBy(() -> result[0] = Launcher.run("AutoLaunchService.handleFutureResume", input));
            assertEquals(ErrorCode.successCN, result[0]);
            // "(?s)" lets the match span the whole printed output, and \\d+ accepts the generated
            // order action and order ids.
            assertTrue(printed, printed.matches("(?s).*\\[INFO\\] OrderAction: order action \\d+ \\(type RS, status NE, reason AUTORS, order \\d+, "
                    + "customer CUST-HFR-1, product AP-HFR-1 PRD-HFR-1 \\{\\}\\) created.*"));
            assertEquals(ErrorCode.errorCN, Launcher.run("AutoLaunchService.handleFutureResume", input.replace(";AP-HFR-1;", ";AP-HFR-9;")));
        } finally {
            ConfigRows.forget("AutoResumeReasonCode");
        }
    }

    @Test
    public void theInstallationFeeOfferIsCeasedAndOtherOffersAreLeft() throws Exception {
        String input = example("AutoCeaseGLPActivity");
        // The run must complete and store a CE order action on AP-ACG-1.
        assertTrue(run("AutoCeaseGLPActivity", input).contains("complete=true") && ordered(ActionTypeTP.CE, "AP-ACG-1"));
        // Another offer id is left alone, and the step does not complete.
        assertTrue(run("AutoCeaseGLPActivity", input.replace(">23195491<", ">23195400<")).contains("complete=false"));
    }

    @Test
    public void aRefusedCeaseOfTheInstallationFeeOfferFailsTheStep() throws Exception {
        // With customer CUST-ACG-9, the cease is refused and the step reports Failure.
        String input = example("AutoCeaseGLPActivity").replace("<customerIdVal>CUST-ACG-1<", "<customerIdVal>CUST-ACG-9<");
        assertTrue(run("AutoCeaseGLPActivity", input).contains("status=ActivityCompletionStatusTP.Failure"));
    }

    @Test
    public void aFulfillmentStatusIsTheDomainValueOfItsCode() throws Exception {
        String out = run("CihOmsIntermediateFilterImpl.fulfillmentStatusRVT2fulfillmentStatus",
                example("CihOmsIntermediateFilterImpl.fulfillmentStatusRVT2fulfillmentStatus"));
        // The result serializes as the FulfillmentStatus domain value DL.
        assertTrue(out, out.endsWith(">DL</mellano.oms.infra.domains.FulfillmentStatusTP_-FulfillmentStatus>"));
    }

    @Test
    public void aNewNumberIsReservedTheOldReleasedAndTheLrnIsTheResourceSystemsAnswer() throws Exception {
        String input = example("ReserveAndReleaseResource");
        assertTrue(run("ReserveAndReleaseResource", input).contains("<lrnX9>4165559999</lrnX9>"));
        try {
            // Removing newNumberX1 must fail with a message saying the new number is not present
            // for TN.
            Launcher.run("ReserveAndReleaseResource", input.replace("<newNumberX1>4165550188</newNumberX1>", ""));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), e.getMessage().contains("new number is not present for TN"));
        }
        // The release job is run on its own example and must report the UL activity.
        assertTrue(run("ReleaseResourcesServiceImpl", example("ReleaseResourcesServiceImpl")).contains("<activityName>UL</activityName>"));
    }
}
