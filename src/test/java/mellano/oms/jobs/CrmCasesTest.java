/*
 * Runs the case jobs against rows from two SQL scripts, loaded once for the class, and checks both
 * the case sent to CRM and the answer mapped back. The activity test records how many calls
 * existed before its run. It then expects exactly one new call, the create-case consumer, at that
 * old size as index. The service test checks the mapped case id, the three case types and the
 * status in one contiguous serialized run.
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
import mellano.oms.cust.aif.consumer.CRMCreateCase;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import org.junit.BeforeClass;
import org.junit.Test;

/** Cases asked of CRM: typed by the activity's case types, the case id CRM answers (given with the input) is the case's. */
public class CrmCasesTest {

    @BeforeClass
    public static void rows() throws Exception {
        // The case types are read once, when the case types helper is first used.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleCaseActivity.sql'");
            s.execute("RUNSCRIPT FROM 'examples/CreateCRMCaseService.sql'");
        }
    }

    private static String input(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theOrdersCollectionCaseIsCreatedInCrm() throws Exception {
        // The recorded-call list is shared and grows across runs, so its size before the run is
        // the index of this run's first call; for example, 4 earlier calls put the new one at
        // index 4.
        int before = ExtOperationBase.invoked().size();
        Object[] result = (Object[]) Launcher.run("HandleCaseActivity", input("HandleCaseActivity"));
        // Entries 1 and 2 of the result are the completion flag and the status; entry 0 is not
        // checked.
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        assertEquals(before + 1, invoked.size());
        // The case id is read from the case object held by the consumer, which the answer fills
        // in.
        CrmCaseImpl crmCase = ((CRMCreateCase) invoked.get(before)).getCrmCase();
        assertEquals("CASE-HCA-9", crmCase.getCaseIDVal());
        String sent = Launcher.xstream().toXML(crmCase);
        assertTrue(sent, sent.contains("ORDER_ID:ORD-HCA-1"));
        // The three type levels come from the case types the script loaded for the activity, read
        // from the case that was sent.
        assertEquals(Arrays.asList("Collection", "STB Pickup", "Wireline"), Arrays.asList(crmCase.getCrmCaseTypeVal().getCaseTypeLevel1Val(),
                crmCase.getCrmCaseTypeVal().getCaseTypeLevel2Val(), crmCase.getCrmCaseTypeVal().getCaseTypeLevel3Val()));
    }

    @Test
    public void aCreditExceptionCaseGetsTheIdCrmAnswers() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("CreateCRMCaseService", input("CreateCRMCaseService"))).replaceAll("\\s", "");
        // Whitespace is removed before matching, so "Credit", "Exception" and "Approval" must sit
        // in adjacent tags in exactly this order.
        assertTrue(out, out.contains("<caseIdX9>CASE-7781</caseIdX9><caseType1X9>Credit</caseType1X9><caseType2X9>Exception</caseType2X9><caseType3X9>Approval</caseType3X9><statusX9>true</statusX9>"));
    }
}
