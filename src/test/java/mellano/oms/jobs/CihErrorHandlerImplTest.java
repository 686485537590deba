/*
 * Runs the host job that turns an OMS exception into a CIH exception on a stored XML example, and
 * checks the object the job returns: its exact class and its message text.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mellano.cih.exception.IllegalEntityStateException;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH error handler turns a denied partial KIT cancellation into an illegal-entity-state error with its text. */
public class CihErrorHandlerImplTest {
    private static final String JOB = "CihErrorHandlerImpl.convertOmsBaseException2CihBaseException";

    private static Object run() throws Exception {
        // The example file is found under examples/ by the job name plus .xml, so a change to JOB
        // needs the file renamed with it. The job's return value is handed back as it is.
        return Launcher.run(JOB, new String(Files.readAllBytes(Paths.get("examples/" + JOB + ".xml"))));
    }

    @Test
    public void partialKitCancellationBecomesIllegalEntityStateWithItsText() throws Exception {
        Object denied = run();
        // assertSame on the class means a subclass of IllegalEntityStateException would also fail
        // the test.
        assertSame(IllegalEntityStateException.class, denied.getClass());
        assertEquals("Partial cancellation of multi-line KIT order 7001 is denied", ((Exception) denied).getMessage());
    }
}
