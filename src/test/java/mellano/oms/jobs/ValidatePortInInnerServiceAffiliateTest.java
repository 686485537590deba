package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The port-in validation inner service, from the start: it builds the port-in request it sends; without a request it fails with its own message. */
public class ValidatePortInInnerServiceAffiliateTest {

    @Test
    public void theRequestCarriesTheIdentificationAndNoOnBehalfDetails() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ValidatePortInInnerServiceAffiliate.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("ValidatePortInInnerServiceAffiliate", input));
        assertTrue(out, out.contains("<mPortInInfo class=\"mellano.oms.affiliate.aif.consumer.PortInInformationAffiliate\">"));
        assertTrue(out, out.contains("<mIdentificationNumber>17654321-K</mIdentificationNumber>"));
        assertTrue(out, out.contains("<mTypeofID>RUT</mTypeofID>"));
        assertTrue(out, out.contains("<mOnBehalfDetailsArray/>"));
        Launcher.run("ValidatePortInInnerServiceAffiliate", input.replace("<mInnerServiceRequest/>", ""));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3000021"));
    }
}
