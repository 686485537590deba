/*
 * Runs HandleTechnicalDependancy on its example with one element value swapped, capturing both the
 * returned Object[] and what the run printed, then reads back the dependant order action OA-HTD-2.
 * The default input amends the dependant and prints the ApController line. A cancel-allowed value
 * of NA leaves amend null and prints nothing about amending. A dependant status of DO keeps the
 * activity open with status Failure. printed is static and is overwritten by each call to run().
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** An order action's technical dependants are amended when it is committed. */
public class HandleTechnicalDependancyTest {

    /** What the last run printed. */
    static String printed;

    static Object[] run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleTechnicalDependancy.xml")));
        // A one-element array is used because the lambda can only assign into an effectively final
        // local. printedBy returns the captured output, not the run's result.
        Object[][] out = new Object[1][];
        printed = SessionJobsTest.printedBy(() -> out[0] = (Object[]) Launcher.run("HandleTechnicalDependancy", input.replace(from, to)));
        return out[0];
    }

    static OmOrderAction dependant() {
        return OmOrderUnit.getOrderActionByUnitId("OA-HTD-2");
    }

    @Test
    public void aDependantBeforeItsPointOfNoReturnIsAmendedAndOnePastItIsLeft() throws Exception {
        Object[] out = run("", "");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        assertEquals(BooleanValTP.TRUE, dependant().isAmend());
        assertTrue(printed, printed.contains("ApController: order action OA-HTD-2 amended: amend BooleanValTP.TRUE"));
        out = run("<cancelAllowedVal>IM<", "<cancelAllowedVal>NA<");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        assertNull(dependant().isAmend());
        // The check is broad: any printed text containing "amended" fails it, not only the line
        // for OA-HTD-2.
        assertFalse(printed, printed.contains("amended"));
    }

    @Test
    public void aDependantAlreadyDoneCannotBeAmendedAndTheActivityStaysOpen() throws Exception {
        Object[] out = run("<orderActionStatusVal>IN<", "<orderActionStatusVal>DO<");
        assertEquals("complete=false", out[1]);
        assertEquals("status=ActivityCompletionStatusTP.Failure", out[2]);
    }
}
