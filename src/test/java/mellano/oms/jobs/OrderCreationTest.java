/*
 * Runs the order creation jobs on their XML examples. The tests check the stored orders and order
 * actions those jobs create, and the error codes or logged messages they give when refused. Class
 * setup saves the session's sales channel, runs four SQL examples, reloads the dynamic attribute
 * definitions and adds two IDs to the host.tickets property; teardown puts the sales channel back.
 * The helpers read one element's text out of a serialized response with a regular expression and
 * look up the order action it names, checking that it belongs to the order the response names.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.services.order.CreateAndSubmitOrderInnerService;
import mellano.oms.oem.OmOrder;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import mellano.oms.oem.OmOrderAction;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs that create and submit an order, from the start; the order and its order actions are created
 * from the request through the project's order creation classes and stored.
 */
public class OrderCreationTest {

    /**
     * The session's sales channel as it was before any test ran, restored by channelBack.
     */
    private static String salesChannel;

    @BeforeClass
    public static void load() throws Exception {
        salesChannel = mellano.oms.infra.IlSession.getSession().getSalesChannel();
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Each name is both a job name and the base name of its SQL example; the scripts run
            // in array order on one statement.
            for (String rows : new String[] {"IVRInterfaceExtBean.changeSubscriberStatus2", "IVRInterfaceExtBean.changeOwnership2", "CreateOrderServiceAffiliate",
                    "StartOrderServiceAffiliate"})
                s.execute("RUNSCRIPT FROM 'examples/" + rows + ".sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // Appends to any value the property already has rather than replacing it.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-CSS,IVR-TICKET-CW");
    }

