// Stand-in for the host platform's map of the order actions that an order creation made to their statuses; derived from this project's calls.
package mellano.oms.ocs;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;

/** Each order action put here has that status; they are kept in the order they were put. */
public class OrderActionToStatusMap {
    private final List<OmOrderAction> orderActions = new ArrayList<>();

    public void put(OmOrderAction arg0, OrderActionStatusTP.OrderActionStatus arg1) {
        arg0.setorderActionStatus(arg1);
        if (orderActions.stream().noneMatch(kept -> kept == arg0)) orderActions.add(arg0);
    }

    public List<OmOrderAction> orderActions() {
        return orderActions;
    }
}
