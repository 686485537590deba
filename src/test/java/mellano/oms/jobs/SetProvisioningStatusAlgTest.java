/*
 * Runs SetProvisioningStatusAlg with the example's refText replaced, then finds the order action
 * through the ErrorHandler in the second result element; the first element is the boolean outcome.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/** The async-response algorithm that sets the order action's provisioning status (and date) named by its refText. */
public class SetProvisioningStatusAlgTest {

    private static Object[] run(String refText) throws Exception {
        // The refText holds a status code and DATE, comma-separated; only the code varies between
        // the tests.
        String input = new String(Files.readAllBytes(Paths.get("examples/SetProvisioningStatusAlg.xml")))
                .replace("<refText>PCS,DATE</refText>", "<refText>" + refText + "</refText>");
        return (Object[]) Launcher.run("SetProvisioningStatusAlg", input);
    }

    private static OmOrderAction orderAction(Object[] result) {
        // The order action is the process object of the handler's data object.
        return ((ErrorHandler) result[1]).getDataObj().getprocessObject();
    }

    @Test
    public void setsTheStatusAndTheProvisioningDateFromTheResponse() throws Exception {
        Object[] result = run("PCS,DATE");
        OmOrderAction oa = orderAction(result);
        // The expected date comes from the response held by the same handler, so the test does not
        // depend on the date written in the example.
        Date responseDate = ((com.mellano.services.servicedomain.AamAsynchResponse) ((ErrorHandler) result[1]).getDataObj()
                .getExternalMessage().getData()).getOrderResponseX1().getProvisioningDateX1();
        assertEquals(true, result[0]);
        assertEquals("PCS", oa.getPROVISIONING_INFO().getProvisioningStatus().getCode());
        assertEquals(responseDate, oa.getProvisioningCompletionDateVal());
        // The date is set on both the order action and its product.
        assertEquals(responseDate, oa.getAPITEM_RELVal().getProvisioningDateVal());
    }

    @Test
    public void anUnknownStatusCodeFailsAndSetsNothing() throws Exception {
        Object[] result = run("XYZ,DATE");
        OmOrderAction oa = orderAction(result);
        // An unknown code gives false and leaves both the status and the completion date null.
        assertEquals(false, result[0]);
        assertNull(oa.getPROVISIONING_INFO().getProvisioningStatus());
        assertNull(oa.getProvisioningCompletionDateVal());
    }
}
