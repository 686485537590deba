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

    public ValidateOffersAndProductsActivity_getOrderAction getOrderAction() {
        return null;
    }

    public Collection getavailableUserActions() {
        return (Collection) (Object) hostavailableUserActions;
    }

    public String getorderId() {
        return null;
    }

    public List<ItemValidationResult> getvalidationResults() {
        return null;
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
