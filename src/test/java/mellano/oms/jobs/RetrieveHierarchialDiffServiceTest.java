/*
 * Runs the hierarchical diff service on its example input after one literal substitution and
 * checks the returned service object. Its list of diffs and its error message are read directly.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.services.HierarchialDiff;
import mellano.oms.cust.services.RetrieveHierarchialDiffService;
import org.junit.Test;

/** The inner service that builds the hierarchical product differences of a list of items, in the credit evaluation's terms. */
public class RetrieveHierarchialDiffServiceTest {

    private static RetrieveHierarchialDiffService run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/RetrieveHierarchialDiffService.xml")));
        // The launcher returns the service object itself, so its output list and error message can
        // be read without serializing.
        return (RetrieveHierarchialDiffService) Launcher.run("RetrieveHierarchialDiffService", input.replace(from, to));
    }

    @Test
    public void theProductOfANewCustomerIsUpdatedItsNewComponentNewWithItsAttributes() throws Exception {
        // The unchanged input (run("", "")) yields an Update for the product whose first
        // sub-component is New, with Download_Speed as its first changed attribute.
        HierarchialDiff product = run("", "").getHierarchialDiffOutputList().get(0);
        assertEquals("Update", product.getDiffType());
        HierarchialDiff component = product.getSubComponentsDiff().get(0);
        assertEquals("New", component.getDiffType());
        assertEquals("Download_Speed", component.getChangedAttrsList().get(0).getm_attrName());
        // With CUST-RHD-1 in place of CUST-RHD-2, the first diff type becomes "NA".
        assertEquals("NA", run("CUST-RHD-2", "CUST-RHD-1").getHierarchialDiffOutputList().get(0).getDiffType());
        // Removing the iItemDiff element makes the service record an error message and return an
        // empty list instead of throwing.
        RetrieveHierarchialDiffService service = run("<iItemDiff class=\"mellano.oms.cust.osproduct.ItemDiff_FullCreditEvaluation\"/>", "");
        assertEquals("RetrieveHierarchialDiffService::executeImpl() - null iItemDiff service input", service.getErrorMessage());
        assertEquals(0, service.getHierarchialDiffOutputList().size());
    }
}
