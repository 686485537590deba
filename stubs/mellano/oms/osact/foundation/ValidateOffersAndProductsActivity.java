// Stand-in for the host platform's ValidateOffersAndProductsActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Collection;
import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.api.services.lib.ItemValidationResult;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.bo.ValidationProblemInfo;

public class ValidateOffersAndProductsActivity {
    private List hostavailableUserActions;
    public ValidateOffersAndProductsActivity() {
    }

    protected void defineBehaviorForValidationProblem(ItemValidationResult arg0, ValidationProblemInfo arg1) {
    }

    private OmOrderAction orderAction;

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    public Collection getavailableUserActions() {
        return (Collection) (Object) hostavailableUserActions;
    }

    private String orderId;

    public String getorderId() {
        return orderId;
    }

    private List<ItemValidationResult> validationResults;

    public List<ItemValidationResult> getvalidationResults() {
        return validationResults;
    }

    /** The form validates its order's offers and products (validate), and is shown when problems were found. */
    public ErrorCode load(BooleanHolder arg0) {
        ErrorCode status = validate();
        if (arg0 != null) arg0.value = validationResults != null && !validationResults.isEmpty();
        return status;
    }

    /** Each order action of a result is updated by its result (updateOrderAction); the form completes with Success. */
    public ErrorCode save(mellano.oms.infra.domains.ActivityCompletionStatusHolder arg0) {
        if (validationResults != null)
            for (ItemValidationResult result : validationResults)
                if (result.getOrderActions() != null)
                    for (OmOrderAction each : result.getOrderActions()) updateOrderAction(result, each);
        arg0.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
        return ErrorCode.successCN;
    }

    public void setavailableUserActions(List arg0) {
        hostavailableUserActions = arg0;
    }

    protected void updateOrderAction(ItemValidationResult arg0, OmOrderAction arg1) {
    }

    /**
     * The order actions of the form's order are validated (the factory's ValidateOffersAndProductsInternal, for the order
     * action's customer); each problem found gets its behavior (defineBehaviorForValidationProblem).
     */
    protected ErrorCode validate() {
        List<OmOrderAction> orderActions = new java.util.ArrayList<>();
        if (orderAction.getorder() != null) {
            mellano.epi.util.params.ListSetHolder children = new mellano.epi.util.params.ListSetHolder();
            orderAction.getorder().getAllChildren(children, false);
            orderActions.addAll(children.value);
        } else orderActions.add(orderAction);
        mellano.oms.api.services.ValidateOffersAndProductsInternal internal = mellano.epi.host.Instances.create(mellano.oms.api.services.ValidateOffersAndProductsInternal.class);
        validationResults = internal.validateOffersAndProducts(orderActions, orderAction.getCustomerIdVal());
        if (hostavailableUserActions == null) hostavailableUserActions = new java.util.ArrayList();
        for (ItemValidationResult result : validationResults)
            if (result.getValidationProblems() != null)
                for (Object problem : result.getValidationProblems())
                    if (problem instanceof ValidationProblemInfo) defineBehaviorForValidationProblem(result, (ValidationProblemInfo) problem);
        return ErrorCode.successCN;
    }
}
