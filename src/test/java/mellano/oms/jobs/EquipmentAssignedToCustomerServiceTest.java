/*
 * Runs the equipment lookup job against rows loaded once from an SQL script and checks its
 * serialized result. A serial of the example's model type is found with status U, the same serial
 * under the MODEM type is not found, and input without the serial element is rejected with
 * InvalidUsageException.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Whether a serial of a model type is tracked, with the status of its latest transfer; serial and type are required. */
public class EquipmentAssignedToCustomerServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/EquipmentAssignedToCustomerService.sql'");
        }
    }

    private static String run(String input) throws Exception {
        // The result is turned into XML so the assertions can match element text instead of
        // calling getters.
        return Launcher.xstream().toXML(Launcher.run("EquipmentAssignedToCustomerService", input));
    }

    @Test
    public void theLatestTransfersStatusAndTheSerialIsRequired() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/EquipmentAssignedToCustomerService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<equipmentStatusX9>U</equipmentStatusX9>"));
        assertTrue(out, out.contains("<isEquipmentFoundX9>true</isEquipmentFoundX9>"));
        // Only the model type changes while the serial stays the same, so "not found" shows that
        // the lookup keys on both.
        out = run(input.replace(">STB<", ">MODEM<"));
        assertTrue(out, out.contains("<isEquipmentFoundX9>false</isEquipmentFoundX9>"));
        // Dropping the whole serial element must throw; reaching the AssertionError means no check
        // fired.
        try {
            run(input.replace("<serialNumberX9>SN-H12-EA</serialNumberX9>", ""));
            throw new AssertionError("no serial accepted");
        } catch (InvalidUsageException e) {
            assertEquals("SerialNumberX9 is empty or null", e.getMessage());
        }
    }
}
