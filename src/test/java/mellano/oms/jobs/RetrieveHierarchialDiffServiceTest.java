package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.services.RetrieveHierarchialDiffService;
import org.junit.Test;

/** The inner service that builds the hierarchical product differences of a list of items. */
public class RetrieveHierarchialDiffServiceTest {

    @Test
    public void aServiceWithoutItsInputsStopsWithTheValidationError() throws Exception {
        RetrieveHierarchialDiffService service = (RetrieveHierarchialDiffService) Launcher.run("RetrieveHierarchialDiffService",
                new String(Files.readAllBytes(Paths.get("examples/RetrieveHierarchialDiffService.xml"))));
        assertEquals("RetrieveHierarchialDiffService::executeImpl() - null iItemDiff service input", service.getErrorMessage());
        assertEquals(0, service.getHierarchialDiffOutputList().size());
    }
}
