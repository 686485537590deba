package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.Test;

/**
 * The workflow activity that waits for the AR payments of the order's immediate charges: with the sales channels it
 * skips configured, an order whose charges carry no indicator completes (through complete(status), which the launcher
 * prints); one whose created charges are still open waits, unless its order was taken in a skipped channel.
 */
public class HandleARPaymentsAffiliateTest {

    @Test
    public void orderWithoutChargeIndicatorCompletesAndOneWithOpenChargesWaits() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleARPaymentsAffiliate.sql'");
        }
        IlSession.getSession().setsalesChannel(null); // the workflow's session, no caller's sales channel (an earlier job's MS skips the step)
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleARPaymentsAffiliate.xml")));
        Object[] result = (Object[]) Launcher.run("HandleARPaymentsAffiliate", input);
        assertSame(ErrorCode.successCN, result[0]);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        // the order's charges were created and are not closed; AR answers no closed balance: the step waits for the payment
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES "
                    + "('IS_IMM_CHARGES_CLOSED', 'java.lang.Boolean', 'OR', 'N', 'N', 'N'), ('IS_IMM_CHARGES_CREATED', 'java.lang.Boolean', 'OR', 'N', 'N', 'N')");
            s.execute("INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, \"VALUE\") VALUES "
                    + "('IS_IMM_CHARGES_CLOSED', 'ORD600', 'false'), ('IS_IMM_CHARGES_CREATED', 'ORD600', 'true')");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        Object[] skipped;
        try {
            result = (Object[]) Launcher.run("HandleARPaymentsAffiliate", input);
            // the same order taken in a channel whose steps are skipped (MS): the host runs the step in it, which completes
            skipped = (Object[]) Launcher.run("HandleARPaymentsAffiliate",
                    input.replace("<orderUnitIdVal>ORD600</orderUnitIdVal>", "<orderUnitIdVal>ORD600</orderUnitIdVal><currentSalesChannelVal>MS</currentSalesChannelVal>"));
        } finally {
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBDYNORDER_ATR_VAL WHERE ORDER_UNIT_ID = 'ORD600'");
                s.execute("DELETE FROM TBDYNORDER_ATR_DEF WHERE ATR_NAME IN ('IS_IMM_CHARGES_CLOSED', 'IS_IMM_CHARGES_CREATED')");
            }
        }
        assertEquals(Arrays.asList(ErrorCode.successCN, "complete=false", "status=null"), Arrays.asList(result));
        assertEquals(Arrays.asList(ErrorCode.successCN, "complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(skipped));
    }
}
