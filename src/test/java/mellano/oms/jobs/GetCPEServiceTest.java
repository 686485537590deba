package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.clarify.asms.rogers.ejb.AsmsApiGetCPEInputs;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.GetCPERequest;
import mellano.oms.cust.aif.consumer.GetCPEServiceBase;
import org.junit.Test;

/** The AIF consumer of the CPE lookup, from the start: the request it was given reaches the operation inputs it sends. */
public class GetCPEServiceTest {

    @Test
    public void theOperationInputsCarryTheRequest() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetCPEService.xml")));
        GetCPEServiceBase<?, ?> consumer = (GetCPEServiceBase<?, ?>) Launcher.run("GetCPEService", input);
        GetCPERequest sent = (GetCPERequest) ((AsmsApiGetCPEInputs) consumer.operationInputs).getRequest();
        assertSame(consumer.getRequest(), sent);
        assertEquals("SN-4471-2208", sent.getSerialNumber());
        assertEquals("STB", sent.getProductType().get(1));
        assertNull(consumer.getResponse()); // the outside system (a stand-in) answered nothing
    }
}
