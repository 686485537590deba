package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import org.junit.Test;

/** The offer search of guided selling (an outside system): what it answers is given with the input. */
public class GuidedSellingTest {

    @Test
    public void theWapPlansAreTheOffersFoundForTheCustomersFacets() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/SearchWAPProductOfferingService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("SearchWAPProductOfferingService", input)).replaceAll("\\s", "");
        assertTrue(out, out.contains("<offerIDX9class=\"string\">WAP-PLAN-12</offerIDX9>"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        String sent = Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<string>Samsung</string>") && sent.contains("<string>12months</string>") && sent.contains("<iDclass=\"string\">CUST-WAP-1</iD>") && sent.contains("WAP-TOKEN-1"));
        // a make without its model is refused before the search
        out = Launcher.xstream().toXML(Launcher.run("SearchWAPProductOfferingService", input.replace("<modelX9>A54</modelX9>", "")));
        assertTrue(out, out.contains("3000080"));
    }
}
