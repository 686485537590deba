/*
 * Runs the immediate activation job on its example input and inspects the service object it
 * returns: its error code, its output and, by reflection, its private activatedEquipments field.
 * One case swaps the reference number and the order action id and expects errorCN with nothing
 * activated.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.cust.cih.services.order.ImmediateActivationService;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** The CIH service that activates the equipments of the order action it finds by reference number. */
public class ImmediateActivationServiceTest {

    @Test
    public void activatesTheEquipmentNotYetActiveOfTheOrderActionFoundByReference() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ImmediateActivationService.xml")));
        ImmediateActivationService out = (ImmediateActivationService) Launcher.run("ImmediateActivationService", input);
        assertEquals(ErrorCode.successCN, out.getErrorCode());
        assertEquals(List.of("SN-IMACT-1"), activated(out));

        // Both the reference and the order action id in the input are replaced by other values.
        ImmediateActivationService unknown = (ImmediateActivationService) Launcher.run("ImmediateActivationService",
                input.replace("<orderActionIDX9>IMACT-REF-501", "<orderActionIDX9>IMACT-REF-999").replace("IMACT-OA-1", "IMACT-OA-2"));
        assertEquals(ErrorCode.errorCN, unknown.getErrorCode());
        // The field must hold an empty list, not null, since List.of() does not equal null.
        assertEquals(List.of(), activated(unknown));
    }

    @Test
    public void theOutputNamesTheActivatedEquipmentWhenNoneFailed() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ImmediateActivationService.xml")));
        ImmediateActivationService out = (ImmediateActivationService) Launcher.run("ImmediateActivationService", input);
        // Only the output object is serialized, and the equipment must appear in it as a string
        // element.
        String output = Launcher.xstream().toXML(out.getImmediateActivationOutput());
        assertTrue(output, output.contains("<string>SN-IMACT-1</string>"));
    }

    private static Object activated(ImmediateActivationService service) throws Exception {
        // getDeclaredField searches only ImmediateActivationService itself, and setAccessible
        // lifts the private access check so get can read the value.
        Field f = ImmediateActivationService.class.getDeclaredField("activatedEquipments");
        f.setAccessible(true);
        return f.get(service);
    }
}
