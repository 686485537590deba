/*
 * Drives IVR jobs from start to finish. For each case, the rows script is loaded into the host
 * database and the job's example XML is read. A single text replacement is then applied, the job
 * is run through the launcher, and the XStream form of its result is searched for error codes,
 * allowance ids or offer ids. The port-out case also reads the stored future request, and the
 * promotional case first adds a ticket to a system property. Each case runs the "2" variant and
 * the plain job against the same rows.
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
import mellano.oms.bpaproxy.FutureRequest;
import org.junit.Test;

/**
 * IVR requests on the stored products, from the start (through both IVR beans): a port-out of a line with a pending order
 * action is left to an auto request naming that order action; a customer's lines within their promotional period give
 * their allowances; the plans a line may move to are the target offers of its own plan type.
 */
public class IVRPendingAndPromotionalTest {

    /**
     * The rows script defaults to the one named after the job. Passing "" as both from and to
     * leaves the example unchanged, because replacing "" by "" returns the same string.
     */
    private static String run(String job, String from, String to) throws Exception {
        return run(job, "examples/" + job + ".sql", from, to);
    }

    /**
     * The rows are loaded before each run, on a connection that is closed before the job starts.
     * The script path is used as given, so a caller can run one job against another job's rows.
     */
    private static String run(String job, String rows, String from, String to) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM '" + rows + "'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // Every occurrence of from is replaced, not only the first one.
        return Launcher.xstream().toXML(Launcher.run(job, input.replace(from, to)));
    }

    @Test
    public void aPortOutOfALineWithAPendingOrderIsLeftToAnAutoRequest() throws Exception {
        // The stored FutureRequest with operation code PortOut must hold the line, the target
        // provider and the pending order action, joined by semicolons.
        String out = run("IVRInterfaceExtBean.ceasePortOut2", "", "");
        assertTrue(out, out.contains("<errorCode>HANDLE_PENDING_ORDER_ERROR</errorCode>"));
        FutureRequest request = Store.first(FutureRequest.class, "PortOut", "getOperationCode");
        assertEquals("3005550177;RN-OTHER;OA-CPO-8", request.getOperationInput());
        // Removing the target provider element makes the job answer with the not-populated error,
        // whose text has null before the line number.
        out = run("IVRInterfaceExtBean.ceasePortOut2", "<portOutTargetProvider>RN-OTHER</portOutTargetProvider>", "");
        assertTrue(out, out.contains("<errorCode>PORT OUT OPERATOR IS NOT POPULATED null-3005550177</errorCode>"));
        // The plain job runs on the "2" job's rows, so both beans are checked against the same
        // pending order action.
        out = run("IVRInterfaceExtBean.ceasePortOut", "examples/IVRInterfaceExtBean.ceasePortOut2.sql", "", "");
        assertTrue(out, out.contains("<errorCode>HANDLE_PENDING_ORDER_ERROR</errorCode>"));
    }

    @Test
    public void theLinesWithinTheirPromotionalPeriodGiveTheirAllowance() throws Exception {
        // The ticket is appended to any tickets already in the property, so earlier values are
        // kept. The value stays set for later tests in the same JVM.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-CPB");
        String out = run("IVRInterfaceExtBean.checkPromotionalBalance2", "", "");
        assertTrue(out, out.contains("<allowanceID>ALW-100MIN</allowanceID>") && !out.contains("ALW-50SMS"));
        // Swapping the token for one that is not in the property gives INVALID_TICKET followed by
        // that token.
        out = run("IVRInterfaceExtBean.checkPromotionalBalance2", "<tokenID>IVR-TICKET-CPB", "<tokenID>IVR-TICKET-OLD");
        assertTrue(out, out.contains("<errorCode>INVALID_TICKET-IVR-TICKET-OLD</errorCode>"));
        out = run("IVRInterfaceExtBean.checkPromotionalBalance", "examples/IVRInterfaceExtBean.checkPromotionalBalance2.sql", "", "");
        assertTrue(out, out.contains("<allowanceID>ALW-100MIN</allowanceID>") && !out.contains("ALW-50SMS"));
    }

    @Test
    public void theAvailablePlansAreTheTargetOffersOfTheLinesPlanType() throws Exception {
        String rows = "examples/IVRInterfaceExtBean.getAvailablePlans.sql";
        String out = run("IVRInterfaceExtBean.getAvailablePlans2", rows, "", "");
        assertTrue(out, out.contains("<offerID>CID-OFF-400</offerID>") && !out.contains("CID-OFF-500"));
        // Changing the plan type from POSTPAGO to PREPAGO flips the offers: CID-OFF-500 must
        // appear and CID-OFF-400 must not.
        out = run("IVRInterfaceExtBean.getAvailablePlans", rows, "<string>POSTPAGO</string>", "<string>PREPAGO</string>");
        assertTrue(out, out.contains("<offerID>CID-OFF-500</offerID>") && !out.contains("CID-OFF-400"));
        // An item status of SU in place of AC gives the not-active error, and no offer element may
        // appear at all.
        out = run("IVRInterfaceExtBean.getAvailablePlans", rows, "<itemStatusVal>AC", "<itemStatusVal>SU");
        assertTrue(out, out.contains("MSISDN IS NOT ACTIVE") && !out.contains("<offerID>"));
    }
}
