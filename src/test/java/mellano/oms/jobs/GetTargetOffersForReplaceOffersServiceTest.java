/*
 * Runs GetTargetOffersForReplaceOffersService on an example request and checks the target offers
 * and prices in its output. It then inspects the outside call recorded in
 * ExtOperationBase.invoked(). That list is shared across runs, so its size is taken first, and
 * exactly one new entry must follow. That entry is a SearchProductOfferingConsumer whose
 * serialized inputs carry the expected channel, token, customer and offer values. A request with
 * an unknown source offer must throw InvalidUsageException, with code 1000193 among the launcher's
 * messages.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.SearchProductOfferingConsumer;
import org.junit.Test;

/**
 * The target offers of a replace offer, from the start: the offer search sent for the source offer's current products;
 * the offers the search (guided selling, an outside system) answers are the targets, each with its summed price.
 */
public class GetTargetOffersForReplaceOffersServiceTest {

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/GetTargetOffersForReplaceOffersService.xml")));
    }

    @Test
    public void theAnsweredOffersAreTheTargetsOfTheSearchSentForTheSourceOfferAndAnUnknownSourceOfferIsRefused() throws Exception {
        int before = ExtOperationBase.invoked().size();
        // Stripping all whitespace makes the fragments independent of XStream's indentation, which
        // is why attributes read offerIDX9class with no space.
        String out = Launcher.xstream().toXML(Launcher.run("GetTargetOffersForReplaceOffersService", example())).replaceAll("\\s", "");
        assertTrue(out, out.contains("<offerPriceX9>22490.50</offerPriceX9><offerIDX9class=\"string\">CID-OFF-400</offerIDX9>"));
        assertTrue(out, out.contains("<mainBOPlanX9>CID-OFF-400,CID-OFF-500</mainBOPlanX9>"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        ExtOperationBase<?, ?> search = invoked.get(invoked.size() - 1);
        assertTrue(invoked.size() == before + 1 && search instanceof SearchProductOfferingConsumer);
        String sent = Launcher.xstream().toXML(((SearchProductOfferingConsumer) search).operationInputs);
        for (String value : new String[] {"<salesChannel class=\"string\">RETAIL<", "<securityToken class=\"string\">CRM-TOKEN-GTO<",
                "<code>EA</code>", "<maxRowCount>200<", "<productOfferingsIDs/>", "<string>OFF-GTO-1</string>",
                "<string>CID-OFF-300</string>", "<iD class=\"string\">CUST-GTO-1<"})
            assertTrue(sent, sent.contains(value));
        try {
            Launcher.run("GetTargetOffersForReplaceOffersService", example().replace("<sourceOffersIDX9>OFF-GTO-1", "<sourceOffersIDX9>OFF-GTO-0"));
            fail("an unknown source offer is refused");
        } catch (InvalidUsageException e) {
            // The exception's own message is not checked; the code is looked for in
            // Launcher.messages(), which is also printed if the assertion fails.
            assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("1000193"));
        }
    }
}
