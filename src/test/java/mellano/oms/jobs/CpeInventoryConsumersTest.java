/*
 * Runs each equipment, courier and notification consumer job from its example XML. For each
 * consumer it checks one or two fields of the request in its operation inputs and something of the
 * answer on its output. The generic run helper takes the consumer type from the assignment it
 * feeds. The consumers differ in accessors: the request sits under getRequest or getInput, the
 * answer under getResponse, getOutput or getOperationResults.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.clarify.asms.rogers.ejb.AsmsApiValidateCpeInputs;
import com.clarify.asms.rogers.ejb.CpeUpdateRemoteInterfaceSendUpdateInputs;
import com.prilano.www.CPEMovementNotificationsInterfaceEIFSendNotificationInputs;
import com.prilano.www.CPEMovementNotificationsInterfaceSendNotificationInputs;
import com.prilano.www.EnterpriseManagement;
import com.prilano.www.eif.MacAddressUpdateInputs;
import com.prilano.www.eif.services.FulfillmentServiceInterfaceGetShippingOptionInputs;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.CPENotification;
import mellano.oms.affiliate.aif.consumer.CPENotificationEIF;
import mellano.oms.affiliate.aif.consumer.CPEUpdate;
import mellano.oms.affiliate.aif.consumer.GetCPEDetails;
import mellano.oms.affiliate.aif.consumer.GetShippingOptionService;
import mellano.oms.affiliate.aif.consumer.NRISCancelOrderService;
import mellano.oms.affiliate.aif.consumer.NRISGetOrderStatusService;
import mellano.oms.affiliate.aif.consumer.UpdateMacAddressConsumer;
import mellano.oms.affiliate.aif.consumer.ValidateCPEService;
import mellano.oms.cust.aif.consumer.CPEUpdateRequest;
import mellano.oms.cust.aif.consumer.ENSNotification;
import mellano.oms.cust.aif.consumer.GetCPEDetailsRequest;
import mellano.oms.cust.aif.consumer.GetShippingOptionRequest;
import mellano.oms.cust.aif.consumer.NRISCancelOrderRequest;
import mellano.oms.cust.aif.consumer.NRISGetOrderStatusRequest;
import mellano.oms.cust.aif.consumer.NRISSendNotificationRequest;
import mellano.oms.cust.aif.consumer.UpdateMacAddressRequest;
import mellano.oms.cust.aif.consumer.ValidateCPERequest;
import org.junit.Test;

/**
 * The AIF consumers of the equipment inventory and courier system, the CPE provisioning system and the customer
 * notification system, from the start: each sends the request it was given, and the answer the run gives reaches it.
 */
public class CpeInventoryConsumersTest {

    /**
     * The cast to T is unchecked and erased, so a wrong job name shows up as a ClassCastException
     * where the result is assigned to a typed local, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void cpeMovementNotification() throws Exception {
        CPENotification consumer = run("CPENotification");
        // Casting the inputs' request to NRISSendNotificationRequest checks that the consumer
        // placed that request type there; the serial and transaction id are the example file's
        // values.
        NRISSendNotificationRequest sent = (NRISSendNotificationRequest) consumer.operationInputs.getRequest();
        assertEquals("SN-77120", sent.getSerialNumber());
        assertEquals("TRX-NRIS-1", sent.getTransactionID());
        assertNotNull(consumer.getResponse());
    }

    @Test
    public void cpeMovementNotificationThroughTheEnterpriseBus() throws Exception {
        CPENotificationEIF consumer = run("CPENotificationEIF");
        // The enterprise-bus consumer carries the same request type as the direct notification;
        // its own example gives a different transaction id and a SKU.
        NRISSendNotificationRequest sent = (NRISSendNotificationRequest) consumer.operationInputs.getRequest();
        assertEquals("TRX-EIF-1", sent.getTransactionID());
        assertEquals("STB-HD", sent.getSKU());
        assertNotNull(consumer.getResponse());
    }

    @Test
    public void getCpeDetails() throws Exception {
        GetCPEDetails consumer = run("GetCPEDetails");
        GetCPEDetailsRequest sent = (GetCPEDetailsRequest) consumer.operationInputs.getRequest();
        assertEquals("SN-88001", sent.getSerialNumber());
        assertEquals("Arris", consumer.getResponse().getManufacturer());
    }

    @Test
    public void getShippingOption() throws Exception {
        GetShippingOptionService consumer = run("GetShippingOptionService");
        // The courier consumers keep their request under getInput and their answer under
        // getOutput, unlike the notification consumers above.
        GetShippingOptionRequest sent = (GetShippingOptionRequest) consumer.operationInputs.getInput();
        assertEquals("M5V 2T6", sent.getPostalCode());
        assertEquals("Courier next day", consumer.getOutput().getReturnMessage());
    }

    @Test
    public void cancelCourierOrder() throws Exception {
        NRISCancelOrderService consumer = run("NRISCancelOrderService");
        NRISCancelOrderRequest sent = (NRISCancelOrderRequest) consumer.operationInputs.getInput();
        // The work order and status accessors keep the lowercase names these request and output
        // types declare.
        assertEquals("WO-5501", sent.getworkOrder());
        assertEquals("CANCELLED", consumer.getOutput().getstatus());
    }

    @Test
    public void getCourierOrderStatus() throws Exception {
        NRISGetOrderStatusService consumer = run("NRISGetOrderStatusService");
        NRISGetOrderStatusRequest sent = (NRISGetOrderStatusRequest) consumer.operationInputs.getInput();
        assertEquals("WO-5502", sent.getworkOrder());
        assertEquals("SHIPPED", consumer.getOutput().getstatus());
    }

    /** The MAC address update answers nothing (its results are void). */
    @Test
    public void macAddressUpdate() throws Exception {
        UpdateMacAddressConsumer consumer = run("UpdateMacAddressConsumer");
        // Only the target MAC address on the request is checked.
        UpdateMacAddressRequest sent = (UpdateMacAddressRequest) consumer.operationInputs.getRequest();
        assertEquals("00:1A:2B:3C:4D:6F", sent.getToMACAddress());
        assertNull(consumer.getOperationResults());
    }

    @Test
    public void cpeUpdate() throws Exception {
        CPEUpdate consumer = run("CPEUpdate");
        CPEUpdateRequest sent = (CPEUpdateRequest) consumer.operationInputs.getRequest();
        assertEquals("OA-CPU-1", sent.getOrderActionID());
        assertEquals("Updated", consumer.getResponse().getResponseDesc());
    }

    @Test
    public void validateCpe() throws Exception {
        ValidateCPEService consumer = run("ValidateCPEService");
        ValidateCPERequest sent = (ValidateCPERequest) consumer.operationInputs.getRequest();
        assertEquals("RENT", sent.getAcquisitionType());
        // Only the presence of the validation output is asserted, not its content.
        assertNotNull(consumer.getResponse().getValidationOutputAVo());
    }

    @Test
    public void ensNotification() throws Exception {
        ENSNotification consumer = run("ENSNotification");
        // The whole inputs object is serialized with the launcher's XStream and all whitespace
        // removed. The substring check then matches the request id and template id as adjacent
        // elements regardless of indentation, so their order in the serialized form matters.
        String sent = Launcher.xstream().toXML(consumer.operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<requestID>ENS-REQ-1</requestID><templateID>ORDER_CONFIRMATION</templateID>"));
        assertNotNull(consumer.getResponse());
    }
}
