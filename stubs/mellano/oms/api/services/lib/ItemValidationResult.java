// Stand-in for the host platform's ItemValidationResult; derived from this project's calls.
package mellano.oms.api.services.lib;

import java.util.List;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;

public class ItemValidationResult {
    private ApItem item;
    private ApOffer offer;

    /** The result of the item (of that offer) in those order actions: its validation problems. */
    public static ItemValidationResult create(ApItem arg0, ApOffer arg1, List arg2, List arg3) {
        ItemValidationResult result = new ItemValidationResult();
        result.item = arg0;
        result.offer = arg1;
        result.orderActions = new OrderActions();
        if (arg2 != null) result.orderActions.addAll(arg2);
        result.validationProblems = arg3;
        return result;
    }

    /** A new validation problem of that class (the factory's). */
    public static ValidationProblemInfoBase createValidationProblemObj(Object arg0) {
        return arg0 instanceof Class ? mellano.epi.host.Instances.create((Class<?>) arg0) : null;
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
