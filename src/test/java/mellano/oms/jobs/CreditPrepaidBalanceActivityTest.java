package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.EjecutarTramaConsumerBase;
import mellano.oms.cust.aif.consumer.EjecutarTramaRequest;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.Test;

/** The prepaid credit activity: what the order action had deducted from the balance is credited back (the request built from the start settings). */
public class CreditPrepaidBalanceActivityTest {

    private static String lastTrama() {
        String trama = null;
        for (ExtOperationBase<?, ?> op : ExtOperationBase.invoked())
            if (op instanceof EjecutarTramaConsumerBase) trama = ((EjecutarTramaConsumerBase) op).getmInput().getTrama();
        return trama;
    }

    @Test
    public void theDeductedAmountIsCreditedAndARefusalFailsTheActivity() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CreditPrepaidBalanceActivity.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef(); // the host loads the definitions at its start
        String input = new String(Files.readAllBytes(Paths.get("examples/CreditPrepaidBalanceActivity.xml")));
        // a refused credit fails the activity and leaves the flag set
        Object[] out = (Object[]) Launcher.run("CreditPrepaidBalanceActivity", input.replace("<codigorespuesta>1<", "<codigorespuesta>7<"));
        assertEquals("status=ActivityCompletionStatusTP.Failure", out[2]);
        assertTrue(String.valueOf(Launcher.messages()), String.valueOf(Launcher.messages()).contains("4000177"));
        out = (Object[]) Launcher.run("CreditPrepaidBalanceActivity", input);
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        assertTrue(lastTrama(), lastTrama().matches("oms!oms!CREDIT!3005550177!OMS_CREDIT;OMS;\\d+;150;0!\\*"));
        // the flag cleared is the one read: the order action's own (its parent relation is not CA)
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT \"VALUE\" FROM TBDYNORDER_ATR_VAL WHERE CODE_NAME = 'IS_PREPAID_CHARGES_DEDUCTED' AND ORDER_UNIT_ID = 'OA-CPB-1'")) {
            rs.next();
            assertEquals("false", rs.getString(1));
        }
    }
}
