package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH service listing the multi-line kits: those the equipment initializer found in the catalog the host started with (examples/catalog.xml). */
public class GetMultiLineKitDetailsServiceTest {

    @Test
    public void theKitsAreTheCatalogComponentsThatNameTheirOffers() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("GetMultiLineKitDetailsService", null));
        assertTrue(out, out.contains("<cIDX9>EQ1</cIDX9>"));
        assertTrue(out, out.contains("<kitSKUX9>KIT1</kitSKUX9>"));
        assertTrue(out, out.contains("<productOfferingListX9>OFF1</productOfferingListX9>"));
        assertTrue(out, !out.contains("HS1"));
    }
}
