/*
 * Loads the activity's rows from an SQL script once, then runs the activity job on its example and
 * compares the complete and status entries of the returned array. A second example is used for the
 * case where an open order gets cancelled. The run helper applies its arguments as
 * regular-expression pairs, so one call can change the address, the cease reason or remove a whole
 * product element. The first element of the result is not checked here.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderUnit;
import org.junit.BeforeClass;
import org.junit.Test;

/** The workflow activity run for a port-out cease: it cancels the customer's other open orders at the same address. */
public class AutoCancelPendingOrdersActivityTest {

    /**
     * Once per class, so all three tests read the same rows.
     */
    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/AutoCancelPendingOrdersActivity.sql'");
        }
    }

    /** complete=... and status=... of the activity run on the example with those replacements. */
    private static List<Object> run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/AutoCancelPendingOrdersActivity.xml")));
        // Arguments come in pairs, pattern then replacement, and an odd count makes replacements[i
        // + 1] throw. replaceAll reads the first of each pair as a regex, which lets the (?s)
        // pattern below span lines.
        for (int i = 0; i < replacements.length; i += 2) input = input.replaceAll(replacements[i], replacements[i + 1]);
        // subList(1, 3) keeps the second and third entries, for example complete=false and
        // status=null, so the array needs at least three elements.
        return Arrays.asList((Object[]) Launcher.run("AutoCancelPendingOrdersActivity", input)).subList(1, 3);
    }

    @Test
    public void portOutWaitsWhileAnOpenOrderAtItsAddressCannotBeCancelled() throws Exception {
        // As given, the example has an open order at the same address that cannot be cancelled, so
        // the activity stays incomplete with no status.
        assertEquals(Arrays.asList("complete=false", "status=null"), run());
        // Every ADDR1 in the example becomes ADDR2, after which the activity completes with
        // Success.
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("ADDR1", "ADDR2"));
    }

    @Test
    public void anOpenOrderAtItsAddressThatCanBeCancelledIsCancelledAndThePortOutCompletes() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/AutoCancelPendingOrdersActivity.cancel.xml")));
        Object[] result = (Object[]) Launcher.run("AutoCancelPendingOrdersActivity", input);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(result).subList(1, 3));
        // The open order action OA41, read back by unit id, must now have status CA.
        assertSame(OrderActionStatusTP.CA, OmOrderUnit.getOrderActionByUnitId("OA41").getOrderActionStatusVal());
    }

    @Test
    public void otherCeasesCompleteAtOnceAndAnOrderActionWithoutProductFails() throws Exception {
        // NPDEAC replaced by CREQ makes this another kind of cease, which completes at once.
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), run("NPDEAC", "CREQ"));
        // (?s) lets .* cross newlines, and being greedy it runs to the last closing tag, so the
        // whole product element goes and the run reports Failure.
        assertEquals(Arrays.asList("complete=false", "status=ActivityCompletionStatusTP.Failure"),
                run("(?s)<hostAPITEM__RELVal.*</hostAPITEM__RELVal>", ""));
    }
}
