package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.services.order.lib.CreateExternalOrderIdOutput;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH service that hands out external order ids: each run draws the next number of its named sequence and marks it with E. */
public class CreateExternalOrderIdServiceTest {

    private static long id() throws Exception {
        String out = Launcher.xstream().toXML((CreateExternalOrderIdOutput) Launcher.run("CreateExternalOrderIdService", null));
        Matcher m = Pattern.compile("<externalOrderIdX9>(\\d+)E</externalOrderIdX9>").matcher(out);
        assertTrue(out, m.find());
        return Long.parseLong(m.group(1));
    }

    @Test
    public void eachRunGivesTheNextId() throws Exception {
        long first = id();
        assertEquals(first + 1, id());
    }
}
