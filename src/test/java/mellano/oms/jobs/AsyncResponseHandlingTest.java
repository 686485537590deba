/*
 * Drives the activation response job through the launcher on one example input, after loading
 * database rows from a script once for the class. The run helper reads the example, applies one
 * literal replacement and casts the result to an array. The first element is the handled message
 * and the second is the translated status. The first test checks a completed, an errored and an
 * unknown status, then a held order action whose run must throw.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.ofc.async.ExternalMessage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The activation response handlers, reached through the host's async response handling: a
 * response for a waiting order action is translated for it; one for an order action on hold is unsolicited.
 */
public class AsyncResponseHandlingTest {

    /**
     * Runs once before all tests of the class, so both tests share these rows and nothing resets
     * them in between.
     */
    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/NotifyActivationOrderMessageHandlerImpl.sql'");
        }
    }

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // A single replace call changes every occurrence of from, not just the first.
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void theActivationStatusIsTranslatedForTheWaitingOrderActionOneOnHoldIsUnsolicited() throws Exception {
        String job = "NotifyActivationOrderMessageHandlerImpl";
        // Empty from and to leave the example as it is, because String.replace with an empty
        // target inserts the empty replacement, which changes nothing.
        Object[] handled = run(job, "", "");
        // The correlation id 7700310 ties the message to the waiting order action, and the
        // example's status comes back as ActivationComplete.
        assertEquals("7700310", ((ExternalMessage) handled[0]).getCorrelationId());
        assertEquals("ActivationComplete", handled[1]);
        // Only CS changed to CE, so the ActivationError comes from that status alone.
        assertEquals("ActivationError", run(job, "<statusX1>CS<", "<statusX1>CE<")[1]);
        // CU gets no translation, so the second element is null, and the launcher's messages must
        // then include message 420.
        assertEquals(null, run(job, "<statusX1>CS<", "<statusX1>CU<")[1]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 420"));
        try {
            // Order action status OH instead of DE puts the order action on hold, so the run must
            // throw, and reaching the next line fails the test.
            run(job, "<orderActionStatusVal>DE<", "<orderActionStatusVal>OH<");
            throw new AssertionError("an unsolicited activation response is not consumed");
        } catch (RuntimeException e) {
            // The fixed text is followed directly by the correlation id, with no space between
            // them.
            assertEquals("ASYNC message could not be processed7700310", e.getMessage());
        }
    }

    @Test
    public void anAdditionalActivationIsCorrelatedWithItsOrderAction() throws Exception {
        // A separate example for an additional activation is expected to carry the same
        // correlation id, with an error status.
        Object[] handled = run("NotifyActivationOrderMessageHandlerAdditional", "", "");
        assertEquals("7700310", ((ExternalMessage) handled[0]).getCorrelationId());
        assertEquals("ActivationError", handled[1]);
    }
}
