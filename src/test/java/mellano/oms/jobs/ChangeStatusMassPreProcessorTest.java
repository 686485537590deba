/*
 * Runs the change-status mass pre-processor on its example request after loading the status-code
 * and reason rows, and checks the MassResult in slot 0 of the returned array (with the built
 * MassRequestLine in slot 1). Each test changes the request only by a text substitution on the
 * example XML, so every case differs from the accepted one by a single swapped value or inserted
 * element.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.mass.MassRequestLine;
import mellano.oms.mass.MassResult;
import mellano.oms.phd.mass.MassChangeStatusData;
import org.junit.BeforeClass;
import org.junit.Test;

/** The change-status pre-processor: the status code's order action type (TBMASS_CHANGE_STATUS_DATA) decides which reasons are valid. */
public class ChangeStatusMassPreProcessorTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Clearing the rows the script adds, first the status code and then the reason, lets
            // the class run again on the same database without stacking a second copy of them.
            s.execute("DELETE FROM TBMASS_CHANGE_STATUS_DATA WHERE ACTION_CODE = 'SUSP-H10'");
            s.execute("DELETE FROM TBOA_REASON_CODES_IMPL WHERE REASON_ID = 'VOL-H10'");
            s.execute("RUNSCRIPT FROM 'examples/ChangeStatusMassPreProcessor.sql'");
        }
        // Called only after the script, so the reload picks up the rows just inserted.
        MassChangeStatusData.reloadAllData();
    }

    /**
     * Substitutes every occurrence of from with to; the pair ("", "") leaves the example
     * unchanged, since an empty target with an empty replacement changes nothing.
     */
    private static Object[] run(String from, String to) throws Exception {
        return (Object[]) Launcher.run("ChangeStatusMassPreProcessor",
                new String(Files.readAllBytes(Paths.get("examples/ChangeStatusMassPreProcessor.xml"))).replace(from, to));
    }

    @Test
    public void aReasonOfTheStatusCodesActionTypeIsValidAndTheLineGetsItsKeys() throws Exception {
        Object[] result = run("", "");
        assertEquals(true, ((MassResult) result[0]).getStatus());
        // The line's first key carries the example's product AP-H10-1 after the prefix shown.
        assertEquals("OrderingProductID__AP-H10-1", ((MassRequestLine) result[1]).getKey0());
    }

    @Test
    public void anotherReasonOrAnUnknownStatusCodeIsRejected() throws Exception {
        // Only the reason is swapped, the status code stays valid, so the rejection names the
        // reason; the next line swaps the status code to one that has no row.
        assertEquals("Reason 'OTHER-H10' is invalid", ((MassResult) run(">VOL-H10<", ">OTHER-H10<")[0]).getRejectReason());
        assertEquals("Change Status Code 'NONE-H10' is invalid", ((MassResult) run(">SUSP-H10<", ">NONE-H10<")[0]).getRejectReason());
    }

    @Test
    public void anItemWithoutAPrimaryIdAndOneWithItForTheSameSubProductAreAmbiguous() throws Exception {
        // One item for sub-product S1 with action AD; it is used twice below, the second copy also
        // given primary ID P1.
        String item = "<mellano.oms.mass.OptionalConfigurationItem><actionX1>AD</actionX1><subProductIDElementX1><valueX1>S1</valueX1></subProductIDElementX1>";
        // Replacing the opening changeStatusCodeX1 tag with the item list followed by that same
        // tag inserts both items just before the status code and keeps the rest of the request as
        // it was.
        assertEquals(false, ((MassResult) run("<changeStatusCodeX1>", "<optionalConfigurationItemX1>" + item + "</mellano.oms.mass.OptionalConfigurationItem>"
                + item + "<primaryIDX1>P1</primaryIDX1></mellano.oms.mass.OptionalConfigurationItem></optionalConfigurationItemX1><changeStatusCodeX1>")[0]).getStatus());
    }
}
