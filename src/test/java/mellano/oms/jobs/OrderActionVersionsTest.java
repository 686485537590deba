/*
 * Runs UpdateComponentsAlg and HandleCPDPromotion on their XML examples and checks what they leave
 * in the host's store. For the update job that is component AP-UCA-2's serial number and
 * provisioning date; for the promotion job it is the set of PROMO future requests. Store.first and
 * Store.where are called with a class, a value and a getter name to find those objects. Each test
 * varies its example through one text substitution.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import org.junit.Test;

/** Jobs that walk the versions an order action made (its main item and the stored components of that order action). */
public class OrderActionVersionsTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theAnsweredComponentTakesItsSerialAndProvisioningDateUnlessTheAnswerIsAnError() throws Exception {
        String input = example("UpdateComponentsAlg");
        // The first element of the result array is TRUE. Component AP-UCA-2 then carries serial
        // SN-UCA-88 and a provisioning date of 1710235800000 epoch milliseconds.
        assertEquals(Boolean.TRUE, ((Object[]) Launcher.run("UpdateComponentsAlg", input))[0]);
        ApItem component = Store.first(ApItem.class, "AP-UCA-2", "getAPIdVal");
        assertEquals("SN-UCA-88", component.getAttribute("Serial_Number"));
        assertEquals(1710235800000L, component.getProvisioningDateVal().getTime()); // 2024-03-12 09:30 UTC
        // Inserting an error response just before the product response leaves the serial number as
        // unknown.
        Launcher.run("UpdateComponentsAlg", input.replace("<productResponse>", "<errorResponse><com.mellano.services.servicedomain.ErrorResponse/></errorResponse><productResponse>"));
        assertEquals("unknown", Store.<ApItem>first(ApItem.class, "AP-UCA-2", "getAPIdVal").getAttribute("Serial_Number"));
    }

    @Test
    public void anAnsweredEquipmentWithoutAcquisitionTypeIsUpdated() throws Exception {
        // Adds role EQ after every AC item status, giving an equipment component with no
        // acquisition type; it still takes serial SN-UCA-88.
        String input = example("UpdateComponentsAlg").replace("<itemStatusVal>AC</itemStatusVal>", "<itemStatusVal>AC</itemStatusVal><role>EQ</role>");
        assertEquals(Boolean.TRUE, ((Object[]) Launcher.run("UpdateComponentsAlg", input))[0]);
        assertEquals("SN-UCA-88", Store.<ApItem>first(ApItem.class, "AP-UCA-2", "getAPIdVal").getAttribute("Serial_Number"));
    }

    @Test
    public void aNewTemporaryComponentsExpiryIsRegisteredNotAPermanentOnes() throws Exception {
        String input = example("HandleCPDPromotion");
        Object[] out = (Object[]) Launcher.run("HandleCPDPromotion", input);
        // The third element of the result array holds the completion status.
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        FutureRequest promotion = Store.first(FutureRequest.class, "PROMO", "getOperationCode");
        // The PROMO request's operation input must start with the customer, the product and the
        // example's expiry, joined by semicolons.
        assertTrue(promotion.getOperationInput(), promotion.getOperationInput().startsWith("CUST-CPD-1;AP-CPD-1;07/01/2099"));
        // Counting before the second run lets the test show that the run with N instead of Y adds
        // no PROMO request.
        int promotions = Store.where(FutureRequest.class, "PROMO", "getOperationCode").size();
        Launcher.run("HandleCPDPromotion", input.replace("<string>Y</string>", "<string>N</string>"));
        assertEquals(promotions, Store.where(FutureRequest.class, "PROMO", "getOperationCode").size());
    }
}
