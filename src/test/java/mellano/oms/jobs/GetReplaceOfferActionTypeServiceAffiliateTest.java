package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The replace-offer action types, from the start: the values of the ReplaceOfferType domain; an unknown customer counts as prepaid anonymous. */
public class GetReplaceOfferActionTypeServiceAffiliateTest {

    @Test
    public void theDomainsFourTypesAndAnUnknownCustomerIsPrepaidAnonymous() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetReplaceOfferActionTypeServiceAffiliate.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetReplaceOfferActionTypeServiceAffiliate", input));
        for (String code : new String[] {"PRE2POST", "PRE2PRE", "POST2PRE", "POST2POST"})
            assertTrue(out, out.contains("<valueAsString class=\"string\">" + code + "</valueAsString>"));
        assertTrue(out, out.contains("<isPrepaidAnonymousX9>true</isPrepaidAnonymousX9>"));
    }
}
