/*
 * Runs WOM appointment jobs and algorithms through Launcher on example inputs that also hold WOM's
 * answers. Depending on the test, it checks the result serialized to XML with all whitespace
 * removed, the external operations recorded by ExtOperationBase, or the work order and order
 * action left behind. The reservation test measures the recorded-operations list before its run
 * and looks only at entries added after that point.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.RequestCancelAppointmentConsumer;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** The appointment services and algorithms on the work order manager (WOM): what WOM answers is given with the input. */
public class WomAppointmentsTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    private static String xml(Object o) {
        // All whitespace is removed, so expected strings are written without spaces; a date like
        // 'Tue 04-06-27' must be matched as Tue04-06-27.
        return Launcher.xstream().toXML(o).replaceAll("\\s", "");
    }

    @Test
    public void theTechnicianStatusIsTheWorkOrdersOne() throws Exception {
        assertTrue(xml(run("GetTechStatusService")).contains("<statusX1>ENROUTE</statusX1>"));
    }

    @Test
    public void theAnsweredSlotsAreTheWorkOrdersDayAndTimes() throws Exception {
        String out = xml(run("GetAvailableAppointmentsService"));
        assertTrue(out, out.contains("<dateString>Tue04-06-27</dateString>"));
        assertTrue(out, out.contains("<timeSlot>08:00AM-12:00PM</timeSlot>"));
        assertTrue(out, out.contains("<timeSlot>01:00PM-05:00PM</timeSlot>"));
    }

    @Test
    public void aReservationUnderAnotherIdCancelsTheOldWorkOrder() throws Exception {
        // The size before the run marks where this job's operations start in the invoked list, so
        // operations recorded by earlier runs are left out.
        int before = ExtOperationBase.invoked().size();
        String out = xml(run("StoreTechnicianAvailabilityService"));
        assertTrue(out, out.contains("<workOrderId>WO-STA-2</workOrderId><workOrderStatus>RE</workOrderStatus>"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked().subList(before, ExtOperationBase.invoked().size());
        // Two operations are expected for this reservation, and the second is the cancel request
        // for WO-STA-1, the old work order replaced by WO-STA-2.
        assertEquals(2, invoked.size());
        assertEquals("WO-STA-1", ((RequestCancelAppointmentConsumer) invoked.get(1)).getWoDetails().getWorkOrderId());
    }

    @Test
    public void anAmendInSalesOfAnOrderActionNotSynchronizedIsRefused() throws Exception {
        // Turns the example into an amend in sales whose only synchronized order action is
        // OA-STA-9, while its component belongs to OA-STA-1. The expected error message 2000187
        // names both WO-STA-1 and OA-STA-1.
        String input = new String(Files.readAllBytes(Paths.get("examples/StoreTechnicianAvailabilityService.xml")))
                .replace("<isSales>false</isSales>", "<isSales>true</isSales><isAmend>true</isAmend><syncOas><string>OA-STA-9</string></syncOas>")
                .replace("<priority>2</priority>", "<priority>2</priority><components><com.mellano.cih.services.orderingactivities.lib.OrderActionProduct>"
                        + "<orderActionId>OA-STA-1</orderActionId></com.mellano.cih.services.orderingactivities.lib.OrderActionProduct></components>");
        String out = xml(Launcher.run("StoreTechnicianAvailabilityService", input));
        assertTrue(out, out.contains("<status>errorCN</status>") && out.contains("message2000187[WO-STA-1,OA-STA-1]"));
    }

    @Test
    public void theOrderActionsWorkOrderIsCancelled() throws Exception {
        // The algorithm returns an Object array whose first element is its outcome, here
        // Boolean.TRUE.
        assertEquals(Boolean.TRUE, ((Object[]) run("CancelWOAlg"))[0]);
        assertEquals("CA", WorkOrderDetails.find("WO-CWO-1").getStatus());
    }

    @Test
    public void anImmediateCancelOfTheWorkOrdersOrderActionCancelsTheWorkOrder() throws Exception {
        String job = "OmHooksImpl._mCompleteImmediateCancel";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // The hook's first returned element is the ErrorCode of the run; success also clears the
        // order action's work order id, checked below.
        assertEquals(ErrorCode.successCN, ((Object[]) Launcher.run(job, input))[0]);
        assertEquals("CA", WorkOrderDetails.find("WO-CIC-1").getStatus());
        assertEquals(null, ((OmOrderActionImpl) OmOrderUnit.getOrderActionByUnitId("OA-CIC-1")).getWorkOrderId());
        // WOM refuses the cancel: the order action keeps its work order
        assertEquals(ErrorCode.errorCN, ((Object[]) Launcher.run(job, input.replace("<requestStatus>true", "<requestStatus>false")))[0]);
        assertEquals("WO-CIC-1", ((OmOrderActionImpl) OmOrderUnit.getOrderActionByUnitId("OA-CIC-1")).getWorkOrderId());
    }
}
