package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The mass details parser's hook of a request type: the project's hook of that name, else its default hook. */
public class MassDetailsHookFactoryImplTest {

    private static String hook(String requestType) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/MassDetailsHookFactoryImpl.getMassDetailsHook.xml")));
        return Launcher.run("MassDetailsHookFactoryImpl.getMassDetailsHook", input.replace("ProvideOffer", requestType)).getClass().getName();
    }

    @Test
    public void aRequestTypeWithItsOwnHookGetsItOthersTheDefaultHook() throws Exception {
        assertEquals("mellano.oms.cust.mass.MassDetailsProvideOfferHook", hook("ProvideOffer"));
        assertEquals("mellano.oms.cust.mass.MassDetailsDefaultHookImpl", hook("ChangeStatus"));
    }
}
