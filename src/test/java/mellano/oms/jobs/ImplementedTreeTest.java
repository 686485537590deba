/*
 * Runs the implemented tree jobs on their example XML, optionally after one text replacement, and
 * checks the first element of each job's Object[] result. Depending on the job, that element is a
 * product with its totals, pricings and commitment dates, a pricing reference with its override,
 * or the top-level details with the order action type and previous tax.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The implemented tree the CRM shows, built from the negotiated nodes by the base and decorated by the project. */
public class ImplementedTreeTest {

    private static Object result(String job, String from, String to) throws Exception {
        // The launcher's result is cast to Object[] and only index 0 is returned; any other result
        // type fails with ClassCastException.
        return ((Object[]) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to)))[0];
    }

    @Test
    public void aComponentCarriesItsPricePlansTotalsAndItsCommitment() throws Exception {
        ImplementedProduct product = (ImplementedProduct) result("CreateImplementedTreeImpl.createImplementedProductRec", "", "");
        // Joining the four totals into one string checks them in a single assertion: recurring
        // 25.0, original recurring 30.0, one-time 10.0 and override 5.0.
        assertEquals("25.0 30.0 10.0 5.0", product.getTotalPrices().getTotalRC() + " " + product.getTotalPrices().getOriginalTotalRC() + " "
                + product.getTotalPrices().getTotalOC() + " " + product.getTotalPrices().getOverrideTotalRCX1());
        // Exactly one implemented pricing must be attached to the product.
        assertEquals(1, product.getImplementedPricings().length);
        assertTrue(Launcher.xstream().toXML(product).contains("<commitmentEndDateX1>2026-12-31"));
    }

    @Test
    public void aComponentCarriesItsCommitmentStartDate() throws Exception {
        // An entry is inserted right after every opening attributes tag, so the attribute map
        // gains a commitment start date.
        ImplementedProduct product = (ImplementedProduct) result("CreateImplementedTreeImpl.createImplementedProductRec", "<attributes>",
                "<attributes><entry><string>Commitment_Start_Date</string><date>2025-01-01 00:00:00.0 UTC</date></entry>");
        assertTrue(Launcher.xstream().toXML(product).contains("<commitmentStartDateX1>2025-01-01"));
    }

    @Test
    public void aRecurringChargeBelowItsPriceIsAnOverride() throws Exception {
        ImplementedPricingReference pricing = (ImplementedPricingReference) result("CreateImplementedTreeImpl.createImplementedPricePlan", "", "");
        // A delta of 0 demands exact double equality.
        assertEquals(2.0, pricing.getRecurringChargesOverrideInformationX1().getOverrideAmount(), 0);
        assertEquals(18.0, pricing.getTotalPrices().getTotalRC(), 0);
        // Replacing every 18.0 in the input by 20.0 must leave an override total of 0.0.
        pricing = (ImplementedPricingReference) result("CreateImplementedTreeImpl.createImplementedPricePlan", "18.0", "20.0");
        assertEquals(0.0, pricing.getTotalPrices().getOverrideTotalRCX1(), 0);
    }

    @Test
    public void theTopLevelTellsTheOrderActionTypeAndThePreviousTax() throws Exception {
        ImplementedTopLevelProductDetails top = (ImplementedTopLevelProductDetails) result("CreateImplementedTreeImpl.createTopLevel", "", "");
        assertEquals("PR", top.getOrderActionType().getValueAsString());
        // The serialized form is matched, so the class="double" attribute must be present too;
        // XStream writes it when the runtime type differs from the field's declared type.
        assertTrue(Launcher.xstream().toXML(top).contains("<previousTaxTotalRC class=\"double\">4.5</previousTaxTotalRC>"));
        // Every PR code in the input becomes CH, and the top level must then report CH.
        top = (ImplementedTopLevelProductDetails) result("CreateImplementedTreeImpl.createTopLevel", "<code>PR</code>", "<code>CH</code>");
        assertEquals("CH", top.getOrderActionType().getValueAsString());
    }
}
