/*
 * Drives the IVR and web-service jobs that turn a request into a change or suspension order on a
 * line. One SQL script per job is loaded once before the tests. Dynamic attribute definitions are
 * also loaded, and the jobs' tickets are added to host.tickets. Each test runs a job on its
 * example XML, or on an edited copy of it, and gets the response back as XML. It then finds the
 * product's newest order action in the store and checks its type, reason or component attributes.
 * The second run in each test checks the error the job returns for a conflicting request.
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
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests that change a line through an order, from the start: a friends-and-family number added to the
 * line's component, a friends-and-family component added, a component removed at the CRM's request, a line
 * suspended for fraud, a price plan replaced.
 */
public class IVRChangeOrdersTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // One script per job, each supplying the rows its example input refers to.
            for (String rows : new String[] {"IVRInterfaceExtBean.changeFNFNumber", "IVRInterfaceExtBean.addFNFservice", "ChangeServiceStatusWebService", "HandleFraudService", "IVRInterfaceExtBean.changePlan"})
                s.execute("RUNSCRIPT FROM 'examples/" + rows + ".sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // The tickets are appended to the comma-separated list, so tickets other test classes
        // added stay listed. The property is never restored, so these tickets stay listed for
        // later tests.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-CFN,IVR-TICKET-AFF,IVR-TICKET-CSW,IVR-TICKET-UCP");
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static String run(String job, String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run(job, input));
    }

    /** The last order action (of the highest id) of the product. */
    private static OmOrderAction last(String apId) {
        OmOrderAction last = null;
        // Ids are compared as longs, so 10 beats 9, whereas string order would pick 9. A
        // non-numeric id throws NumberFormatException. If no order action matches, the method
        // returns null.
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && apId.equals(oa.getAPITEM_RELVal().getAPIdVal())
                    && (last == null || Long.parseLong(oa.getOrderUnitIdVal()) > Long.parseLong(last.getOrderUnitIdVal()))) last = oa;
        return last;
    }

    @Test
    public void aFriendsAndFamilyNumberIsAddedInTheFreeSlotOfTheComponent() throws Exception {
        String out = run("IVRInterfaceExtBean.changeFNFNumber2", example("IVRInterfaceExtBean.changeFNFNumber2"));
        assertTrue(out, out.contains("<orderActionID>"));
        OmOrderAction oa = last("AP-CFN-1");
        assertEquals("CH", oa.getOrderTypeNameVal().getCode());
        // Index 1 is the product's second component, the friends-and-family one, where the number
        // must land.
        ApItem fnf = (ApItem) oa.getAPITEM_RELVal().getAllComponents(null).get(1);
        assertEquals("56911110088", fnf.getAttribute("F&F_Number_PP"));
        // a number the component has already
        out = run("IVRInterfaceExtBean.changeFNFNumber", example("IVRInterfaceExtBean.changeFNFNumber").replace(">56911110088<", ">56911110001<"));
        assertTrue(out, out.contains("FNF_NUMBER_ALREADY_EXISTS") && !out.contains("<orderActionID>"));
    }

    @Test
    public void aFriendsAndFamilyNumberIsAddedInAFreeNumberedSlotOfAComponentThatIsNotPrepaid() throws Exception {
        // another line like the example's, whose component's free slot is a numbered one
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The end date is far in the future, so the new line is current for the job.
            s.execute("INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)"
                    + " VALUES ('AP-CFM-1', '1', 1, '3004567733', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31')");
        }
        // The attribute name is escaped as F&amp;F here because it is matched inside the XML text.
        String out = run("IVRInterfaceExtBean.changeFNFNumber", example("IVRInterfaceExtBean.changeFNFNumber")
                .replace("AP-CFN-", "AP-CFM-").replace("3004567722", "3004567733").replace("F&amp;F_Number_PP", "F&amp;F_Number_2"));
        assertTrue(out, out.contains("<orderActionID>"));
        ApItem fnf = (ApItem) last("AP-CFM-1").getAPITEM_RELVal().getAllComponents(null).get(1);
        assertEquals("56911110088", fnf.getAttribute("F&F_Number_2"));
    }

    @Test
    public void aFriendsAndFamilyComponentTheCatalogRelatesToTheVoiceServicesIsAddedWithItsNumbers() throws Exception {
        // Each pair is a job name and the product id its example input targets.
        for (String[] job : new String[][] {{"IVRInterfaceExtBean.addFNFservice", "AP-AFF-1"}, {"IVRInterfaceExtBean.addFNFservice2", "AP-AFW-1"}}) {
            String input = example(job[0]);
            // a number the line's friends-and-family component of the same service type has already
            String out = run(job[0], input.replace(">56911110003<", ">56911110001<"));
            assertTrue(out, out.contains("FNF_NUMBER_ALREADY_EXISTS") && !out.contains("<orderActionID>"));
            // A number no component holds yet is accepted and produces an order action.
            out = run(job[0], input.replace(">56911110003<", ">56911110009<"));
            OmOrderAction oa = last(job[1]);
            // The response must name the same order action that last found in the store.
            assertTrue(out, out.contains("<orderActionID>" + oa.getOrderUnitIdVal() + "<"));
            // The path goes to the first sub-item of the product, then to that sub-item's second
            // sub-item, which is the added component.
            ApItem fnf = (ApItem) ((ApItem) oa.getAPITEM_RELVal().getSubItems().get(0)).getSubItems().get(1);
            assertEquals("FNF-AFF", fnf.getCatalogItemIdVal());
            // Slot 1 holds 56911110002 and slot 2 the requested 56911110009.
            assertEquals("56911110002", fnf.getAttribute("F&F_Number_1"));
            assertEquals("56911110009", fnf.getAttribute("F&F_Number_2"));
        }
    }

    @Test
    public void aComponentOfTheLineIsRemovedInAChangeOrder() throws Exception {
        String input = example("ChangeServiceStatusWebService");
        String out = run("ChangeServiceStatusWebService", input);
        OmOrderAction oa = last("AP-CSW-1");
        // The null check comes first, so a missing order fails the assertion instead of throwing a
        // NullPointerException.
        assertTrue(out, oa != null && out.contains("<orderActionIDX11 class=\"string\">" + oa.getOrderUnitIdVal() + "<"));
        assertEquals("CH", oa.getOrderTypeNameVal().getCode());
        assertEquals("CREQ", oa.getReasonIdVal());
        // adding the component the line has already
        out = run("ChangeServiceStatusWebService", input.replace("<serviceChangeActionX11 class=\"string\">0<", "<serviceChangeActionX11 class=\"string\">1<"));
        assertTrue(out, out.contains("COMPONENT_ALREADY_EXIST_IN_PRODUCT") && !out.contains("<orderIDX11"));
    }

    @Test
    public void aLineIsSuspendedForFraudWithTheReasonOfTheUsersRole() throws Exception {
        // host.user is saved so that the finally block can restore it or clear it. This keeps the
        // user set here from reaching other tests.
        String before = System.getProperty("host.user");
        System.setProperty("host.user", "USR-HFS-1");
        try {
            String input = example("HandleFraudService");
            String out = run("HandleFraudService", input);
            assertTrue(out, !out.contains("validationFeedbackX9"));
            OmOrderAction oa = last("AP-HFS-1");
            // On failure, the message shows the flushed message stack of the session next to the
            // response.
            assertTrue(out + java.util.Arrays.toString(mellano.oms.infra.IlSession.getSession().getMessageStack().flush()), oa != null);
            assertEquals("SF", oa.getOrderTypeNameVal().getCode());
            assertEquals("FRAUD-SIM", oa.getReasonIdVal());
            // an action that is no fraud suspension or resumption
            out = run("HandleFraudService", input.replace("<actionX9>SF<", "<actionX9>SU<"));
            assertTrue(out, out.contains("Invalid action type in input."));
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    @Test
    public void aFraudSuspensionTheOrderingRefusesAnswersTheRefusal() throws Exception {
        String before = System.getProperty("host.user");
        System.setProperty("host.user", "USR-HFS-1");
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // the suspension of a delinquent customer's line is refused when it is submitted
            s.execute("INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('DelinquentStatusCheck', 'SF')");
            try {
                // Changing the example's NONE to FULL, together with the group row above, is what
                // makes the submission refused.
                String out = run("HandleFraudService", example("HandleFraudService").replace(">NONE<", ">FULL<"));
                assertTrue(out, out.contains("validationFeedbackX9") && out.contains("CUSTOMER_DELINQUENT"));
            } finally {
                // The row is deleted in finally so that the other fraud test still sees the
                // suspension accepted.
                s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'DelinquentStatusCheck' AND ACTION_TYPE = 'SF'");
            }
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    @Test
    public void aPricePlanIsReplacedByAnotherOfTheSameComponentInAChangeOrder() throws Exception {
        // The changePlan2 variant is used for the successful replacement, and changePlan for the
        // refused one.
        String out = run("IVRInterfaceExtBean.changePlan2", example("IVRInterfaceExtBean.changePlan2"));
        OmOrderAction oa = last("AP-UCP-1");
        assertTrue(out, oa != null && out.contains("<orderActionID>" + oa.getOrderUnitIdVal() + "<"));
        assertEquals("CH", oa.getOrderTypeNameVal().getCode());
        // a plan the line does not have cannot be replaced
        out = run("IVRInterfaceExtBean.changePlan", example("IVRInterfaceExtBean.changePlan").replace("<oldPlanCaption>Tarifa 300<", "<oldPlanCaption>Tarifa 500<")
                .replace("<newPlanCaption>Tarifa 500<", "<newPlanCaption>Tarifa 300<"));
        assertTrue(out, out.contains("THIS_PRICE_PLAN_IS_NOT_ATTACHED-3004567796"));
    }
}
