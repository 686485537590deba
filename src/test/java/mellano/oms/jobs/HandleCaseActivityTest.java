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

/**
 * The handle-case step of a DTH order: it asks CRM for the wireline collection (equipment pick-up) case of the order,
 * typed by its step's case types; CRM (outside) answers no case id, so the step fails.
 */
public class HandleCaseActivityTest {

    @BeforeClass
    public static void rows() throws Exception {
        // The case types are read once, when the case types helper is first used.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleCaseActivity.sql'");
        }
    }

    @Test
    public void theOrdersCollectionCaseIsAskedOfCrm() throws Exception {
        int before = ExtOperationBase.invoked().size();
        Object[] result = (Object[]) Launcher.run("HandleCaseActivity", new String(Files.readAllBytes(Paths.get("examples/HandleCaseActivity.xml"))));
        assertEquals(Arrays.asList("complete=false", "status=ActivityCompletionStatusTP.Failure"), Arrays.asList(result).subList(1, 3));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        assertEquals(before + 1, invoked.size());
        CrmCaseImpl crmCase = ((CRMCreateCase) invoked.get(before)).getCrmCase();
        String sent = Launcher.xstream().toXML(crmCase);
        assertTrue(sent, sent.contains("ORDER_ID:ORD-HCA-1"));
        assertEquals(Arrays.asList("Collection", "STB Pickup", "Wireline"), Arrays.asList(crmCase.getCrmCaseTypeVal().getCaseTypeLevel1Val(),
                crmCase.getCrmCaseTypeVal().getCaseTypeLevel2Val(), crmCase.getCrmCaseTypeVal().getCaseTypeLevel3Val()));
    }
}
