/*
 * Runs HandleCreditActivity on its example, with the service type swapped in. Before that, a SQL
 * script loads the order's rows and the attribute definitions are reloaded. run() asserts that the
 * activity completed successfully and returns only the external operations invoked during that
 * run. A DTHM order sends one CreateCreditConsumer request, whose ids, amount, reason and type are
 * checked; a GSM order sends none.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.CreateCreditConsumer;
import mellano.oms.cust.aif.consumer.CreateCreditRequest;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The workflow activity that credits back in AR what a DTH/TFI order action had deducted from its prepaid balance
 * (its dynamic attributes in TBDYNORDER_ATR_VAL).
 */
public class HandleCreditActivityTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/HandleCreditActivity.sql'");
        }
        // The host loads the attribute definitions at its start, which may have come before these rows.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    /**
     * The size is taken before the run so that calls recorded by earlier runs are excluded. For
     * example, with 3 earlier calls and one new one the result is subList(3, 4).
     */
    private static List<ExtOperationBase<?, ?>> run(String serviceType) throws Exception {
        int before = ExtOperationBase.invoked().size();
        Object[] result = (Object[]) Launcher.run("HandleCreditActivity",
                new String(Files.readAllBytes(Paths.get("examples/HandleCreditActivity.xml"))).replace("DTHM", serviceType));
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        return invoked.subList(before, invoked.size());
    }

    @Test
    public void theDeductedAmountIsCreditedToTheAccountAndMainPayer() throws Exception {
        List<ExtOperationBase<?, ?>> sent = run("DTHM");
        assertEquals(1, sent.size());
        // The expected list mixes a Long, a String and a Double, so equals also checks each
        // getter's boxed type. An Integer 4100200 or an int 150 would not match.
        CreateCreditRequest request = ((CreateCreditConsumer) sent.get(0)).getMInput();
        assertEquals(Arrays.asList(4100200L, "700100", 150.0, "PADSCT", "auto"), Arrays.asList(request.getFAID(), request.getBARID(),
                request.getAmount(), request.getCreditReason(), request.getCreditType()));
    }

    @Test
    public void anotherLineOfBusinessGetsNoCredit() throws Exception {
        // This still passes through run()'s success assertion, so a GSM order must complete
        // successfully while invoking no external operation.
        assertEquals(0, run("GSM").size());
    }
}
