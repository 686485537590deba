package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The billing hook's unmapped shipment parameters: region and commune of the address the order ships to. */
public class BillingHooksAffiliateShipmentTest {

    private static Object run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/BillingHooksAffiliate.getUnmappedSimpleValueByName.xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return Launcher.run("BillingHooksAffiliate.getUnmappedSimpleValueByName", input);
    }

    @Test
    public void regionAndCommuneOfTheOrdersShipmentAddress() throws Exception {
        assertEquals("Valparaiso", run());
        assertEquals("Vina del Mar", run(">SHPREGION<", ">SHPCOMMUNE<"));
        assertEquals(" ", run("<orderUnitIdVal>ORD-SHP-1<", "<orderUnitIdVal>ORD-SHP-2<"));
    }
}
