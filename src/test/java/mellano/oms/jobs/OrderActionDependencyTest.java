/*
 * Checks which order actions the dependency-on-commit service resolves when the source order
 * action's type is CL and when it is PR. Class setup removes one group row and loads the SQL
 * example once for both runs. Each call of dependent runs the job on the XML example with only the
 * order type swapped, and collects the unit IDs of the resolved order actions in list order.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.services.orderaction.CheckOrderActionDependencyOnCommitService;
import org.junit.BeforeClass;
import org.junit.Test;

/** The order actions built on the product version an order action commits, from the start. */
public class OrderActionDependencyTest {

    @BeforeClass
    public static void load() throws Exception {
        // Runs once before the test on one connection: it deletes any group row for Collection
        // with action type CL, then runs the SQL example.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Collection' AND ACTION_TYPE = 'CL'");
            s.execute("RUNSCRIPT FROM 'examples/CheckOrderActionDependencyOnCommitServicePHD.sql'");
        }
    }

    private static List<String> dependent(String sourceType) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CheckOrderActionDependencyOnCommitServicePHD.xml")))
                .replace("<orderTypeName>CL</orderTypeName>", "<orderTypeName>" + sourceType + "</orderTypeName>");
        List<String> ids = new ArrayList<>();
        for (Object oa : ((CheckOrderActionDependencyOnCommitService) Launcher.run("CheckOrderActionDependencyOnCommitServicePHD", input)).getResolvedList())
            ids.add(((OmOrderAction) oa).getOrderUnitIdVal());
        return ids;
    }

    @Test
    public void aCollectionLeavesOutTheDependentOrderActionsThatCannotBeAmended() throws Exception {
        // The two runs differ only in source type. CL resolves OA-TD-3 alone, while PR resolves
        // OA-TD-2 as well, so OA-TD-2 is the dependent order action that a collection leaves out.
        assertEquals(Arrays.asList("OA-TD-3"), dependent("CL"));
        assertEquals(Arrays.asList("OA-TD-2", "OA-TD-3"), dependent("PR"));
    }
}
