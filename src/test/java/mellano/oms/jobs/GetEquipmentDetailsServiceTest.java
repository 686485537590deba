package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The CIH service that lists the equipment an order action can take, from the equipment the host's start loaded out of
 * the product catalog (examples/catalog.xml), kept while the catalog item is valid on the sales date.
 */
public class GetEquipmentDetailsServiceTest {

    @Test
    public void listsTheCatalogsHandsetWithItsDetails() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("GetEquipmentDetailsService",
                new String(Files.readAllBytes(Paths.get("examples/GetEquipmentDetailsService.xml"))))).replaceAll("\\s+", "");
        assertTrue(out.contains("<equipmentNameX1>PhoneA1</equipmentNameX1><makeX1>Acme</makeX1><modelX1>A1</modelX1><sKUX9>SKU-A1</sKUX9><cidX9>HS1</cidX9>"));
        assertTrue(out.contains("<listPriceX9>199.9</listPriceX9>"));
        assertFalse(out.contains("<cidX9>EQ1</cidX9>"));
    }
}
