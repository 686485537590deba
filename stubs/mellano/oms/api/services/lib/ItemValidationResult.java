// Stand-in for the host platform's ItemValidationResult; derived from this project's calls.
package mellano.oms.api.services.lib;

import java.util.List;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;

public class ItemValidationResult {
    public static ItemValidationResult create(ApItem arg0, ApOffer arg1, List arg2, List arg3) {
        return null;
    }

    public static ValidationProblemInfoBase createValidationProblemObj(Object arg0) {
        return null;
    }

    private OrderActions orderActions;

    public OrderActions getOrderActions() {
        return orderActions;
    }

    private List<ValidationProblemInfoBase> validationProblems;

    public List<ValidationProblemInfoBase> getValidationProblems() {
        return validationProblems;
    }
}
