package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The shipment and delivery of an order's equipment, from the start: the shipment dates the courier offers for
 * the equipment of the order found by its reference number; the delivery of the equipment new in the order action.
 */
public class ShipmentAndDeliveryTest {

    private static String run(String job, String from, String to) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/" + job + ".sql'");
        }
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef(); // the host loads the definitions at its start
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        String before = System.getProperty("host.user");
        System.setProperty("host.user", "USR-GSD-1");
        try {
            return Launcher.xstream().toXML(Launcher.run(job, input.replace(from, to)));
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    @Test
    public void theShipmentDatesAreTheCouriersSlotsOfOneDay() throws Exception {
        String out = run("GetShipmentDatesService", "", "");
        assertTrue(out, out.contains("<shipmentDateAndTimeSlotX9>14-May-2030 09:00 - 13:00</shipmentDateAndTimeSlotX9>"));
        // a slot that ends another day is no slot
        out = run("GetShipmentDatesService", "2030-05-14 13:00", "2030-05-15 13:00");
        assertTrue(out, out.contains("<shipmentDatesInfoX9/>"));
    }

    @Test
    public void theDeliveryListsTheNewEquipmentAndNeedsItsIdentifier() throws Exception {
        String out = run("CPERequestDeliveryAffiliate", "", "");
        assertTrue(out, out.contains("<string>save=successCN</string>") && out.contains("ActivityCompletionStatusTP.Success"));
        assertTrue(out, out.contains("<mAPId>AP-CPE-2</mAPId>") && out.contains("<mEquipmentIdentifier>356938035600777</mEquipmentIdentifier>"));
        // a handset without its IMEI cannot be delivered
        out = run("CPERequestDeliveryAffiliate", "<string>356938035600777</string>", "<string>unknown</string>");
        assertTrue(out, out.contains("<string>check=errorCN</string>") && out.contains("<string>save=null</string>"));
    }

    @Test
    public void aDeliveryWhoseSynchronizedStepCannotBeCompletedFails() throws Exception {
        // without its step instance the activity's synchronized step is not found, so it cannot be completed
        String out = run("CPERequestDeliveryAffiliate", "<stepInstanceId>STEP-CPE-1</stepInstanceId>", "");
        assertTrue(out, out.contains("<string>save=errorCN</string>") && out.contains("<string>status=ActivityCompletionStatusTP.Failure</string>"));
    }
}
