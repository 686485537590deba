package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.DomainValues;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.ofc.process.ProcessTask;
import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/**
 * The CPE details bean, from the start: the handset's serial number becomes the IMEI of the order action's equipment
 * and the answer goes to the order action's open CPE request delivery step, which completes with it.
 */
public class CPEDetailsServiceProviderBeanTest {

    private static String example(String method) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/CPEDetailsServiceProviderBean." + method + ".xml")));
    }

    @Test
    public void theHandsetsSerialBecomesTheEquipmentsImeiAndTheWaitingStepCompletesUnlessTheAnswerFailed() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBDYNORDER_ATR_VAL WHERE ORDER_UNIT_ID = 'OA-CDS-1'");
            s.execute("RUNSCRIPT FROM 'examples/CPEDetailsServiceProviderBean.cpeDetailsServiceProvider.sql'");
        }
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef(); // the host loads the definitions at its start
        String input = example("cpeDetailsServiceProvider");
        Launcher.run("CPEDetailsServiceProviderBean.cpeDetailsServiceProvider", input);
        assertEquals("356938035643809", equipment().getAttribute("IMEI"));
        ProcessTask step = Store.first(ProcessTask.class, "STEP-CDS-1", "getId");
        assertEquals("Success", DomainValues.codeOf(step.getCompletionStatusVal()));
        Launcher.run("CPEDetailsServiceProviderBean.cpeDetailsServiceProvider", input.replace("<statusX9>Success", "<statusX9>Failure"));
        assertNull(equipment().getAttribute("IMEI"));
    }

    /** The handset under the SIM equipment of the stored order action's product. */
    private static ApItem equipment() {
        ApItem product = OmOrderUnit.getOrderActionByUnitId("OA-CDS-1").getAPITEM_RELVal();
        return (ApItem) ((ApItem) product.getSubItems().get(0)).getSubItems().get(0);
    }

    @Test
    public void theOpenCpeRequestDeliveryStepIsFoundNotACompletedOne() throws Exception {
        String input = example("getCPERequestDeliveryStepInstanceIdfromOAId");
        assertEquals("STEP-CDS-1", Launcher.run("CPEDetailsServiceProviderBean.getCPERequestDeliveryStepInstanceIdfromOAId", input));
        assertNull(Launcher.run("CPEDetailsServiceProviderBean.getCPERequestDeliveryStepInstanceIdfromOAId", input.replace(">SF<", ">CO<")));
    }
}
