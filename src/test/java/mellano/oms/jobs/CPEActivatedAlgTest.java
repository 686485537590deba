/*
 * Runs the activated algorithm on its example XML with one optional replacement and reads element
 * 0 of the returned array as the outcome flag. After a successful run, the equipment is looked up
 * in the store by its AP id and its answered attributes are checked. An unmatched reference key
 * yields FALSE and a message naming that key.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import org.junit.Test;

/** The CPE activated algorithm, from the start: the equipment of the answered order action takes the attributes of the answer. */
public class CPEActivatedAlgTest {

    private static Object[] run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CPEActivatedAlg.xml")));
        // The replacement applies to every occurrence of from in the example.
        return (Object[]) Launcher.run("CPEActivatedAlg", input.replace(from, to));
    }

    @Test
    public void theEquipmentTakesTheAnsweredAttributesAnUnknownOrderActionFails() throws Exception {
        Object[] out = run("", "");
        assertEquals(Boolean.TRUE, out[0]);
        // The lookup takes the first stored ApItem whose getAPIdVal equals AP-CPE-EQ.
        ApItem equipment = Store.first(ApItem.class, "AP-CPE-EQ", "getAPIdVal");
        assertEquals("4.2.1", equipment.getAttribute("Firmware_Version"));
        assertEquals("00:1A:2B:3C:4D:5E", equipment.getAttribute("Data_MAC_Address"));
        // The reference CPE-REF-0 matches no order action, so the run reports FALSE.
        out = run("<key>CPE-REF-1</key>", "<key>CPE-REF-0</key>");
        assertEquals(Boolean.FALSE, out[0]);
        // String.valueOf turns a null message list into "null", so the contains check fails
        // instead of throwing.
        String messages = String.valueOf(Launcher.messages());
        assertTrue(messages, messages.contains("Can not find order action by reference number CPE-REF-0"));
    }
}
