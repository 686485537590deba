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
        // The stored postpaid product of the AP id in force (found by ApTech.getAPITEMbyApId) keeps the postpaid types only.
        out = Launcher.xstream().toXML(Launcher.run("GetReplaceOfferActionTypeServiceAffiliate", "<job><store><mellano.oms.cust.osproduct.ApTechImpl key=\"AP-RO-7__1\">"
                + "<aPIdVal>AP-RO-7</aPIdVal></mellano.oms.cust.osproduct.ApTechImpl></store><input>" + input.replace("</customerIdX9>", "</customerIdX9><apIdX9>AP-RO-7</apIdX9>") + "</input></job>"));
        assertTrue(out, out.contains("POST2PRE") && out.contains("POST2POST") && !out.contains("PRE2PRE") && !out.contains(">PRE2POST<"));
    }
}
