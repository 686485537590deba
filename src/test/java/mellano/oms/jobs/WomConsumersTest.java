/*
 * Runs each WOM consumer job on its example XML and checks both sides of the returned consumer.
 * operationInputs is the request built from the consumer and is serialized with whitespace
 * removed. The getters read back the answer supplied in the same input. One test edits the
 * best-work-flow example before running it, to reach the unscheduled-period case with a time zone
 * taken from the order action's product.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.GetWorkOrderDetailsConsumer;
import mellano.oms.cust.aif.consumer.RequestAvailableAppointmentsConsumer;
import mellano.oms.cust.aif.consumer.RequestCancelAppointmentConsumer;
import mellano.oms.cust.aif.consumer.RequestDetermineBestWFConsumer;
import mellano.oms.cust.aif.consumer.RequestDetermineOptionsConsumer;
import mellano.oms.cust.aif.consumer.RequestReserveAppointmentConsumer;
import mellano.oms.cust.aif.consumer.RequestTechnicianRequiredConsumer;
import org.junit.Test;

/**
 * The work order manager's (WOM) operations: the project's value maps (NDDFilter, NFORMFilter) build each request
 * from the consumer and read the answer given with the input back into it.
 */
public class WomConsumersTest {

    private static Object run(String job) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))));
    }

    private static String xml(Object o) {
        // Removing whitespace is why expected dates read like 2027-03-0608:00:00.0UTC for a
        // serialized '2027-03-06 08:00:00.0 UTC'.
        return Launcher.xstream().toXML(o).replaceAll("\\s", "");
    }

    @Test
    public void workOrderDetailsAskForTheWorkOrderAndReadItsTechnicianStatus() throws Exception {
        GetWorkOrderDetailsConsumer consumer = (GetWorkOrderDetailsConsumer) run("GetWorkOrderDetailsConsumer");
        // The request must carry detail true followed by the work order id from the input, as
        // adjacent elements.
        assertTrue(xml(consumer.operationInputs), xml(consumer.operationInputs).contains("<detail>true</detail><woId>WO-GWD-1</woId>"));
        assertEquals("DISPATCHED", consumer.getTechStatus());
        assertEquals("OK", consumer.getStatus().getWorkOrderError().getErrorDesc());
    }

    @Test
    public void aCancellationSendsTheWorkOrderAndReadsItsStatus() throws Exception {
        RequestCancelAppointmentConsumer consumer = (RequestCancelAppointmentConsumer) run("RequestCancelAppointmentConsumer");
        assertTrue(xml(consumer.operationInputs), xml(consumer.operationInputs).contains("<cancelSource>OMS</cancelSource><securityOverrideFlag>false</securityOverrideFlag><woId>WO-RCA-1</woId>"));
        assertTrue(consumer.getStatus().getStatus());
        assertEquals("WO-RCA-1", consumer.getStatus().getId());
    }

    @Test
    public void availableAppointmentsAreAskedForTheWorkOrdersDaysAndGroupedByDay() throws Exception {
        RequestAvailableAppointmentsConsumer consumer = (RequestAvailableAppointmentsConsumer) run("RequestAvailableAppointmentsConsumer");
        // five days to schedule from the start date
        assertTrue(xml(consumer.operationInputs), xml(consumer.operationInputs).contains("<endDate>2027-03-0608:00:00.0UTC</endDate>"));
        // getTimes is expected to hold two grouped entries. The slot text keeps its spaces,
        // '09:00AM - 12:00PM', because getTime is compared directly and not through xml().
        assertEquals(2, consumer.getTimes().size());
        assertEquals("09:00AM - 12:00PM", ((mellano.oms.cust.ndd.TimeSlotEntity) consumer.getTimes().get(0).getTimeSlots().get(0)).getTime());
    }

    @Test
    public void aReservationSendsTheChosenSlotOfTheOfferedOnes() throws Exception {
        RequestReserveAppointmentConsumer consumer = (RequestReserveAppointmentConsumer) run("RequestReserveAppointmentConsumer");
        String sent = xml(consumer.operationInputs);
        // Override indicator, negotiation flag and override priority 3 must appear together and in
        // this order in the reservation request.
        assertTrue(sent, sent.contains("<overrideIndicator>true</overrideIndicator><negotiationFlag>true</negotiationFlag><overridePriority>3</overridePriority>"));
        // The chosen slot is sent with sequence 1, an AM slot code and a finish time of 12:00 on
        // 2027-03-02.
        assertTrue(sent, sent.contains("<slotSequance>1</slotSequance><timeSlot><finish>2027-03-0212:00:00.0UTC</finish><slotCode>AM</slotCode>"));
        assertTrue(consumer.getStatus().getStatus());
    }

    @Test
    public void aReservationWithATimeSlotOnlySendsItsStartAsTheEarliestAndLatestStart() throws Exception {
        RequestReserveAppointmentConsumer consumer = (RequestReserveAppointmentConsumer) run("RequestReserveAppointmentConsumer");
        String sent = xml(consumer.operationInputs);
        // matches needs the whole string, hence the .* at both ends. The pattern only checks that
        // earliestStartTime and latestStartTime are adjacent and both start at 09:00 on some date,
        // without fixing the date.
        assertTrue(sent, sent.matches(".*<earliestStartTime>\\d{4}-\\d\\d-\\d\\d09:00:[^<]*</earliestStartTime><latestStartTime>\\d{4}-\\d\\d-\\d\\d09:00:.*"));
    }

    @Test
    public void theBestWorkFlowIsAskedForTheCustomersCaseAndItsWorkOrdersRead() throws Exception {
        RequestDetermineBestWFConsumer consumer = (RequestDetermineBestWFConsumer) run("RequestDetermineBestWFConsumer");
        String sent = xml(consumer.operationInputs);
        assertTrue(sent, sent.contains("<customerID>CUST-BWF-1</customer"));
        // Revoked work order, root category, root id and root type are checked as one adjacent
        // run, so their order in the request matters here.
        assertTrue(sent, sent.contains("<revokedWOList><string>WO-BWF-1</string></revokedWOList><rootCategory>Repair</rootCategory><rootID>ORD-BWF-1</rootID><rootType>Case</rootType>"));
        // The first work order read from the answer is WO-BWF-9, scheduled 10 days out, as in the
        // unedited example.
        assertEquals("WO-BWF-9", consumer.getOutWorkOrders().get(0).getWorkOrderId());
        assertEquals(10, consumer.getOutWorkOrders().get(0).getDaysToScheduled());
    }

    @Test
    public void anUnscheduledBestWorkOrderTakesItsAppointmentInTheProductsTimeZone() throws Exception {
        // The edits turn scheduling off and replace the 10-day scheduled period with an
        // unscheduled one starting at 14:30 UTC. They also add to the input's store an order
        // action OA-BWF-1 whose product has TimeZoneId America/Toronto.
        String input = new String(Files.readAllBytes(Paths.get("examples/RequestDetermineBestWFConsumer.xml")))
                .replace("<schedulingInd>true</schedulingInd>", "<schedulingInd>false</schedulingInd>")
                .replace("<scheduledPeriod><daysToScheduled>10</daysToScheduled></scheduledPeriod>",
                        "<unscheduledPeriod><earliestStartDate>2027-03-02 14:30:00.0 UTC</earliestStartDate></unscheduledPeriod>")
                .replace("  <store>\n", "  <store>\n    <mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-BWF-1\"><hostorderUnitId>OA-BWF-1</hostorderUnitId>"
                        + "<hostAPITEM__RELVal class=\"mellano.oms.cust.osproduct.ApTechImpl\"><aPIdVal>AP-BWF-1</aPIdVal>"
                        + "<hostValues><entry><string>TimeZoneId</string><string>America/Toronto</string></entry></hostValues></hostAPITEM__RELVal>"
                        + "</mellano.oms.cust.oem.OmOrderActionImpl>\n");
        RequestDetermineBestWFConsumer consumer = (RequestDetermineBestWFConsumer) Launcher.run("RequestDetermineBestWFConsumer", input);
        // 14:30 UTC on 2027-03-02 falls before daylight saving time starts in Toronto, so the
        // offset is UTC-5. That gives a 09:30AM slot on the same day, Tue 03-02-27 in MM-dd-yy
        // form.
        assertEquals("Tue 03-02-27", consumer.getOutWorkOrders().get(0).getAppointmentDate());
        assertEquals("09:30AM", consumer.getOutWorkOrders().get(0).getAppointmentTimeSlot());
    }

    @Test
    public void theFulfillmentOptionsAnsweredAreTheOrderActionsOptions() throws Exception {
        RequestDetermineOptionsConsumer consumer = (RequestDetermineOptionsConsumer) run("RequestDetermineOptionsConsumer");
        List<?> options = consumer.getOrderActionOptions().get(0).getFulFillmentOptionList();
        // The first order action's answer is expected to carry exactly two fulfillment options,
        // and it is OA-DO-1.
        assertEquals(2, options.size());
        assertEquals("OA-DO-1", consumer.getOrderActionOptions().get(0).getOrderActionId());
    }

    @Test
    public void theTechnicianRequestCarriesNoData() throws Exception {
        RequestTechnicianRequiredConsumer consumer = (RequestTechnicianRequiredConsumer) run("RequestTechnicianRequiredConsumer");
        // The request is an empty input element, and getStatus is expected to stay null after the
        // call.
        assertTrue(xml(consumer.operationInputs), xml(consumer.operationInputs).contains("<input/>"));
        assertNull(consumer.getStatus());
    }
}
