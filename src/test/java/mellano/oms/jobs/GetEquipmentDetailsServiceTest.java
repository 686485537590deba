package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The CIH services over the catalog's equipment. GetEquipmentDetailsService lists the equipment an order action can take, from the equipment the host's start loaded out of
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

    /** Sorted by price in ascending order, the cheaper handset HS2 (89.9) comes before HS1 (199.9). */
    @Test
    public void sortsTheEquipmentByPriceInAscendingOrder() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("GetEquipmentDetailsService",
                new String(Files.readAllBytes(Paths.get("examples/GetEquipmentDetailsService.xml"))).replace("</com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput>",
                        "</com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput><com.mellano.cih.services.oms.lib.SelectionCriteria><sortCriteria>"
                        + "<com.mellano.cih.common.core.CihSortInfo><logicalName>Full_Price</logicalName><sortAscOrder>true</sortAscOrder></com.mellano.cih.common.core.CihSortInfo>"
                        + "</sortCriteria></com.mellano.cih.services.oms.lib.SelectionCriteria>"))).replaceAll("\\s+", "");
        assertTrue(out, out.contains("<cidX9>HS2</cidX9>") && out.indexOf("<cidX9>HS2</cidX9>") < out.indexOf("<cidX9>HS1</cidX9>"));
    }

    /** GetAvailableEquipmentService: the handsets whose classification is the offer's; another service type is refused. */
    @Test
    public void listsTheHandsetsOfTheOffersClassification() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetAvailableEquipmentService.xml")));
        assertTrue(available(input).contains("<equipmentCIDListX9><string>HS1</string></equipmentCIDListX9>"));
        assertTrue(available(input.replace("<value>SMART</value>", "<value>BASIC</value>")).contains("<equipmentCIDListX9/>"));
        assertTrue(available(input.replace(">HNDST<", ">ACC<")).contains("message1000088[ServiceTypeCodeX9,ACC]"));
    }

    private static String available(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("GetAvailableEquipmentService", input)).replaceAll("\\s+", "");
    }
}
