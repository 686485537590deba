/*
 * Runs the project's auto-launch change, cancel, equipment return and ICS controller jobs on their
 * example inputs. Each result is checked against the ErrorCode constants by identity, together
 * with the order actions left in the store and the launcher's messages or printed log. ordered
 * collects the type codes stored for one product by scanning every stored order action. The Resume
 * order action group is loaded once before the class and deleted after it.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The project's own ICS requests (auto-launched change, cancel and equipment return, the ICS controller) make their orders. */
public class IcsRequestsTest {

    @BeforeClass
    public static void rows() throws Exception {
        // Loaded once for the whole class. The teardown removes the same group name, and only that
        // one.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IcsInterfaceBean.resume.sql'");
        }
    }

    /** The order action groups stay as the other jobs' tests expect them. */
    @AfterClass
    public static void dropRows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME IN ('Resume')");
        }
    }

    private static Object run(String job, String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // Pairs are read as (from, to), applied in order, and each replaces every occurrence.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        // The raw job result is returned, so callers can compare it by identity with ErrorCode
        // constants.
        return Launcher.run(job, input);
    }

    /** The type codes of the stored order actions on that product. */
    private static List<String> ordered(String apId) {
        List<String> types = new ArrayList<>();
        // Every stored order action is scanned. Those without a product relation are skipped, and
        // an action without a type adds null, so the list can hold nulls and repeats.
        for (OmOrderAction orderAction : Store.<OmOrderAction>all(OmOrderAction.class))
            if (orderAction.getAPITEM_RELVal() != null && apId.equals(orderAction.getAPITEM_RELVal().getAPIdVal()))
                types.add(orderAction.getOrderTypeNameVal() != null ? orderAction.getOrderTypeNameVal().getCode() : null);
        return types;
    }

    @Test
    public void handleChangeICSOrdersAChangeOfTheProduct() throws Exception {
        // assertSame requires the very ErrorCode.successCN instance, not just an equal value.
        assertSame(ErrorCode.successCN, run("AutoLaunchServicesImpl.handleChangeICS"));
        assertTrue(ordered("AP-ALC-1").contains("CH"));
        try {
            // With ";ORD-ALC-0" removed, the job is expected to throw
            // ArrayIndexOutOfBoundsException, and by then the launcher's messages must include
            // 3009.
            run("AutoLaunchServicesImpl.handleChangeICS", ";ORD-ALC-0", "");
            throw new AssertionError("no failure");
        } catch (ArrayIndexOutOfBoundsException e) {
            assertTrue(Launcher.messages().toString().contains("3009"));
        }
    }

    @Test
    public void handleChangeICSKeepsTheAlignmentOriginOnTheChange() throws Exception {
        // as registered by the alignment of order action OA-ALC-9's product
        assertSame(ErrorCode.successCN, run("AutoLaunchServicesImpl.handleChangeICS", "ORD-ALC-0<", "ORD-ALC-0;OriginatedOAIDforAlignment#OA-ALC-9<"));
        // Same scan as ordered, but it collects the external reference remarks. The segment
        // appended after ORD-ALC-0 must appear unchanged as one of them.
        List<String> remarks = new ArrayList<>();
        for (OmOrderAction orderAction : Store.<OmOrderAction>all(OmOrderAction.class))
            if (orderAction.getAPITEM_RELVal() != null && "AP-ALC-1".equals(orderAction.getAPITEM_RELVal().getAPIdVal()))
                remarks.add(orderAction.getExtReferenceRemarkVal());
        assertTrue(remarks.toString(), remarks.contains("OriginatedOAIDforAlignment#OA-ALC-9"));
    }

    @Test
    public void runICSForCancelOACancelsTheOrderAction() throws Exception {
        assertSame(ErrorCode.successCN, run("IcsCancelOAController.runICSForCancelOA"));
        assertSame(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("OA-ICC-1").getOrderActionStatusVal());
        // Removing the root customer id from the input makes the job return errorCN.
        assertSame(ErrorCode.errorCN, run("IcsCancelOAController.runICSForCancelOA", ",rootCustomerId:ROOT-ICC-1", ""));
    }

    @Test
    public void runReturnEquipmentOrdersTheReturnOfEquipmentNotYetReturned() throws Exception {
        // A one-element array lets the lambda store the job's result, since a lambda can capture
        // only effectively final locals.
        Object[] result = new Object[1];
        String printed = SessionJobsTest.printedBy(() -> result[0] = run("AutoReturnEquipmentICS.runReturnEquipment"));
        assertSame(ErrorCode.successCN, result[0]);
        // (?s) lets .* cross newlines so the log line can appear anywhere in the output. \d+
        // accepts whatever order action and order numbers are generated.
        assertTrue(printed, printed.matches("(?s).*\\[INFO\\] OrderAction: order action \\d+ \\(type RD, status [^,]*, reason Return, order \\d+, "
                + "customer CUST-IRE-1, product AP-IRE-1 LINE-IRE \\{\\}\\) created.*"));
        // With the status value A changed to D (matched with its angle brackets), the job still
        // returns successCN but logs no created order action.
        printed = SessionJobsTest.printedBy(() -> result[0] = run("AutoReturnEquipmentICS.runReturnEquipment", ">A<", ">D<"));
        assertSame(ErrorCode.successCN, result[0]);
        assertTrue(printed, !printed.contains("OrderAction: order action"));
        // With DO changed to IN, the job must return errorCN.
        assertSame(ErrorCode.errorCN, run("AutoReturnEquipmentICS.runReturnEquipment", ">DO<", ">IN<"));
    }

    @Test
    public void processRequestRunsTheStoredRequestAndFlagsARejectedOne() throws Exception {
        assertSame(ErrorCode.successCN, run("IcsControllerImpl.processRequest"));
        assertTrue(ordered("AP-ICT-1").contains("RS"));
        // Without the reason, the stored request is rejected, and the message must name the
        // request's XML id 7001.
        assertSame(ErrorCode.errorCN, run("IcsControllerImpl.processRequest", "<reason>PAID</reason>", ""));
        assertTrue(Launcher.messages().toString().contains("3000029 [ for xml with XML Id =7001"));
    }
}
