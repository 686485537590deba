/*
 * Runs host jobs that read stored products at a date (the ICS amender, the mass operation handler
 * and the stand-alone long distance cease) on example inputs, and checks what they register in the
 * store, write to the mass tables or return. Each test loads its own SQL rows, or inserts them
 * directly, before running its job. The class cleanup clears the transitions through ConfigRows
 * and deletes the Suspend and Cease action groups, so they do not outlive this class.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.oem.OmOrderAction;
import org.junit.AfterClass;
import org.junit.Test;

/** Jobs that read a stored product as it was at a date (the product configuration services' product by date). */
public class ProductByDateJobsTest {

    /**
     * Reads examples/<job>.xml whole, relative to the working directory; a missing file throws and
     * fails the test.
     */
    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /**
     * Loads examples/<job>.sql through RUNSCRIPT on a fresh connection, which try-with-resources
     * closes even when the script fails.
     */
    private static void rows(String job) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/" + job + ".sql'");
        }
    }

    @AfterClass
    public static void forget() throws Exception {
        // the state transitions and action groups of the mass suspend and the long distance cease
        ConfigRows.transitions(null);
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // AND binds tighter than OR, so this deletes the Suspend/SU rows and the Cease/CE rows
            // and no other group.
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Suspend' AND ACTION_TYPE = 'SU' OR GROUP_NAME = 'Cease' AND ACTION_TYPE = 'CE'");
        }
    }

    /** The ICS amend requests registered so far. */
    private static List<String> amends() {
        // Collects the operation input of every stored AUAME request, including those registered
        // by earlier tests or classes.
        List<String> found = new ArrayList<>();
        for (FutureRequest request : Store.<FutureRequest>all(FutureRequest.class))
            if ("AUAME".equals(request.getOperationCode())) found.add(request.getOperationInput());
        return found;
    }

    @Test
    public void theAmendRequestCarriesTheProductAtItsContextDate() throws Exception {
        rows("ICSAmenderService");
        String input = example("ICSAmenderService");
        // Snapshot taken before the run: its contents isolate this run's amends, and its size lets
        // the second run be checked to add none.
        List<String> earlier = amends();
        int before = earlier.size();
        Launcher.run("ICSAmenderService", input);
        List<String> added = amends();
        added.removeAll(earlier); // other classes' amend requests may be listed after this one
        // Presumes the run registered at least one amend; otherwise get(0) throws
        // IndexOutOfBoundsException.
        String amend = added.get(0);
        assertTrue(amend, amend.contains("<iD>OA-AME-1</iD><orderActionType>CH</orderActionType>") && amend.contains("<caption>Cinemax</caption>")
                && amend.contains("<catalogID>PP-TV-PLUS</catalogID>") && amend.contains("<aPID>unknown</aPID>") && amend.contains("<action>UP</action>"));
        // The same input with a context date a year earlier, before which the product is read as
        // it was.
        Launcher.run("ICSAmenderService", input.replace("<contextDate>2026-07-01", "<contextDate>2025-07-01"));
        // One more than before in total means the earlier-dated run registered no amend of its
        // own.
        assertEquals(before + 1, amends().size());
        // Instead, the first message the earlier-dated run left must have id 3009.
        assertEquals(3009, ((IlMessage) Launcher.messages().get(0)).getMsgId());
    }

    private static List<String> populationStatuses() throws Exception {
        List<String> statuses = new ArrayList<>();
        // Ordered by LINE_NUMBER so each list position is one population line; SQL nulls
        // concatenate as "null".
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                ResultSet r = s.executeQuery("SELECT REQ_STATUS, REJECT_REASON FROM X_TBMASS_POPULATION WHERE ORDER_ACTION_ID = 'OA-HMO-1' ORDER BY LINE_NUMBER")) {
            while (r.next()) statuses.add(r.getString(1) + " " + r.getString(2));
        }
        return statuses;
    }

    @Test
    public void aMassSuspendOrdersTheSuspendOfAnActiveProductAndRejectsASuspendedOne() throws Exception {
        rows("HandleMassOperation.handleMassOperaionRequest");
        String input = example("HandleMassOperation.handleMassOperaionRequest");
        assertEquals(ErrorCode.successCN, Launcher.run("HandleMassOperation.handleMassOperaionRequest", input));
        assertEquals(Arrays.asList("Handled null", "null null"), populationStatuses());
        Launcher.run("HandleMassOperation.handleMassOperaionRequest", input.replace(";101<", ";102<"));
        assertEquals(Arrays.asList("Handled null", "Rejected Product is invalid for the suspend."), populationStatuses());
        List<String> suspended = new ArrayList<>();
        // Keeps only AP-HMO- products with an SU order action, so the rejected line's product must
        // not appear.
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && String.valueOf(oa.getAPITEM_RELVal().getAPIdVal()).startsWith("AP-HMO-") && "SU".equals(oa.getOrderTypeNameVal().getCode()))
                suspended.add(oa.getAPITEM_RELVal().getAPIdVal());
        assertEquals(Arrays.asList("AP-HMO-1"), suspended);
    }

    @Test
    public void aMassBatchWaitsWhileAnEarlierBatchOfItsOrderActionIsOpen() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Header, details and population row 201 of order action OA-HMO-2, written directly
            // rather than by a script.
            s.execute("INSERT INTO X_TBMASS_REQ_HEADER (ORDER_ACTION_ID, REQ_ACTION_TYPE, POPULATION_TYPE) VALUES ('OA-HMO-2', 'SU', 'AP')");
            s.execute("INSERT INTO X_TBMASS_REQ_DETAILS (ORDER_ACTION_ID, REASON_CODE, REASON_TEXT) VALUES ('OA-HMO-2', 'VOL', 'Mass suspension')");
            s.execute("INSERT INTO X_TBMASS_POPULATION (REQ_POPULATION_ID, ORDER_ACTION_ID, AP_ID, CUSTOMER_ID, LINE_NUMBER) VALUES (201, 'OA-HMO-2', 'AP-HMO-9', 'CUST-HMO-2', 1)");
        }
        // two batches of one mass order action, both open: the second waits for the first
        String batch = "<mellano.oms.bpaproxy.FutureRequest key=\"%1$s\"><requestId>%1$s</requestId><operationCode>MASS</operationCode>"
                + "<stepInstanceId>OA-HMO-2</stepInstanceId><startDate>%2$s 00:00:00.0 UTC</startDate><requestStatus class=\"string\">IP</requestStatus>"
                + "</mellano.oms.bpaproxy.FutureRequest>";
        // %1$s fills both the key and the requestId; MR-HMO-2 starts a day before MR-HMO-3 and
        // both are IP, and the job is asked to run batch MR-HMO-3 for population row 201.
        String input = "<job><store>" + String.format(batch, "MR-HMO-2", "2026-01-09") + String.format(batch, "MR-HMO-3", "2026-01-10")
                + "</store><input><string>MR-HMO-3;201</string></input></job>";
        try {
            Launcher.run("HandleMassOperation.handleMassOperaionRequest", input);
            // fail throws AssertionError, an Error that catch (Exception) does not take, so a run
            // that returns normally fails the test.
            fail("a batch ran before the earlier open batch of its order action");
        } catch (Exception e) {
            // The run must be stopped with message 2000055, naming CUST-HMO-2, the customer of
            // population row 201.
            assertTrue(e.getMessage(), e.getMessage().contains("message 2000055 [CUST-HMO-2]"));
        }
    }

    @Test
    public void aStandAloneLongDistanceProductIsCeasedWhileActive() throws Exception {
        rows("AutoLaunchServicesImpl.ceaseStandAloneLD");
        String input = example("AutoLaunchServicesImpl.ceaseStandAloneLD");
        assertEquals(ErrorCode.successCN, Launcher.run("AutoLaunchServicesImpl.ceaseStandAloneLD", input));
        boolean ceased = false;
        // |= over all stored order actions: true if any one is a CE of AP-LDC-1.
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            ceased |= oa.getAPITEM_RELVal() != null && "AP-LDC-1".equals(oa.getAPITEM_RELVal().getAPIdVal()) && "CE".equals(oa.getOrderTypeNameVal().getCode());
        assertTrue(ceased);
        // The same product with item status CE instead of AC is not ceased and the job returns
        // errorCN.
        assertEquals(ErrorCode.errorCN, Launcher.run("AutoLaunchServicesImpl.ceaseStandAloneLD", input.replace("<itemStatusVal>AC", "<itemStatusVal>CE")));
    }

    @Test
    public void aProductThatIsNotThereIsNotCeased() throws Exception {
        rows("AutoLaunchServicesImpl.ceaseStandAloneLD");
        String input = example("AutoLaunchServicesImpl.ceaseStandAloneLD");
        // AP-LDC-9 is not in the example, so no product is found and the job returns errorCN.
        assertEquals(ErrorCode.errorCN, Launcher.run("AutoLaunchServicesImpl.ceaseStandAloneLD", input.replace("CUST-LDC-1;AP-LDC-1", "CUST-LDC-1;AP-LDC-9")));
    }
}
