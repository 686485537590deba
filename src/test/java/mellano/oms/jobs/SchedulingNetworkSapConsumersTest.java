/*
 * Runs each AIF consumer job on its example input and checks both directions. The serialized
 * operation inputs must contain the expected request fragment, and the consumer's response getter
 * must return the example's answer. The generic run helper casts the job result to whatever type
 * the receiving variable declares, so a wrong job name or example fails at that assignment with
 * ClassCastException. sent serializes the consumer's operationInputs field with XStream and
 * removes white space, so the fragments are written as adjacent tags with no spaces.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.aif.consumer.CancelRegisterActivityConsumer;
import mellano.oms.affiliate.aif.consumer.FeasibilityCheckConsumer;
import mellano.oms.affiliate.aif.consumer.RegisterActivityConsumer;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.services.cancelreservedequipment.CancelReservedEquipmentConsumer;
import mellano.oms.cust.services.consultasws.ConsultasWSConsumer;
import mellano.oms.cust.services.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPConsumer;
import mellano.oms.cust.services.getstock.GetStockConsumer;
import mellano.oms.cust.services.getstockbystatus.GetStockByStatusConsumer;
import mellano.oms.cust.services.refreshnetwork.RefreshNetworkConsumer;
import mellano.oms.cust.services.reserveequipment.ReserveEquipmentConsumer;
import mellano.oms.cust.services.validatedispatchseries.ValidateDispatchSeriesConsumer;
import org.junit.Test;

/**
 * The AIF consumers of the address feasibility and technician scheduling services, the network refresh, the stolen
 * handset registry and the SAP logistics services, from the start: each sends the request it was given in its
 * operation inputs, and the answer the run gives for the operation reaches the consumer.
 */
public class SchedulingNetworkSapConsumersTest {

    @SuppressWarnings("unchecked")
    private static <T> T run(String job) throws Exception {
        return (T) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    /** The operation inputs as sent (XML without white space). */
    private static String sent(ExtOperationBase<?, ?> consumer) {
        // operationInputs is read directly as a field. White space inside values is stripped as
        // well as white space between tags.
        return Launcher.xstream().toXML(consumer.operationInputs).replaceAll("\\s", "");
    }

    @Test
    public void feasibilityCheck() throws Exception {
        FeasibilityCheckConsumer consumer = run("FeasibilityCheckConsumer");
        // The fragment requires the affiliate and market elements to be adjacent in serialized
        // order, so reordering the inputs' fields breaks this check.
        assertTrue(sent(consumer).contains("<affiliateX11>CLARO</affiliateX11><marketX11>CL-HOGAR</marketX11>"));
        // Exactly one feasibility answer must be mapped from the example response.
        assertEquals(1, consumer.getmOutput().getProductFeasibilityResponseX11().length);
    }

    @Test
    public void registerActivity() throws Exception {
        RegisterActivityConsumer consumer = run("RegisterActivityConsumer");
        assertTrue(sent(consumer).contains("<activityType>INSTALACION</activityType><orderId>ORD-RA-1</orderId>"));
        assertEquals("APT-9001", consumer.getResponse().getApptNumber());
    }

    @Test
    public void cancelRegisterActivity() throws Exception {
        CancelRegisterActivityConsumer consumer = run("CancelRegisterActivityConsumer");
        assertTrue(sent(consumer).contains("<cancelReasonCodeX11>CLIENTE</cancelReasonCodeX11>"));
        assertEquals(Integer.valueOf(0), consumer.getCancelRegisterResponse().getStatusX11());
    }

    @Test
    public void refreshNetwork() throws Exception {
        RefreshNetworkConsumer consumer = run("RefreshNetworkConsumer");
        // customerInfo must close immediately before the operation element, so this also pins the
        // field order.
        assertTrue(sent(consumer).contains("<customerId>CUST-RN-1</customerId></customerInfo><operation>REFRESH</operation>"));
        assertEquals("OK", consumer.getRefreshNetworkResponse().getOperationStatus());
    }

    @Test
    public void stolenHandsetQuery() throws Exception {
        ConsultasWSConsumer consumer = run("ConsultasWSConsumer");
        assertTrue(sent(consumer).contains("<imei>356938035643809</imei>"));
        assertEquals("NO_BLOQUEADO", consumer.getConsultaIndividualResponse().getReturn().getCodigo());
    }

    @Test
    public void cancelReservedEquipment() throws Exception {
        CancelReservedEquipmentConsumer consumer = run("CancelReservedEquipmentConsumer");
        assertTrue(sent(consumer).contains("<cancelReservedEquipment>RES-SAP-1</cancelReservedEquipment>"));
        assertEquals(0, consumer.getCancelReservedEquipmentResponse().getOperationStatus().getCode());
    }

    @Test
    public void createMovementsMerchandise() throws Exception {
        CreateMovementsMerchandiseSAPConsumer consumer = run("CreateMovementsMerchandiseSAPConsumer");
        assertTrue(sent(consumer).contains("<referenceDocumentNumber>OA-SAP-1</referenceDocumentNumber>"));
        assertEquals("Documento 4900001", consumer.getCreateMovementsMerchandiseSAPResponse().getOperationStatus().getDescription());
    }

    @Test
    public void getStock() throws Exception {
        GetStockConsumer consumer = run("GetStockConsumer");
        assertTrue(sent(consumer).contains("<materialX11>MAT-7001</materialX11><plantX11>P100</plantX11>"));
        // Only the presence of an operation status is checked, not its content.
        assertNotNull(consumer.getGetStockResponse().getOperationStatusX11());
    }

    @Test
    public void getStockByStatus() throws Exception {
        GetStockByStatusConsumer consumer = run("GetStockByStatusConsumer");
        // The request carries listStockX11 with no children, which serializes as a self-closing
        // tag.
        assertTrue(sent(consumer).contains("<getStockByStatusRequest><listStockX11/></getStockByStatusRequest>"));
        // Reads the first stock entry; an empty array would throw ArrayIndexOutOfBoundsException
        // instead of failing the assertion.
        assertEquals(Integer.valueOf(8), consumer.getGetStockByStatusResponse().getListStockX11().getStockX11()[0].getStockAvailableX11());
    }

    @Test
    public void reserveEquipment() throws Exception {
        ReserveEquipmentConsumer consumer = run("ReserveEquipmentConsumer");
        assertTrue(sent(consumer).contains("<classMovement>RES</classMovement>"));
        assertEquals("RES-SAP-2", consumer.getReserveEquipmentResponse().getReservationId());
    }

    @Test
    public void validateDispatchSeries() throws Exception {
        ValidateDispatchSeriesConsumer consumer = run("ValidateDispatchSeriesConsumer");
        assertTrue(sent(consumer).contains("<debtorNumberX11>DEB-3001</debtorNumberX11>"));
        // assertSame requires the direct response getter to return the very object held in the
        // operation results, not an equal copy.
        assertSame(consumer.getOperationResults().getValidateDispatchSeriesResponse(), consumer.getValidateDispatchSeriesResponse());
        assertEquals("Series validas", consumer.getValidateDispatchSeriesResponse().getOperationStatusX11().getDescriptionX11());
    }
}
