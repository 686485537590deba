// Stand-in for the host platform's ValidateOffersAndProductsInternal; derived from this project's calls.
package mellano.oms.api.services;

import java.util.List;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.services.lib.ItemValidationResult;
import mellano.oms.api.services.lib.ValidationProblemInfoBase;
import mellano.oms.oem.OmOrderAction;

public class ValidateOffersAndProductsInternal {
    /** The kind of validation problem the validation makes (ItemValidationResult.createValidationProblemObj). */
    public Object problemClass = mellano.oms.osact.bo.ValidationProblemInfo.class;

    public ValidateOffersAndProductsInternal() {
    }

    /**
     * The offer's eligibility in those order actions: the problems of the additional tests (performAdditionalTests) and,
     * where shouldRunProductQuantityInOfferCheck asks for it, of its product quantities: each catalog relation (stored)
     * from the offer's item keeps at least its minimum quantity of the offer's products that no cease among the order
     * actions takes away, else a CustomerNotEligible problem (message 3009: the relation, the products kept, the
     * minimum). Null when there is no problem.
     */
    protected ItemValidationResult checkOfferEligibility(ApOffer arg0, List<OmOrderAction> arg1, String arg2) {
        List<ValidationProblemInfoBase> problems = new java.util.ArrayList<>();
        for (ItemValidationResult tested : performAdditionalTests(arg0, arg1))
            if (tested != null && tested.getValidationProblems() != null) problems.addAll(tested.getValidationProblems());
        if (shouldRunProductQuantityInOfferCheck(arg0, arg1))
            for (mellano.oms.pc.Relation relation : mellano.epi.host.Store.<mellano.oms.pc.Relation>where(mellano.oms.pc.Relation.class, arg0.getCatalogItemIdVal(), "getparentId")) {
                int kept = 0;
                if (arg0.getProducts() != null)
                    for (Object product : arg0.getProducts())
                        if (relation.getchildId().equals(((ApItem) product).getCatalogItemIdVal()) && !ceased((ApItem) product, arg1)) kept++;
                if (kept < relation.getMinimumQuantityVal()) {
                    ValidationProblemInfoBase problem = ItemValidationResult.createValidationProblemObj(problemClass);
                    problem.init(new mellano.oms.infra.IlMessage(3009, relation.getRelationIdVal(), kept, relation.getMinimumQuantityVal()), null,
                            mellano.oms.infra.domains.ValidationTypeTP.CustomerNotEligible);
                    problems.add(problem);
                }
            }
        return problems.isEmpty() ? null : ItemValidationResult.create(arg0, arg0, arg1, problems);
    }

    /** Whether one of the order actions ceases the product. */
    private static boolean ceased(ApItem product, List<OmOrderAction> orderActions) {
        for (OmOrderAction orderAction : orderActions)
            if (orderAction.getAPITEM_RELVal() != null && product.getAPIdVal().equals(orderAction.getAPITEM_RELVal().getAPIdVal())
                    && mellano.oms.apcore.OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal())) return true;
        return false;
    }

    /** Further tests of the offer's products (none). */
    protected List<ItemValidationResult> performAdditionalTests(ApOffer arg0, List<OmOrderAction> arg1) {
        return new java.util.ArrayList<>();
    }

    /** Whether the offer's product quantities are checked (not by default). */
    protected boolean shouldRunProductQuantityInOfferCheck(ApOffer arg0, List<OmOrderAction> arg1) {
        return false;
    }

    /**
     * The results of the offers' eligibility (checkOfferEligibility for each order action's offer) and of the products
     * (validateOnProductLevel).
     */
    public List validateOffersAndProducts(List<OmOrderAction> arg0, String arg1) {
        List<ItemValidationResult> results = new java.util.ArrayList<>();
        for (OmOrderAction orderAction : arg0) {
            ApOffer offer = orderAction.getAPITEM_RELVal() != null ? orderAction.getAPITEM_RELVal().getOffer() : null;
            ItemValidationResult result = offer == null ? null : checkOfferEligibility(offer, java.util.Collections.singletonList(orderAction), arg1);
            if (result != null) results.add(result);
        }
        List onProducts = validateOnProductLevel(arg0);
        if (onProducts != null) results.addAll(onProducts);
        return results;
    }

    /** The results of the products' validation, to which a kind adds its own (the host's product rules are not part of the stand-in: none). */
    public List validateOnProductLevel(List<OmOrderAction> arg0) {
        return new java.util.ArrayList<>();
    }
}
