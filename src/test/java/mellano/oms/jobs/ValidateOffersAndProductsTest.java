/*
 * Tests the offer and product validation jobs and the two forms built on them, each run from its
 * own example XML with at most one literal replacement. Rows for the eligibility and product-level
 * checks are loaded once per class, and the collection restrictions are then reloaded. After the
 * class, the Cease and ChangeOwnership group rows and the CW restriction row are deleted and the
 * restrictions are reloaded again. Results are read from fixed positions of the array each job
 * returns.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import mellano.epi.error.EpiRuntimeException;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.api.services.lib.ItemValidationResult;
import mellano.oms.cust.infra.CollectionRestrict;
import mellano.oms.cust.infra.domains.ValidationTypeTP;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The validation and replacement forms of an order's offers and products. */
public class ValidateOffersAndProductsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Both scripts run on one statement, with the eligibility rows first.
            for (String rows : new String[] {"checkOfferEligibility", "validateOnProductLevel"})
                s.execute("RUNSCRIPT FROM 'examples/ValidateOffersAndProductsInternalImpl." + rows + ".sql'");
        }
        // Reloaded after the scripts, so the restrictions are read once the rows are in place.
        CollectionRestrict.loadObjects();
    }

    @AfterClass
    public static void forget() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // AND binds tighter than OR, so this removes the Cease/CE group and the
            // ChangeOwnership/CW group and nothing else.
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Cease' AND ACTION_TYPE = 'CE' OR GROUP_NAME = 'ChangeOwnership' AND ACTION_TYPE = 'CW'");
            s.execute("DELETE FROM X_TBCOLLECTION_RESTRICT_OA WHERE OA_TYPE = 'CW' AND FA_COLLECTION_STATE = 'C3'");
        }
        // Reloaded after the deletes, so the loaded restrictions match the table again.
        CollectionRestrict.loadObjects();
    }

    /**
     * One replacement pair per run; empty from and to keep the example unchanged.
     */
    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void aMovedProductWhoseTechnologyTheNewAddressLacksMustBeReplaced() throws Exception {
        String job = "ValidateOffersAndProductsInternalImpl.validateOffersAndProducts";
        // Element 0 of the job's output holds the list of validation results.
        List<ItemValidationResult> results = (List<ItemValidationResult>) run(job, "", "")[0];
        assertEquals(1, results.size());
        assertEquals(ValidationTypeTP.TechnologyNotAvailable, results.get(0).getValidationProblems().get(0).getValidationProblemType());
        assertEquals("OA-VOP-1", results.get(0).getOrderActions().get(0).getOrderUnitIdVal());
        // Changing the technology from FTTH to DSL clears the problem, so no results come back.
        results = (List<ItemValidationResult>) run(job, "<string>FTTH</string>", "<string>DSL</string>")[0];
        assertEquals(0, results.size());
    }

    @Test
    public void anOfferWhoseCeasedLineLeavesFewerThanItsCatalogMinimumIsNotEligible() throws Exception {
        String job = "ValidateOffersAndProductsInternalImpl.checkOfferEligibility";
        // Here element 0 is a single result, and it is null when the offer is eligible.
        ItemValidationResult result = (ItemValidationResult) run(job, "", "")[0];
        assertEquals(ValidationTypeTP.CustomerNotEligible, result.getValidationProblems().get(0).getValidationProblemType());
        assertEquals("OA-VCE-1", result.getOrderActions().get(0).getOrderUnitIdVal());
        // a change (CH) takes no line away: the project's hook asks for no quantity check
        assertEquals(null, run(job, "<orderTypeName>CE<", "<orderTypeName>CH<")[0]);
    }

    @Test
    public void aChangeOfOwnershipOfACustomerInCollectionIsNotServiceable() throws Exception {
        String job = "ValidateOffersAndProductsInternalImpl.validateOnProductLevel";
        // The default example, with the account in collection state C3, gives a NotServiceable
        // problem on OA-VPL-1.
        List<ItemValidationResult> results = (List<ItemValidationResult>) run(job, "", "")[0];
        assertEquals(ValidationTypeTP.NotServiceable, results.get(0).getValidationProblems().get(0).getValidationProblemType());
        assertEquals("OA-VPL-1", results.get(0).getOrderActions().get(0).getOrderUnitIdVal());
        // an account in another collection state is not blocked
        assertEquals(0, ((List<?>) run(job, "<string>C3</string>", "<string>C1</string>")[0]).size());
        try {
            // Swapping the previous owner's id for an unknown one makes the job throw before any
            // result is returned.
            run(job, "<customerIdVal>CUST-VPL-OLD<", "<customerIdVal>CUST-VPL-NONE<");
            fail("a previous owner the host does not know");
        } catch (EpiRuntimeException e) {
            assertEquals("Customer not found.", e.getMessage());
        }
    }

    @Test
    public void theValidationFormOffersToReplaceAMovedProductWhoseTechnologyTheNewAddressLacks() throws Exception {
        String job = "ValidateOffersAndProductsImpl";
        Object[] out = run(job, "", "");
        // Element 1 reads loaded=true while there is a validation result to show; element 5 is the
        // form itself.
        assertEquals("loaded=true", out[1]);
        mellano.oms.cust.osact.foundation.ValidateOffersAndProductsImpl form = (mellano.oms.cust.osact.foundation.ValidateOffersAndProductsImpl) out[5];
        assertEquals(1, form.getvalidationResults().size());
        assertTrue(form.getavailableUserActions().contains(mellano.oms.infra.domains.UserActionTP.Replace));
        // With DSL there is no technology problem, so loaded is false and no user action is
        // offered.
        out = run(job, "<string>FTTH</string>", "<string>DSL</string>");
        assertEquals("loaded=false", out[1]);
        form = (mellano.oms.cust.osact.foundation.ValidateOffersAndProductsImpl) out[5];
        assertEquals(0, form.getavailableUserActions().size());
        // an offer with no eligibility problem is noted as eligible for the customer
        run(job, "</rootRelationVal>", "</rootRelationVal><offer><catalogItemIdVal>OF-DSL-20</catalogItemIdVal></offer>");
        // The value is stored as the string true, so the comparison is against a String and not a
        // Boolean.
        assertEquals("true", mellano.oms.cust.osmediation.CustomerProxyOsImpl.getGeneralStorage().get("isPrimeTVOfferEligible"));
    }

    @Test
    public void theMultipleOfferReplacementGivesTheOrderItsGroupLevelOfferServiceAndSavesWithSuccess() throws Exception {
        String job = "MultiReplaceOfferImpl";
        Object[] out = run(job, "", "");
        // Element 4 carries the completion status and element 5 the form.
        assertEquals("status=ActivityCompletionStatusTP.Success", out[4]);
        mellano.oms.cust.osact.foundation.MultiReplaceOfferImpl form = (mellano.oms.cust.osact.foundation.MultiReplaceOfferImpl) out[5];
        // The order reached through the form's order action must have its group-level offer
        // service set.
        assertTrue(((mellano.oms.cust.oem.OmOrderImpl) form.getorderActionRef().getorder()).getGloService() != null);
        // Removing the host order element leaves the order action without an order. The run still
        // succeeds, and the order stays null.
        out = run(job, "<hostorder class=\"mellano.oms.cust.oem.OmOrderImpl\" key=\"ORD-MRO-1\"/>", "");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[4]);
        assertEquals(null, ((mellano.oms.cust.osact.foundation.MultiReplaceOfferImpl) out[5]).getorderActionRef().getorder());
    }
}
