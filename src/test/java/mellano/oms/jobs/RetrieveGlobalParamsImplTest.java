package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH service that hands the front end the global parameters: those the host started the AMX and PHD initializers with. */
public class RetrieveGlobalParamsImplTest {

    @Test
    public void theGlobalParametersComeFromTheInitializersTheHostStarted() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("RetrieveGlobalParamsImpl", null));
        assertTrue(out, out.contains("<string>CR648</string>"));
        assertTrue(out, out.contains("<prepaidCategoryIdX9>PREPAID</prepaidCategoryIdX9>"));
        assertTrue(out, out.contains("<maxCUGsNumberX1>10</maxCUGsNumberX1>"));
    }
}
