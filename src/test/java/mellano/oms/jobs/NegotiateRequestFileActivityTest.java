/*
 * Tests the mass request file form. run() swaps the example's start timestamp for the given one
 * and returns the form's result array, where index 3 holds the save outcome and index 4 the
 * completion status.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The mass request file form (form kind: load, check, save): a file chosen to start later completes the step. */
public class NegotiateRequestFileActivityTest {

    private static Object[] run(String start) throws Exception {
        // The replace target must match the example's timestamp text exactly, or the start stays
        // unchanged.
        String input = new String(Files.readAllBytes(Paths.get("examples/NegotiateRequestFileActivity.xml")))
                .replace("2099-01-01 08:00:00.0", start);
        return (Object[]) Launcher.run("NegotiateRequestFileActivity", input);
    }

    @Test
    public void aFileToStartLaterIsSavedAndTheStepCompletes() throws Exception {
        // Passing the example's own timestamp leaves the input unchanged.
        Object[] result = run("2099-01-01 08:00:00.0");
        assertEquals("save=successCN", result[3]);
        assertEquals("status=ActivityCompletionStatusTP.Success", result[4]);
    }

    @Test
    public void aStartInThePastIsRefused() throws Exception {
        // A start that is already past must fail the save and leave the completion status null.
        Object[] result = run("2020-01-01 08:00:00.0");
        assertEquals("save=errorCN", result[3]);
        assertEquals("status=null", result[4]);
        // Message 2000126 carries the refused start time as its parameter.
        assertTrue(Launcher.messages().toString().contains("message 2000126 [2020-01-01 08:00:00.0]"));
    }
}
