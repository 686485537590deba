/*
 * Runs the CVM subscriber lookup consumer twice, once with the example's two subscriber rows and
 * once with only the first row. It checks the request header the consumer builds: its row count
 * matches the rows given, and its run date is today as yyyyMMdd. The helper returns the built
 * request parameters after asserting that no output was mapped.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilano.www.eif.services.csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs;
import com.prilano.www.eif.services.schemas.CsGtBtCvmESubRequest;
import com.prilano.www.eif.services.schemas.commonInMandatory;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.CsGtBtCvmESubConsumer;
import org.junit.Test;

/** The AIF consumer of the CVM subscriber lookup, from the start: the request it builds from the subscriber rows. */
public class CsGtBtCvmESubConsumerTest {

    private static CsGtBtCvmESubRequest run(String input) throws Exception {
        CsGtBtCvmESubConsumer consumer = (CsGtBtCvmESubConsumer) Launcher.run("CsGtBtCvmESubConsumer", input);
        assertNull(consumer.getOutput()); // the outside system (a stand-in) gave no answer, so nothing is mapped back
        return consumer.operationInputs.getParameters();
    }

    @Test
    public void requestCarriesTheRowsWithTheirCountAndTodaysRunDate() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CsGtBtCvmESubConsumer.xml")));
        // The date is taken both before and after the run and either one is accepted, so a run
        // that crosses midnight still passes.
        String before = new SimpleDateFormat("yyyyMMdd").format(new Date());
        CsGtBtCvmESubRequest request = run(input);
        String after = new SimpleDateFormat("yyyyMMdd").format(new Date());
        commonInMandatory header = request.getESubMandatory().getCommonInMandatory();
        // The header's row count is derived from the rows: the two rows give 2.
        assertEquals(2, header.getRowCount());
        assertTrue(header.getRun_date().equals(before) || header.getRun_date().equals(after));
        // Index 1 is the second row, so rows keep their input order in the request.
        assertEquals(700654321L, request.getESubRequestType()[1].getSub_ban());

        // The dotall regex replaces everything from the end of the first row element to the end of
        // the last one with a single closing tag, leaving only the first row. With two rows, the
        // second is dropped and the first, ban 700123456, remains.
        String oneRow = input.replaceAll("(?s)</com.prilano.www.eif.services.schemas.eSubRequestType>.*"
                + "</com.prilano.www.eif.services.schemas.eSubRequestType>", "</com.prilano.www.eif.services.schemas.eSubRequestType>");
        CsGtBtCvmESubRequest single = run(oneRow);
        assertEquals(1, single.getESubMandatory().getCommonInMandatory().getRowCount());
        assertEquals(700123456L, single.getESubRequestType()[0].getSub_ban());
    }
}
