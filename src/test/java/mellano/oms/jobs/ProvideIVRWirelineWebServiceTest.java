package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osmediation.MassDetailsBo;
import org.junit.Test;

/**
 * The IVR's wireline provide, from the start: the user the HR directory answers must be of the IVR's sales
 * channel and the address the CRM answers must be the request's; the offer's provide order is then created and its
 * mass details record keeps the request.
 */
public class ProvideIVRWirelineWebServiceTest {

    private static String run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ProvideIVRWirelineWebService.xml")));
        return Launcher.xstream().toXML(Launcher.run("ProvideIVRWirelineWebService", input.replace(from, to))).replaceAll("\\s", "");
    }

    @Test
    public void theOfferIsProvidedForTheAnsweredIvrUserAndAddress() throws Exception {
        String out = run("", "");
        assertTrue(out, out.contains("<errorCodeX11>0</errorCodeX11><errorDescX11>Success</errorDescX11>"));
        String order = out.substring(out.indexOf("<orderIdX11>") + "<orderIdX11>".length(), out.indexOf("</orderIdX11>"));
        MassDetailsBo details = MassDetailsBo.searchByKey(order + "_PrWlnIVR");
        assertEquals("CUST-WLN-1", details.getCustomerId());
        assertEquals("ADDR-WLN-1", details.getInstallationAddressID());
        // the HR directory answers a user of another sales channel: refused
        out = run("<channel>IV</channel>", "<channel>CC</channel>");
        assertTrue(out, out.contains("<errorDescX11>EnteredUserisnothavingIVSalesChannel</errorDescX11>"));
    }
}
