/*
 * Drives eight AIF consumers of equipment and logistics services, one per test, each from its own
 * example input file. Every test casts the request back out of the consumer's operation inputs and
 * checks a field of it, then checks a field of the output the run gave the operation. Together
 * these cover both what each consumer sends and what reaches it. The generic run helper casts the
 * launcher's result to whatever consumer type the caller assigns it to.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amx.equipmentmanagement.checkequipmentavailability.CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs;
import com.amx.equipmentmanagement.reserveequipment.ReserveEquipmentServiceInterfaceReserveEquipmentInputs;
import com.amx.equipmentmanagement.srdbasedonshippingaddress.SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs;
import com.amx.equipmentmanagement.validateequipment.ValidateEquipmentServiceInterfaceValidateEquipmentInputs;
import com.amx.management.cancelreservedequipment.CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs;
import com.amx.management.checkstockinfo.CheckStockInfoServiceInterfaceCheckStockInfoInputs;
import com.amx.management.cperequestdelivery.CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs;
import com.amx.management.generatecontract.GenerateContractServiceInterfaceGenerateContractInputs;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.CancelReserveEquipmentService;
import mellano.oms.affiliate.aif.consumer.CheckEquipmentAvailabilityConsumer;
import mellano.oms.affiliate.aif.consumer.GenerateDocumentContractConsumer;
import mellano.oms.affiliate.aif.consumer.GetCPEDetailsService;
import mellano.oms.affiliate.aif.consumer.GetShipmentDatesConsumer;
import mellano.oms.affiliate.aif.consumer.ReserveEquipmentService;
import mellano.oms.affiliate.aif.consumer.StockInfoConsumer;
import mellano.oms.affiliate.aif.consumer.StockInfoRequest;
import mellano.oms.affiliate.aif.consumer.ValidateEquipmentConsumer;
import mellano.oms.cust.aif.consumer.CancelReserveEquipmentRequest;
import mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityRequest;
import mellano.oms.cust.aif.consumer.GetShipmentDatesRequest;
import mellano.oms.cust.aif.consumer.ReserveEquipmentRequest;
import mellano.oms.cust.aif.consumer.SendCPEDetailsRequest;
import mellano.oms.cust.aif.consumer.ValidateEquipmentRequest;
import mellano.oms.cust.osact.general.GenerateDocumentContractRequest;
import org.junit.Test;

/**
 * The AIF consumers of the equipment and logistics services, from the start: each sends the request it was given in
 * its operation inputs, and the answer the run gives for the operation reaches the consumer.
 */
public class EquipmentConsumersTest {

    /**
     * The unchecked cast lets each test assign the result straight to its own consumer type. A
     * mismatch shows up as a ClassCastException at that assignment, not inside run.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    @Test
    public void checkEquipmentAvailability() throws Exception {
        CheckEquipmentAvailabilityConsumer consumer = run("CheckEquipmentAvailabilityConsumer");
        // The inputs hold the request under a general type, so it is cast to the concrete request
        // class before its fields are read.
        CheckEquipmentAvailabilityRequest sent = (CheckEquipmentAvailabilityRequest) consumer.operationInputs.getMInput();
        assertEquals("DLR-10", sent.getMDealerID());
        assertEquals("OA-CEA-1", sent.getMOrderActionId());
        // Only the first equipment entry of the answer is checked.
        assertTrue(consumer.getMOutput().getMEquipment().get(0).isMAvailable());
    }

    @Test
    public void validateEquipment() throws Exception {
        ValidateEquipmentConsumer consumer = run("ValidateEquipmentConsumer");
        ValidateEquipmentRequest sent = (ValidateEquipmentRequest) consumer.operationInputs.getMInput();
        assertEquals("DLR-11", sent.getMDealerId());
        assertEquals("IMEI-350000000000011", consumer.getMOutput().getMEquipmentDetails().get(0).getMSerialNumber());
    }

    @Test
    public void reserveEquipment() throws Exception {
        // The reservation id the output must carry, RSV-7001, is also the id the cancel test
        // expects to send, though each test reads only its own example.
        ReserveEquipmentService consumer = run("ReserveEquipmentService");
        ReserveEquipmentRequest sent = (ReserveEquipmentRequest) consumer.operationInputs.getMInput();
        assertEquals("OA-RES-1", sent.getMOrderActionId());
        assertEquals("PS", sent.getMFulfillmentOption());
        assertEquals("RSV-7001", consumer.getMOutput().getMAcknowledgement().getMReservationId());
    }

    @Test
    public void cancelReserveEquipment() throws Exception {
        CancelReserveEquipmentService consumer = run("CancelReserveEquipmentService");
        // This consumer's inputs expose the request through a request-specific getter rather than
        // getMInput, and its answer comes from getMCancelReserveEquipmentResponse.
        CancelReserveEquipmentRequest sent = (CancelReserveEquipmentRequest) consumer.operationInputs.getMCancelReserveEquipmentRequest();
        assertEquals("RSV-7001", sent.getMReservationID());
        assertTrue(consumer.getMCancelReserveEquipmentResponse().getMAcknowledgement().isMStatus());
    }

    @Test
    public void getShipmentDates() throws Exception {
        GetShipmentDatesConsumer consumer = run("GetShipmentDatesConsumer");
        GetShipmentDatesRequest sent = (GetShipmentDatesRequest) consumer.operationInputs.getMInput();
        // The address is compared as the whole text, commas and spaces included.
        assertEquals("Av. Providencia 1001, Santiago", sent.getMAddress());
        assertEquals("N7", consumer.getMOutput().getMEquipment().get(0).getMEquipmentModelNumber());
    }

    @Test
    public void cpeRequestDelivery() throws Exception {
        GetCPEDetailsService consumer = run("GetCPEDetailsService");
        // Like the cancel consumer, this one uses request-specific and response-specific accessors
        // instead of getMInput and getMOutput.
        SendCPEDetailsRequest sent = (SendCPEDetailsRequest) consumer.operationInputs.getMSendCPEDetailsRequest();
        assertEquals("CTR-5501", sent.getMContractID());
        assertTrue(consumer.getMSendCPEDetailsResponse().getmStatus());
    }

    @Test
    public void generateContract() throws Exception {
        GenerateDocumentContractConsumer consumer = run("GenerateDocumentContractConsumer");
        // This consumer's accessors are getRequest and getResponse, without the M prefix the
        // others use.
        GenerateDocumentContractRequest sent = (GenerateDocumentContractRequest) consumer.operationInputs.getRequest();
        assertEquals("CLARO", sent.getAffiliate());
        assertEquals("CTR-5501", consumer.getResponse().getContractId());
    }

    @Test
    public void checkStockInfo() throws Exception {
        StockInfoConsumer consumer = run("StockInfoConsumer");
        StockInfoRequest sent = (StockInfoRequest) consumer.operationInputs.getMInput();
        // Only the first SKU of the request's list is checked.
        assertEquals("SKU-N7", sent.getEquipmentSKUList().get(0));
        // The expected quantity is a boxed Integer, so it is compared by equals against the first
        // stock object's quantity.
        assertEquals(Integer.valueOf(12), consumer.getmOutput().getStockObjectList().get(0).getEquipmentQuantity());
    }
}
