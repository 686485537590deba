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

    private ValidateOffersAndProductsActivity_getOrderAction orderAction;

    public ValidateOffersAndProductsActivity_getOrderAction getOrderAction() {
        return orderAction;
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

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public void setavailableUserActions(List arg0) {
        hostavailableUserActions = arg0;
    }

    protected void updateOrderAction(ItemValidationResult arg0, OmOrderAction arg1) {
    }

    protected ErrorCode validate() {
        return null;
    }
}
