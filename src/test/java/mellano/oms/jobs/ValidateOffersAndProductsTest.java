package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.api.services.lib.ItemValidationResult;
import mellano.oms.cust.infra.domains.ValidationTypeTP;
import org.junit.Test;

/** The validation and replacement forms of an order's offers and products (issue 20). */
public class ValidateOffersAndProductsTest {

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void aMovedProductWhoseTechnologyTheNewAddressLacksMustBeReplaced() throws Exception {
        String job = "ValidateOffersAndProductsInternalImpl.validateOffersAndProducts";
        List<ItemValidationResult> results = (List<ItemValidationResult>) run(job, "", "")[0];
        assertEquals(1, results.size());
        assertEquals(ValidationTypeTP.TechnologyNotAvailable, results.get(0).getValidationProblems().get(0).getValidationProblemType());
        assertEquals("OA-VOP-1", results.get(0).getOrderActions().get(0).getOrderUnitIdVal());
        results = (List<ItemValidationResult>) run(job, "<string>FTTH</string>", "<string>DSL</string>")[0];
        assertEquals(0, results.size());
    }

    @Test
    public void theValidationFormOffersToReplaceAMovedProductWhoseTechnologyTheNewAddressLacks() throws Exception {
        String job = "ValidateOffersAndProductsImpl";
        Object[] out = run(job, "", "");
        assertEquals("loaded=true", out[1]);
        mellano.oms.cust.osact.foundation.ValidateOffersAndProductsImpl form = (mellano.oms.cust.osact.foundation.ValidateOffersAndProductsImpl) out[5];
        assertEquals(1, form.getvalidationResults().size());
        assertTrue(form.getavailableUserActions().contains(mellano.oms.infra.domains.UserActionTP.Replace));
        out = run(job, "<string>FTTH</string>", "<string>DSL</string>");
        assertEquals("loaded=false", out[1]);
        form = (mellano.oms.cust.osact.foundation.ValidateOffersAndProductsImpl) out[5];
        assertEquals(0, form.getavailableUserActions().size());
    }

    @Test
    public void theMultipleOfferReplacementGivesTheOrderItsGroupLevelOfferServiceAndSavesWithSuccess() throws Exception {
        String job = "MultiReplaceOfferImpl";
        Object[] out = run(job, "", "");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[4]);
        mellano.oms.cust.osact.foundation.MultiReplaceOfferImpl form = (mellano.oms.cust.osact.foundation.MultiReplaceOfferImpl) out[5];
        assertTrue(((mellano.oms.cust.oem.OmOrderImpl) form.getorderActionRef().getorder()).getGloService() != null);
        out = run(job, "<hostorder class=\"mellano.oms.cust.oem.OmOrderImpl\" key=\"ORD-MRO-1\"/>", "");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[4]);
        assertEquals(null, ((mellano.oms.cust.osact.foundation.MultiReplaceOfferImpl) out[5]).getorderActionRef().getorder());
    }
}
