/*
 * Runs SetProductStatusImpl on one example input, retargeted per test to an order action id and an
 * orderTypeName. It then reads that order action's product back through OmOrderUnit and compares
 * the item status with the final status.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/**
 * The automatic activity that sets the order action's product to its final status; a return equipment decoupling that
 * has not completed keeps its product active.
 */
public class SetProductStatusImplTest {

    private static ApItem run(String orderActionId, String actionType) throws Exception {
        // Replaces the example's order action id and its CE type, so one file serves both tests.
        Object[] result = (Object[]) Launcher.run("SetProductStatusImpl", new String(Files.readAllBytes(Paths.get("examples/SetProductStatusImpl.xml")))
                .replace("OA-SPS-1", orderActionId).replace("<orderTypeName>CE<", "<orderTypeName>" + actionType + "<"));
        // Elements 1 and 2 of the result must report completion and success before the product is
        // inspected.
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        // Reads the product after the run, through the order action found by its unit id.
        return OmOrderUnit.getOrderActionByUnitId(orderActionId).getAPITEM_RELVal();
    }

    @Test
    public void aCeasedProductTakesItsFinalStatus() throws Exception {
        ApItem product = run("OA-SPS-1", "CE");
        assertEquals(Arrays.asList(APStatusTP.CE, APStatusTP.CE), Arrays.asList(product.getItemStatusVal(), product.getFinalStatusVal()));
    }

    @Test
    public void anUncompletedReturnEquipmentDecouplingKeepsTheProductActive() throws Exception {
        ApItem product = run("OA-SPS-2", "RD");
        // With RD the final status becomes CE but the item status stays AC.
        assertEquals(Arrays.asList(APStatusTP.AC, APStatusTP.CE), Arrays.asList(product.getItemStatusVal(), product.getFinalStatusVal()));
    }
}
