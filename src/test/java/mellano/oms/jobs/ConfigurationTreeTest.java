package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.cih.mapping.npc.CreateAvailableTreeImpl;
import org.junit.Test;

/**
 * Jobs on the configuration trees the host maps for the CRM (issue 18, item 3; issue 20, item 4): the available
 * products of the catalog under an offer's product, the implemented products of an assigned product's negotiation tree.
 */
public class ConfigurationTreeTest {

    static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theAvailableTreeHoldsTheProductsComponentsWithTheirCatalogAttributes() throws Exception {
        String input = example("CreateAvailableTreeImpl");
        AvailableProduct product = ((CreateAvailableTreeImpl) Launcher.run("CreateAvailableTreeImpl", input)).getOutputAvailProd();
        assertEquals("REL-CAT-1", product.getAvailableProductID());
        assertEquals("Speed", product.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes()[0].getCatalogAttributeDetails().getPropertyNameX1());
        AvailableProduct modem = product.getChildAvailableProducts()[0];
        assertEquals("DCX3200", modem.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes()[0].getCatalogAttributeDetails().getDefaultValue());
        // a tier of a TV product that depends on another is cut
        String tier = input.replace(">EQMT<", ">TIER<").replace("<relationToAvail", "<isDependentTVProduct>true</isDependentTVProduct><relationToAvail");
        assertEquals(0, ((CreateAvailableTreeImpl) Launcher.run("CreateAvailableTreeImpl", tier)).getOutputAvailProd().getChildAvailableProducts().length);
    }
}
