/*
 * Runs several CPE answer jobs, each from its own example file, then reads the status and
 * attributes of the equipment from the store by AP id. The statuses checked are D or A for
 * completed, T, P and G. It also runs the equipment handling job and takes the last recorded
 * external operation as the CPE update it sent, to check the request's order action id and
 * per-item details. A rejecting response is then swapped into the input to check the reported
 * error message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.CPEUpdateBase;
import mellano.oms.cust.aif.consumer.CPEUpdateRequest;
import mellano.oms.cust.equipment.services.HandleEquipment;
import mellano.oms.apcore.ApItem;
import org.junit.Test;

/**
 * The CPE answer algorithms, from the start: each sets the equipment status its answer calls for on the equipment of
 * the answered order action (deprovisioned, partial unreturned, picked up, grace) and takes the answered attributes.
 */
public class CPEAlgorithmsTest {

    /**
     * The job name selects both the example file and the job launched. One from/to replacement
     * applies to every occurrence.
     */
    private static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    /**
     * Returns the first stored ApItem whose getAPIdVal equals apId.
     */
    private static ApItem equipment(String apId) {
        return Store.first(ApItem.class, apId, "getAPIdVal");
    }

    @Test
    public void aReturnedRentedEquipmentIsDeprovisionedUnlessItWasReturnedInStore() throws Exception {
        assertEquals(Boolean.TRUE, run("CPECompletedAlg", "", "")[0]);
        assertEquals("D", equipment("AP-CPC-EQ").getAttribute("Equipment_Status"));
        // With DO replaced by IM in the input, the status ends as A instead of D.
        run("CPECompletedAlg", "<string>DO</string>", "<string>IM</string>");
        assertEquals("A", equipment("AP-CPC-EQ").getAttribute("Equipment_Status"));
    }

    @Test
    public void theOtherAlgorithmsSetTheirStatusAndAnUnknownOrderActionFails() throws Exception {
        run("CPECompletedOtherThanOrderedAlg", "", "");
        assertEquals("T", equipment("AP-CPO-EQ").getAttribute("Equipment_Status"));
        // Besides its status, the equipment takes the serial number carried in the answer.
        assertEquals("SN-CPO-7", equipment("AP-CPO-EQ").getAttribute("Serial_Number"));
        run("CPEPickedUpNotCompletedAlg", "", "");
        assertEquals("P", equipment("AP-CPP-EQ").getAttribute("Equipment_Status"));
        assertEquals(Boolean.TRUE, run("EquipmentValidationSuccessfulAlg", "", "")[0]);
        assertEquals("G", equipment("AP-EVS-EQ").getAttribute("Equipment_Status"));
        // An unknown reference key makes the job return FALSE and log a message naming that key.
        assertEquals(Boolean.FALSE, run("CPEPickedUpNotCompletedAlg", "<key>CPP-REF-1</key>", "<key>CPP-REF-0</key>")[0]);
        assertTrue(String.valueOf(Launcher.messages()).contains("Can not find order action by reference number CPP-REF-0"));
    }

    @Test
    public void handlingAnEquipmentSendsItsInventoryDetailsToTheCpeUpdateAndReportsARefusal() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/HandleEquipment.xml")));
        HandleEquipment done = (HandleEquipment) Launcher.run("HandleEquipment", input);
        // An empty error message marks the run that received the empty CPE update response.
        assertEquals("", done.getErrorMessage());
        java.util.List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // The last entry of the invoked list is taken as the update this run sent, and it is cast
        // to CPEUpdateBase to reach its request.
        CPEUpdateRequest sent = ((CPEUpdateBase<?, ?>) invoked.get(invoked.size() - 1)).getRequest();
        assertEquals("REF-HEQ-1", sent.getOrderActionID());
        // CPE details are keyed by AP id, and each value is a map of attribute names to values.
        java.util.Map<?, ?> details = (java.util.Map<?, ?>) sent.getCPEDetails().get("AP-HEQ-2");
        // The four values are joined with spaces so that a single assertion checks them all and
        // shows them together on failure.
        assertEquals("00:1D:D3:AA:10:01 00:1D:D3:AA:10:02 SKU-TG862 SN-HEQ-5",
                details.get("DataMacAddress") + " " + details.get("MacAddress") + " " + details.get("SKU") + " " + details.get("Serial_Number"));
        // The empty response element is replaced with one that has a description and a result map
        // entry for AP-HEQ-2, which makes the update a refusal.
        done = (HandleEquipment) Launcher.run("HandleEquipment", input.replace("<response class=\"mellano.oms.cust.aif.consumer.CPEUpdateResponse\"/>",
                "<response class=\"mellano.oms.cust.aif.consumer.CPEUpdateResponse\"><responseDesc>rejected</responseDesc><resultMap><entry>"
                        + "<string>AP-HEQ-2</string><string-array><string>AP-HEQ-2</string><string>unknown serial</string></string-array></entry></resultMap></response>"));
        assertEquals("Update CPE Failed !!! ", done.getErrorMessage());
    }
}
