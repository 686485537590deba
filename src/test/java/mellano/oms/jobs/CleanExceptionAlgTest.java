/*
 * Runs the CleanExceptionAlg job and reads the array it returns: slot 0 is the success flag and
 * slot 1 the error handler. One test checks that the error object's message stack ends up empty.
 * The other removes the error object reference and looks for the failure on the session's own
 * message stack.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import org.junit.Test;

/** The async-response algorithm that clears the error object's messages, from the start. */
public class CleanExceptionAlgTest {

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/CleanExceptionAlg.xml")));
    }

    @Test
    public void clearsTheErrorObjectsMessages() throws Exception {
        Object[] result = (Object[]) Launcher.run("CleanExceptionAlg", example());
        assertEquals(true, result[0]);
        assertEquals(0, ((ErrorHandler) result[1]).getErrorObjRef().getMessageStack().messages().size());
    }

    @Test
    public void withoutAnErrorObjectItFailsWithTheCauseOnTheStack() throws Exception {
        // The session stack is shared across runs, so its size is taken first and the message this
        // run adds is read at that index.
        List<IlMessage> stack = IlSession.getSession().getMessageStack().messages();
        int before = stack.size();
        // The whole errorObjRef element is swapped for a plain refText, so the job gets no error
        // object. Message 3009 must be the first message this run adds.
        Object[] result = (Object[]) Launcher.run("CleanExceptionAlg", example().replaceAll("(?s)<errorObjRef>.*</errorObjRef>", "<refText>x</refText>"));
        assertEquals(false, result[0]);
        assertEquals(3009, stack.get(before).getMsgId());
    }
}
