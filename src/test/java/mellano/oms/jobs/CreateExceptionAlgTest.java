/*
 * Runs the exception-raising algorithm on example XML and inspects the returned pair: a success
 * flag and an error handler whose data object refers to the activity. With messages, the
 * activity-failed exception is raised with the activity name and the messages joined by newlines.
 * Without them the run fails, nothing is raised and a message lands on the session stack.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import org.junit.Test;

/** The async-response algorithm that raises an exception on the activity, from the start: its name and parameters. */
public class CreateExceptionAlgTest {

    private static Object[] run(String input) throws Exception {
        return (Object[]) Launcher.run("CreateExceptionAlg", input);
    }

    private static Map<?, ?> exceptions(Object[] result) throws Exception {
        Object activity = ((ErrorHandler) result[1]).getDataObj().getrefActivity();
        // The activity's raised exceptions sit in a private field named "exceptions", read by
        // reflection; a field of another name makes this helper throw NoSuchFieldException.
        Field f = activity.getClass().getDeclaredField("exceptions");
        f.setAccessible(true);
        return (Map<?, ?>) f.get(activity);
    }

    @Test
    public void raisesTheActivityFailedExceptionWithTheResponseMessages() throws Exception {
        Object[] result = run(new String(Files.readAllBytes(Paths.get("examples/CreateExceptionAlg.xml"))));
        assertEquals(true, result[0]);
        assertEquals(Arrays.asList("RequestActivation", "HLR rejected the IMSI 302720112233445\nProvisioning rolled back\n"),
                exceptions(result).get("ActivityFailedCN"));
        List<IlMessage> kept = ((ErrorHandler) result[1]).getErrorObjRef().getMessageStack().messages();
        assertEquals(1, kept.size());
        assertEquals(2000410, kept.get(0).getMsgId());
    }

    @Test
    public void aResponseWithoutMessagesRaisesNothingAndFails() throws Exception {
        // The stack size is read before the run, so the new message is found at index before
        // rather than at a fixed position.
        List<IlMessage> stack = IlSession.getSession().getMessageStack().messages();
        int before = stack.size();
        String input = new String(Files.readAllBytes(Paths.get("examples/CreateExceptionAlg.xml")));
        Object[] result = run(input.replaceAll("(?s)<messagesX1>.*</messagesX1>", ""));
        assertEquals(false, result[0]);
        assertNull(exceptions(result));
        assertEquals(3009, stack.get(before).getMsgId());
    }
}
