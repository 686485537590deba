/*
 * Runs the GetInstallationAddressIdService job on an example request and checks the installation
 * address in its XStream output. It then sends two altered requests through failure to compare the
 * refusal messages for an unknown and for a missing assigned product id.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The installation address of an assigned product (not being moved): the stored product's; unknown and missing products are refused. */
public class GetInstallationAddressIdServiceTest {

    /**
     * Returns null when the job succeeds and the InvalidUsageException message otherwise; any
     * other exception propagates and fails the test.
     */
    private static String failure(String input) throws Exception {
        try {
            Launcher.run("GetInstallationAddressIdService", input);
            return null;
        } catch (InvalidUsageException e) {
            return e.getMessage();
        }
    }

    @Test
    public void theProductsInstallationAddress() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetInstallationAddressIdService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetInstallationAddressIdService", input));
        assertTrue(out, out.contains("<installationAddressID>ADDR-H12-501</installationAddressID>"));
        assertEquals("message 388", failure(input.replace("<assignedProductAPId>AP-H12-IA1", "<assignedProductAPId>AP-H12-IA9")));
        assertEquals("message 461", failure(input.replace("<assignedProductAPId>AP-H12-IA1</assignedProductAPId>", "")));
    }
}
