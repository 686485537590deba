/*
 * Runs the credit evaluation jobs through the launcher against rows loaded once from an SQL
 * script. Each test checks either the values a job returns or the request held by the most recent
 * credit system consumer call. The class setup leaves no provide group row, so the first three
 * tests evaluate order actions outside that group. The last test adds the group row itself and
 * deletes it again in a finally block. This keeps the other tests' setting whatever order JUnit
 * runs them in. Recorded calls are read back from the launcher's shared invoked list, with the
 * newest call last.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.affiliate.aif.consumer.FullCreditEvaluationESBConsumer;
import mellano.oms.affiliate.osact.general.GetCreditEvaluationFromExternalSystemAffiliate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The full credit evaluation of an order: the customer's credit score (CRM) and the evaluation (credit system) are
 * answered with the input; the order's customer, contact and address are sent.
 */
public class CreditEvaluationTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/FullCreditEvaluationAffiliate.sql'");
            // the evaluations are of order actions outside the provide group (other tests' rows may name it)
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide'");
        }
    }

    /**
     * Reads the job's input XML from the examples folder by the job's name and returns the
     * launcher's result untyped, so each test casts it to what that job yields.
     */
    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    /** The last evaluation sent to the credit system. */
    private static String lastSent() {
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // Walks the recorded calls from newest to oldest and returns the first credit system
        // consumer found, serialized with all whitespace removed so tag matches ignore formatting.
        // The loop has no end test, so a run that recorded no such call ends in an index
        // out-of-bounds exception rather than a null.
        for (int i = invoked.size() - 1; ; i--)
            if (invoked.get(i) instanceof FullCreditEvaluationESBConsumer) return Launcher.xstream().toXML(invoked.get(i)).replaceAll("\\s", "");
    }

    @Test
    public void theEvaluationAnsweredIsTheServicesData() throws Exception {
        GetCreditEvaluationFromExternalSystemAffiliate service = (GetCreditEvaluationFromExternalSystemAffiliate) run("GetCreditEvaluationFromExternalSystemAffiliate");
        // The four answered values are compared in order as one list, so a failure shows all four
        // at once.
        assertEquals(Arrays.asList("Approved Conditional", "CE-55012", "APR-9001", "15000"),
                Arrays.asList(service.getStatus(), service.getRefNumber(), service.getCreditApprovalIDOutput(), service.getInstallationFee()));
        String sent = lastSent();
        assertTrue(sent, sent.contains("<customerId>CUST-FCE-1</customerId>") && sent.contains("<cityVal>Santiago</cityVal>"));
    }

    @Test
    public void theContractEvaluationGivesTheAnsweredStatus() throws Exception {
        String out = Launcher.xstream().toXML(run("FullCreditEvaluationService")).replaceAll("\\s", "");
        assertTrue(out, out.contains("<homeVisitRequiredX9>0</homeVisitRequiredX9><referenceNumberX9>CE-55012</referenceNumberX9><statusX9>ApprovedConditional</statusX9>"));
    }

    @Test
    public void anApprovedEvaluationCompletesTheStepAndKeepsTheApprovalId() throws Exception {
        // The affiliate job yields an array: its first five entries are step labels compared in
        // order, and its sixth is the activity, serialized below.
        Object[] result = (Object[]) run("FullCreditEvaluationAffiliate");
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN", "status=ActivityCompletionStatusTP.Success"),
                Arrays.asList(result).subList(0, 5));
        String activity = Launcher.xstream().toXML(result[5]).replaceAll("\\s", "");
        assertTrue(activity, activity.contains("<creditApprovalIDFromExternal>APR-9001</creditApprovalIDFromExternal>"));
    }

    @Test
    public void aProvidesEvaluationCarriesItsProductAsNew() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // With a provide group row for action type PR, the order action is evaluated as a
            // provide, and the request then carries product diff info.
            s.execute("INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Provide', 'PR')");
            run("FullCreditEvaluationAffiliate");
            String sent = lastSent();
            // the product's diff against its previous item: none, so the product is new (1, converted to New)
            assertTrue(sent, sent.contains("<productDiffInfo><mellano.oms.cust.osact.general.ProductDiffInfo>") && sent.contains("<diffType>New</diffType>"));
        } finally {
            // The cleanup uses its own connection in the finally block, so a failed assertion
            // still leaves the group row out for later tests.
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide'");
            }
        }
    }
}
