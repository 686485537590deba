package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.omsinterface.CeaseResponse;
import mellano.oms.omsinterface.Reject;
import org.junit.Test;

/** The ICS cease web service refuses a port-out cease of a product that was suspended for collections. */
public class IcsInterfaceBeanCeaseTest {
    private static final String JOB = "IcsInterfaceBean.cease";

    /** The reject codes of the response to the example with those replacements. */
    private static List<Object> rejects(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + JOB + ".xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        Object wsResponse = Launcher.run(JOB, input);
        Field delegate = wsResponse.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        List<Object> codes = new ArrayList<>();
        for (Object reject : ((CeaseResponse) delegate.get(wsResponse)).getReject()) codes.add(((Reject) reject).getrejectCode());
        return codes;
    }

    @Test
    public void portOutCeaseOfAProductSuspendedForCollectionsIsRejected() throws Exception {
        assertEquals(Arrays.asList("2000084"), rejects());
        assertEquals(Arrays.asList(), rejects(">SU<", ">AC<"));
        assertEquals(Arrays.asList(), rejects(">POUT<", ">CREQ<"));
        assertEquals(Arrays.asList("errorCN"), rejects("<aPID>AP-ICS-1</aPID>", "<aPID>AP-ICS-9</aPID>"));
    }
}
