/*
 * Runs hook jobs of the configuration builders and mappers on stored examples, with an optional
 * regex substitution in the input. For the price plan hook, the third slot of the returned array
 * holds the hook's arguments, and the first argument is the price plan node it changed. The mapper
 * returns the implemented product in its first slot. The initiation rule service's output is read
 * through a private feedback field.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import mellano.epi.host.Launcher;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.omsinterface.ChargeInfo;
import org.junit.Test;

/** Hooks of the host's configuration builders and mappers, called on the object the host had set up. */
public class ConfigurationMappingHooksTest {

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // replaceAll takes a regex; an empty pattern with an empty replacement leaves the input as
        // it was.
        return (Object[]) Launcher.run(job, input.replaceAll(from, to));
    }

    static Object[] arguments(Object[] out) {
        return (Object[]) out[2];
    }

    @Test
    public void aRecurringOverrideGoesWholeOnTheFirstRecurringChargeOnlyWhenTheOfferIsQuotedWithCharges() throws Exception {
        String job = "UpdateImplementedProductImpl.updatePricePlanCharges";
        NPCPricePlanNode node = (NPCPricePlanNode) arguments(run(job, "", ""))[0];
        // The charges are copied into a list so they can be indexed. The first has no override,
        // the second takes the whole 5.0 and the third gets 0.0.
        java.util.List<ChargeInfo> charges = new java.util.ArrayList<>(node.getChargeInfos());
        assertNull(charges.get(0).getoverrideAmountAsDouble());
        assertEquals(5.0, charges.get(1).getoverrideAmountAsDouble(), 0);
        assertEquals(0.0, charges.get(2).getoverrideAmountAsDouble(), 0);
        // Dropping the quoteCustomerOffer element removes the quote, and then no charge gets an
        // override at all.
        node = (NPCPricePlanNode) arguments(run(job, "(?s)<quoteCustomerOffer>.*</quoteCustomerOffer>", ""))[0];
        for (ChargeInfo charge : node.getChargeInfos()) assertNull(charge.getoverrideAmountAsDouble());
    }

    @Test
    public void anImplementedProductTakesItsComponentsUserGroupsAndItsContactWhereTheCatalogAsksForOne() throws Exception {
        String job = "ProductConfigurationMapperPHD.basicCreateImplProd";
        ImplementedProduct product = (ImplementedProduct) run(job, "", "")[0];
        // The assigned product id is compared by its OMS master id, not by its raw form.
        assertEquals("AP-PCM-1", com.mellano.cih.common.core.EntityIDBaseAssist.getOMSMasterId(product.getAssignedProductID()));
        assertEquals("CUG-10", product.getNewUserGroupIDsX1()[0]);
        assertEquals("CNT-4401", product.getContactIDX1());
        // Every <value>true< in the input becomes false, which stops the contact from being set
        // while the user group still is.
        product = (ImplementedProduct) run(job, "<value>true<", "<value>false<")[0];
        assertNull(product.getContactIDX1());
        assertEquals("CUG-10", product.getNewUserGroupIDsX1()[0]);
    }

    /** The output's feedback (the CRM reads the field; the project only sets it). */
    static com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback[] feedback(Object output) throws Exception {
        // The field is private, so it is made accessible and read by reflection. getDeclaredField
        // looks only at the output's own class, not its superclasses.
        java.lang.reflect.Field field = output.getClass().getDeclaredField("implementedProductFeedbackOutputX3");
        field.setAccessible(true);
        return (com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback[]) field.get(output);
    }

    @Test
    public void aComponentTheCrmAddsIsGivenBackByItsTemporaryIdWithTheValuesItWasGivenAfterItsInitiationRules() throws Exception {
        String job = "RunInitRulesOnNewNPCCompService";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback[] feedback = feedback(Launcher.run(job, input));
        assertEquals(1, feedback.length);
        // The component comes back under the temporary id TMP-RI-1 given in the input, with its
        // first attribute selected as 24.
        assertEquals("TMP-RI-1", feedback[0].getImplementedProduct().getTemporaryID());
        assertEquals("24", feedback[0].getImplementedProduct().getImplementedAttributes()[0].getSelectedValue());
        // With a temporary id the job does not know, one feedback entry still comes back, but it
        // holds no implemented product.
        feedback = feedback(Launcher.run(job, input.replace("<temporaryComponentIdX3><string>TMP-RI-1<", "<temporaryComponentIdX3><string>TMP-RI-9<")));
        assertNull(feedback[0].getImplementedProduct());
    }
}
