/*
 * Runs order jobs on example XML after a one-time class setup. The setup starts the host, loads
 * configuration rows and each job's SQL script, reads the dynamic attribute definitions and
 * registers line-of-business mappings. The class teardown removes those configuration rows and
 * mappings again. Each test changes the example through run with a single textual replacement. It
 * then checks the job's result array, the order's dynamic attributes or the serialized form.
 * Credit check answers are kept in the session, so tests that depend on a fresh answer clear that
 * entry first.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.nform.AvailableOptionDetails;
import mellano.oms.cust.nform.NFORMDetails;
import mellano.oms.cust.nform.NegotiateFulfillmentOptionsAndReturnMethodsActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.oem.OmOrder;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs that find an order or its order actions by the order's id or reference, from the start: the resumed order takes
 * its biometric check flag, the order summary its customer's identity, plan type, credit score and approval, the
 * purchase limit sums the list prices of the order's lines by line of business, and the fulfillment options form copies
 * the order's second credit approval.
 */
public class OrderOfIdJobsTest {
    /**
     * Configuration item names loaded in setup and forgotten in teardown. Using the same array for
     * both keeps them matched.
     */
    static final String[] CONFIG = {"WLSM_ServiceAndPlanType", "WRLN_ServiceAndPlanType"};

    @BeforeClass
    public static void rows() throws Exception {
        // The host is started first, and the loads and lookups below run against it.
        mellano.epi.host.Start.run();
        ConfigRows.load("examples/PurchaseLimitControllerService.sql", CONFIG);
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            // Each script is named after its job, so one loop loads the rows of all three jobs.
            for (String job : new String[] {"ResumeOrderServiceAffiliate", "OrderSummaryActivityAffiliate", "NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate"})
                s.execute("RUNSCRIPT FROM 'examples/" + job + ".sql'");
        }
        // Definitions are read after the scripts, so the attributes those scripts insert are known
        // to the jobs.
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // the host's start reads the lines of business from those configuration items
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("*"));
        AmxInitializer.getInstance().getWirelineLobMap().put("FTTH", Arrays.asList("*"));
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
        // Removes only the two keys put in setup.
        AmxInitializer.getInstance().getWirelineLobMap().remove("FTTH");
        AmxInitializer.getInstance().getWirelessLobMap().remove("GSM");
    }

    /**
     * Replaces every occurrence of from in the example. run(job, "", "") leaves the example
     * unchanged.
     */
    private static Object run(String job, String from, String to) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    private static String orderAttribute(String order, OmDYNAtrNameTP.OmDYNAtrName name) {
        // Finds the order by id and reads one dynamic attribute. An attribute the order lacks
        // gives null here rather than an exception.
        mellano.oms.phd.oem.DynOrderingAtr value = ((OmOrderImpl) OmOrder.findOrderByOrderID(order)).getDynAtrByName(name);
        return value == null ? null : value.getDynAtrValAsString();
    }

    @Test
    public void theResumedOrderShowsTheBiometricCheckOnlyForAnAuthenticatedUserAnUnknownOrderIsRefused() throws Exception {
        String job = "ResumeOrderServiceAffiliate";
        // The example as read has an authenticated user, so the flag is stored as true.
        run(job, "", "");
        assertEquals("true", orderAttribute("ORD-ROS-1", OmDYNAtrNameTP.IsBiometricCheckRequired));
        run(job, "<isUserAuthenticated>true<", "<isUserAuthenticated>false<");
        assertEquals("false", orderAttribute("ORD-ROS-1", OmDYNAtrNameTP.IsBiometricCheckRequired));
        try {
            // An order id with no stored order must make the job throw. fail throws an
            // AssertionError, which the RuntimeException catch does not swallow.
            run(job, "<orderID>ORD-ROS-1</orderID>", "<orderID>ORD-ROS-9</orderID>");
            fail("an unknown order was resumed");
        } catch (RuntimeException e) {
            assertEquals("No order ORD-ROS-9 to resume", e.getMessage());
        }
    }

    /** The credit check that CRM answered is kept for the session: a new session asks again. */
    private static void newSession() {
        // Putting null under the CreditCheckInfo class name drops the answer cached for the
        // session.
        mellano.oms.infra.IlSession.getSession().putData(mellano.oms.cust.osmediation.CreditCheckInfo.class.getName(), null);
    }

    private static String scoreOf(Object form) {
        // The form is an activity whose order action holds the credit score as a dynamic
        // attribute.
        OmOrderActionImpl oa = ((mellano.ofc.process.Activity) form).getorderActionRef();
        return oa.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.CREDIT_SCORE_REF);
    }

    @Test
    public void theOrderSummaryShowsTheCustomersIdentityCreditScoreAndApprovalNoScoreWhenCreditAnswersNone() throws Exception {
        String job = "OrderSummaryActivityAffiliate";
        newSession();
        // Removing the score element makes credit answer without a score. The save still succeeds,
        // but no score is stored.
        Object[] out = (Object[]) run(job, "<creditScoreCodeX2>A2</creditScoreCodeX2>", "");
        // Element 3 is the save outcome and element 5 the form.
        assertEquals("save=successCN", out[3]);
        assertNull(scoreOf(out[5]));
        // Starts a fresh session, so the second run asks credit again instead of reusing the
        // scoreless answer.
        newSession();
        out = (Object[]) run(job, "", "");
        // Elements 0 to 3 record, in order, the load, whether a form was already loaded, the
        // credit check and the save.
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN"), Arrays.asList(out).subList(0, 4));
        String form = Launcher.xstream().toXML(out[5]);
        assertTrue(form, form.contains("<mainIdentNumber>76543210</mainIdentNumber>") && form.contains("<creditApprovalID>APR-7781</creditApprovalID>"));
        assertEquals("A2", scoreOf(out[5]));
    }

    @Test
    public void theOrderSummaryOfTheNextCustomerInTheSessionShowsThatCustomersOwnCreditScore() throws Exception {
        String job = "OrderSummaryActivityAffiliate";
        newSession();
        // The first customer in a fresh session gets A2, and that answer is kept in the session.
        assertEquals("A2", scoreOf(((Object[]) run(job, "", ""))[5]));
        // No newSession here: the next customer differs only by id, and by score B1. B1 must be
        // stored, not the A2 kept from the first customer.
        String next = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace("CUST-OSA-1", "CUST-OSA-2");
        assertEquals("B1", scoreOf(((Object[]) Launcher.run(job, next.replace(">A2<", ">B1<")))[5]));
    }

    @Test
    public void theOrderSummaryShowsAndKeepsTheCustomersChoiceToBeNotified() throws Exception {
        String job = "OrderSummaryActivityAffiliate";
        newSession();
        // The hostValues entry inserted after the order unit id sets m_sendNotification to true
        // for ORD-OSA-1.
        Object[] out = (Object[]) run(job, "<orderUnitIdVal>ORD-OSA-1</orderUnitIdVal>",
                "<orderUnitIdVal>ORD-OSA-1</orderUnitIdVal><hostValues><entry><string>m_sendNotification</string><boolean>true</boolean></entry></hostValues>");
        assertEquals("save=successCN", out[3]);
        String form = Launcher.xstream().toXML(out[5]);
        // The form shows the choice negated, so a true send flag appears as doNotSendNotification
        // false.
        assertTrue(form, form.contains("<m__doNotSendNotification>false</m__doNotSendNotification>"));
        // The stored order still has the flag set after the save.
        assertTrue(((OmOrderImpl) OmOrder.findOrderByOrderID("ORD-OSA-1")).ism_sendNotification());
    }

    @Test
    public void thePurchaseLimitSumsTheListPricesOfTheOrdersLinesButTheReplacedOne() throws Exception {
        String job = "PurchaseLimitControllerService";
        String out = Launcher.xstream().toXML(run(job, "", ""));
        // The totals are split by the wireless and wireline line-of-business maps filled in setup.
        assertTrue(out, out.contains("<totalRCWirelessX11>19990.5</totalRCWirelessX11>") && out.contains("<totalRCWirelineX11>24990.0</totalRCWirelineX11>"));
        // Naming AP-PLC-3 instead of AP-PLC-2 as the replaced offer changes which line is left
        // out. Wireless goes from 19990.5 to 24991.0 and wireline from 24990.0 to 0.0.
        out = Launcher.xstream().toXML(run(job, "<replaceOfferApIDX11>AP-PLC-2<", "<replaceOfferApIDX11>AP-PLC-3<"));
        assertTrue(out, out.contains("<totalRCWirelessX11>24991.0</totalRCWirelessX11>") && out.contains("<totalRCWirelineX11>0.0</totalRCWirelineX11>"));
        // A reference matching no order gives zero totals rather than an error.
        out = Launcher.xstream().toXML(run(job, "<orderRefIDX11>REF-PLC-1<", "<orderRefIDX11>REF-PLC-9<"));
        assertTrue(out, out.contains("<totalRCWirelessX11>0.0</totalRCWirelessX11>"));
    }

    @Test
    public void theFulfillmentOptionsFormTakesTheSecondCreditApprovalWhenTheOrderHasNone() throws Exception {
        String job = "NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate";
        Object[] out = (Object[]) run(job, "", "");
        // Elements 0 to 4 record the load, the loaded flag, the check, the save and the completion
        // status.
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN", "status=ActivityCompletionStatusTP.Success"),
                Arrays.asList(out).subList(0, 5));
        // The order held no credit approval id, so it now holds the second approval's id.
        assertEquals("APR-2-5512", orderAttribute("ORD-NFO-1", OmDYNAtrNameAffiliateTP.CREDITAPPROVALID));
    }

    /** The handset of the second order action is not in stock: it is not offered the pick-up in store of the first one's. */
    @Test
    public void eachOrderActionIsOfferedTheFulfillmentOptionsOfItsOwnEquipmentsAvailability() throws Exception {
        String job = "NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate";
        // The options script adds IsDoorToDoorSalesChannel. The finally block removes it so later
        // tests do not see it.
        ConfigRows.load("examples/" + job + ".options.sql", "IsDoorToDoorSalesChannel");
        try {
            // Read again after the options script, so the definitions it inserts are known.
            mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
            Object[] out = (Object[]) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".options.xml"))));
            assertEquals("load=successCN", out[0]);
            // A TreeMap orders the entries by order action id, so toString gives a stable text to
            // compare.
            java.util.Map<String, java.util.List<String>> offered = new java.util.TreeMap<>();
            for (NFORMDetails details : ((NegotiateFulfillmentOptionsAndReturnMethodsActivity) out[5]).getMNFORMInfo().getNFORMDetails()) {
                java.util.List<String> options = new java.util.ArrayList<>();
                for (AvailableOptionDetails option : details.getFulfillmentOptions().getAvailableOptions()) options.add(option.getOptionValue());
                offered.put(details.getOrderActionId(), options);
            }
            // Each list keeps the order in which the form offers the options.
            assertEquals("{OA-NFO-5=[IM, CO], OA-NFO-6=[CO]}", offered.toString());
        } finally {
            ConfigRows.forget("IsDoorToDoorSalesChannel");
        }
    }
}
