package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The workflow activity of a cancelled order action that asks AR to refund the equipment charges of its parent order
 * action, when the order's immediate charges were created (its dynamic attribute in TBDYNORDER_ATR_VAL); AR's answer is
 * given with the input.
 */
public class HandleCancelARTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleCancelAR.sql'");
        }
        // The host loads the attribute definitions at its start, which may have come before these rows.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    private static Object[] run(String order) throws Exception {
        return (Object[]) Launcher.run("HandleCancelAR",
                new String(Files.readAllBytes(Paths.get("examples/HandleCancelAR.xml"))).replace("ORD-CAR-1", order));
    }

    @Test
    public void refundIsAskedOfARWhenTheOrdersChargesWereCreated() throws Exception {
        Object[] result = run("ORD-CAR-1");
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        String sent = Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<accountId>77001</accountId><l7OrderActionID>OA-CAR-1</l7OrderActionID>"));
    }

    @Test
    public void withoutChargesThereIsNothingToRefund() throws Exception {
        Object[] result = run("ORD-CAR-2");
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
    }
}