    @AfterClass
    public static void channelBack() {
        // the IVR services leave their sales channel on the session (the host's session ends with the call)
        mellano.oms.infra.IlSession.getSession().setSalesChannel(salesChannel);
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** The value of the response's element of that name (null when it has none). */
    private static String value(String xml, String name) {
        // Finds the first element whose tag is exactly name, optionally with attributes, and
        // captures its text up to the next '<'. For example, <errorCode class="string">X< gives X.
        // An element that starts with a child element gives an empty string, not null.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<" + name + "(?: [^>]*)?>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** The stored order action that the response names, checked to belong to the response's order. */
    private static OmOrderAction created(Object response) {
        String xml = Launcher.xstream().toXML(response);
        // Throws when the response has no orderActionID or no stored order action has that ID. The
        // assertion's message is the whole response.
        OmOrderAction oa = OmOrderAction.findOrderActionByID(value(xml, "orderActionID"));
        assertEquals(xml, value(xml, "orderID"), oa.getorder().getOrderUnitIdVal());
        return oa;
    }

    private static String contactOf(OmOrderAction oa) {
        // Casts the product to ApTechPHD, so a product of another type fails with
        // ClassCastException.
        return ((mellano.oms.phd.osproduct.ApTechPHD) oa.getAPITEM_RELVal()).getAssociatedContact().getContactIdVal();
    }

    @Test
    public void changeSubscriberStatusSubmitsAnOrderOfTheStatusActionForTheSubscribersProduct() throws Exception {
        String input = example("IVRInterfaceExtBean.changeSubscriberStatus2");
        OmOrderAction oa = created(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus2", input));
        // The created order action is a SU with reason CREQ on product AP-CSS1, left in status DE.
        assertEquals("SU", oa.getOrderTypeNameVal().getCode());
        assertEquals("CREQ", oa.getReasonIdVal());
        assertEquals("AP-CSS1", oa.getAPITEM_RELVal().getAPIdVal());
        assertEquals("DE", oa.getOrderActionStatusVal().getCode());

        // Requesting RS instead of SU changes the created order action's type to RS.
        assertEquals("RS", created(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus2", input.replace(">SU<", ">RS<")))
                .getOrderTypeNameVal().getCode());

        // an unknown subscriber: refused, no order
        String refused = Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus2",
                input.replace("<subscriberIdentifier>3005550111", "<subscriberIdentifier>3005550999")));
        // The refusal has no orderID anywhere in it, and its error code is INVALID_SUBSCRIBER_ID.
        assertNull(refused, value(refused, "orderID"));
        assertEquals(refused, "INVALID_SUBSCRIBER_ID", value(refused, "errorCode"));
    }

    @Test
    public void changeSubscriberStatusOfTheBeanSubmitsTheOrderToo() throws Exception {
        // The job without the 2 suffix runs its own example; only the order type of its order
        // action is checked.
        assertEquals("SU", created(Launcher.run("IVRInterfaceExtBean.changeSubscriberStatus", example("IVRInterfaceExtBean.changeSubscriberStatus")))
                .getOrderTypeNameVal().getCode());
    }

    @Test
    public void changeOwnershipSubmitsAChangeOwnerOrderOfTheTargetCustomer() throws Exception {
        String input = example("IVRInterfaceExtBean.changeOwnership2");
        OmOrderAction oa = created(Launcher.run("IVRInterfaceExtBean.changeOwnership2", input));
        assertEquals("CW", oa.getOrderTypeNameVal().getCode());
        // The order belongs to the target customer 700132, and the product on it is AP-CW1.
        assertEquals("700132", oa.getorder().getcustomerId());
        assertEquals("AP-CW1", oa.getAPITEM_RELVal().getAPIdVal());
        // the product takes the target customer's contact (a new contact reference on its ApObjTechPHD)
        assertEquals("CON-CW-TGT", contactOf(oa));
        // a source customer who does not own the MSISDN: refused
        String refused = Launcher.xstream().toXML(Launcher.run("IVRInterfaceExtBean.changeOwnership2",
                input.replace(">700131</sourceCustIDX9>", ">700139</sourceCustIDX9>")));
        // With source customer 700139 instead of 700131, the response has no order and gives error
        // code SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN.
        assertNull(refused, value(refused, "orderID"));
        assertEquals(refused, "SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN", value(refused, "errorCode"));
        // The job without the 2 suffix gives a CW order action with the same target contact.
        oa = created(Launcher.run("IVRInterfaceExtBean.changeOwnership", example("IVRInterfaceExtBean.changeOwnership")));
        assertEquals("CW", oa.getOrderTypeNameVal().getCode());
        assertEquals("CON-CW-TGT", contactOf(oa));
    }

    @Test
    public void changeOwnershipServiceAnswersTheOrderOfTheChangeOwnerAndRequiresASalesChannel() throws Exception {
        String input = example("ChangeOwnershipService");
        String out = Launcher.xstream().toXML(Launcher.run("ChangeOwnershipService", input));
        // This service answers with X9-suffixed element names, so the lookup and the order check
        // are done here instead of through created.
        OmOrderAction oa = OmOrderAction.findOrderActionByID(value(out, "orderActionIdX9"));
        assertEquals(out, value(out, "orderIdX9"), oa.getorder().getOrderUnitIdVal());
        assertEquals("700132", oa.getorder().getcustomerId());
        assertEquals("CON-CW-TGT", contactOf(oa));
        // Removing the sales channel element leaves the response without an order action ID, and
        // logs message 576 with Sales Channel as its argument.
        out = Launcher.xstream().toXML(Launcher.run("ChangeOwnershipService", input.replace("<salesChannelX9 class=\"string\">CC</salesChannelX9>", "")));
        assertNull(out, value(out, "orderActionIdX9"));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 576 [Sales Channel]"));
    }

    @Test
    public void theInnerServiceCreatesTheRequestedOrderActionAndFailsOnAProductNotAssigned() throws Exception {
        String input = example("CreateAndSubmitOrderInnerService");
        // The job's result is the service object itself. The output's process group ID must be the
        // order's ID, and its first action process ID the order action's.
        CreateAndSubmitOrderInnerService service = (CreateAndSubmitOrderInnerService) Launcher.run("CreateAndSubmitOrderInnerService", input);
        CreateAndSubmitOrderOutput output = service.getCreateAndSubmitOrderOutput();
        OmOrderAction oa = OmOrderAction.findOrderActionByID(output.getActionProcesses()[0].getProcessID());
        assertEquals(output.getProcessGroupID(), oa.getorder().getOrderUnitIdVal());
        assertEquals("CE", oa.getOrderTypeNameVal().getCode());
        assertEquals("CUST-CSI1", oa.getorder().getcustomerId());
        // For the unassigned product AP-CSI9 the output stays null and message 3009 is logged.
        service = (CreateAndSubmitOrderInnerService) Launcher.run("CreateAndSubmitOrderInnerService", input.replace(">AP-CSI1</omsMasterId>", ">AP-CSI9</omsMasterId>"));
        assertNull(service.getCreateAndSubmitOrderOutput());
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3009"));
    }

    @Test
    public void createOrderStampsTheOrderWithTheUsersSiteAndRefusesAnOrderWithoutCustomer() throws Exception {
        String input = example("CreateOrderServiceAffiliate");
        CreateOrderOutput output = (CreateOrderOutput) Launcher.run("CreateOrderServiceAffiliate", input);
        // The created order's ID is read through the output's order data, header and ID wrapper.
        // The serialized stored order must contain both SITE-CO1 and ORG-CO1.
        OmOrder order = OmOrder.findOrderByOrderID(output.getCreatedOrderData().getOrderHeader().getOrderID().getOrderID());
        String xml = Launcher.xstream().toXML(order);
        assertTrue(xml, xml.contains("SITE-CO1") && xml.contains("ORG-CO1"));
        // Without (?s) the greedy .* stops at line ends, so this removes one line's span from the
        // first customerProfileHeader start tag to its last end tag. Without the customer, no
        // order data is returned.
        output = (CreateOrderOutput) Launcher.run("CreateOrderServiceAffiliate", input.replaceAll("<customerProfileHeader>.*</customerProfileHeader>", ""));
        assertNull(output.getCreatedOrderData());
    }

    @Test
    public void aMassCeaseTakesTheCreditScoreTheCrmAnswersForItsCustomer() throws Exception {
        // The session's credit check info is cleared before the run and again in finally, so no
        // score is carried into or out of this test.
        mellano.oms.infra.IlSession.getSession().putData(mellano.oms.cust.osmediation.CreditCheckInfo.class.getName(), null);
        try {
            CreateOrderOutput output = (CreateOrderOutput) Launcher.run("CreateOrderServiceAffiliate", example("CreateOrderServiceAffiliate").replace(">CC<", ">MS<"));
            OmOrderAction oa = OmOrder.findOrderByOrderID(output.getCreatedOrderData().getOrderHeader().getOrderID().getOrderID()).getOMORDER_ACTION_CHILDs().get(0);
            // With MS in place of CC, the first order action of the created order carries credit
            // score 640 as a dynamic attribute.
            assertEquals("640", ((mellano.oms.cust.oem.OmOrderActionImpl) oa).getDynAtrByName(mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP.CREDIT_SCORE_REF).getDynAtrValAsString());
        } finally {
            mellano.oms.infra.IlSession.getSession().putData(mellano.oms.cust.osmediation.CreditCheckInfo.class.getName(), null);
        }
    }

    @Test
    public void theMassPostStepSkipsTheLineOnlyForTheCancelledPrepaidOrderNotice() throws Exception {
        String notice = "UPDATE PREPAID BALANCE API RETURNED ERROR.ORDER IS CANCELLED";
        // When the first message is the cancelled prepaid notice, the step passes even with
        // another message after it. When another text comes first, it throws
        // FatalErrorDuringRequestHandlingException naming that text.
        Launcher.run("MassServicesAffiliate.postCreateAndSubmitOrderService", output(notice, "second"));
        try {
            Launcher.run("MassServicesAffiliate.postCreateAndSubmitOrderService", output("another", notice));
            throw new AssertionError("no failure");
        } catch (FatalErrorDuringRequestHandlingException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("another"));
        }
    }

    /**
     * Builds a serialized CreateAndSubmitOrderOutput whose information messages hold the given
     * texts in order, as input for the post step.
     */
    private static String output(String... texts) {
        CreateAndSubmitOrderOutput output = new CreateAndSubmitOrderOutput();
        Message[] messages = new Message[texts.length];
        for (int i = 0; i < texts.length; i++) {
            messages[i] = new Message();
            messages[i].setMessageText(texts[i]);
        }
        output.setInformationMessages(messages);
        return Launcher.xstream().toXML(output);
    }

    @Test
    public void startingAnOrderCreatesTheSelectedProductsOrderActionsAndRefusesADelinquentCustomer() throws Exception {
        String input = example("StartOrderServiceAffiliate");
        String out = Launcher.xstream().toXML(Launcher.run("StartOrderServiceAffiliate", input));
        // The order action named by processID must belong to the order named by processGroupID. It
        // is a SU with reason CREQ, and the order takes contact CON-SOS-1.
        OmOrderAction oa = OmOrderAction.findOrderActionByID(value(out, "processID"));
        assertEquals(value(out, "processGroupID"), oa.getorder().getOrderUnitIdVal());
        assertEquals("SU", oa.getOrderTypeNameVal().getCode());
        assertEquals("CREQ", oa.getReasonIdVal());
        assertEquals("CON-SOS-1", oa.getorder().getContactIdVal());
        // refused: the order action its inner order creation made rolls back with the service's transaction, logged nowhere
        String[] refused = new String[1];
        String printed = SessionJobsTest.printedBy(() -> refused[0] = Launcher.xstream().toXML(Launcher.run("StartOrderServiceAffiliate", input.replace(">NONE<", ">FULL<"))));
        out = refused[0];
        assertNull(out, value(out, "processGroupID"));
        // The printed text must contain no OrderAction: line, and the log must hold message
        // 4005223 naming CUST-SOS-1.
        assertFalse(printed, printed.contains("OrderAction:"));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 4005223 [CUST-SOS-1"));
    }
}
