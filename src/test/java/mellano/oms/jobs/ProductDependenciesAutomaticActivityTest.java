package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** The automatic product dependencies activity: outside add-product mode it hands its reason on to its child order actions. */
public class ProductDependenciesAutomaticActivityTest {

    @Test
    public void theChildOrderActionsAtEveryLevelTakeTheReason() throws Exception {
        Launcher.run("ProductDependenciesAutomaticActivity",
                new String(Files.readAllBytes(Paths.get("examples/ProductDependenciesAutomaticActivity.xml"))));
        for (String child : new String[] {"OA-PDA-2", "OA-PDA-3"}) {
            OmOrderAction oa = OmOrderUnit.getOrderActionByUnitId(child);
            assertEquals(Arrays.asList("CUST-REQ", "moved abroad"), Arrays.asList(oa.getreasonId(), oa.getreasonFreeText()));
        }
    }
}
