// Stand-in for the host platform's ChangeProductService; derived from this project's calls.
package mellano.oms.apcore;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;

/** Makes an order action of the new type on each product of the ids (its version in force) in the order. */
public class ChangeProductService {
    public List ids;
    public ActionTypeTP.ActionType newOrderActionType;

    public ChangeProductService() {
    }

    public ErrorCode execute() {
        return executeImpl();
    }

    protected ErrorCode executeImpl() {
        newOAIDs = new ArrayList<>();
        for (Object id : ids) {
            ErrorCodeHolder status = new ErrorCodeHolder();
            ApItem item = ApController.getCurrentlyAssignedItem((String) id, status);
            if (item == null) {
                mellano.oms.infra.IlSession.getSession().getMESSAGE_STACKVal().push(new mellano.oms.infra.IlMessage(388));
                return ErrorCode.errorCN;
            }
            newOAIDs.add(mellano.oms.ocs.CreateOrderInternal.newOrderAction(order, newOrderActionType, item).getOrderUnitIdVal());
        }
        return ErrorCode.successCN;
    }

    private List<String> newOAIDs;

    public List<String> getNewOAIDs() {
        return newOAIDs;
    }

    private OmOrder order;

    public void setOrder(OmOrder arg0) {
        order = arg0;
    }
}
