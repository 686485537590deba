/*
 * Makes activation notification processing idempotent by skipping the superclass execution once
 * the activation response has been handled. The order ID in the response is used as an order
 * action unit ID. An inactive order action, or one whose first HandleActivationResponse assignment
 * is in state CO, counts as already handled.
 */
package mellano.oms.cust.services.activation;

import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.alcore.Query;
import mellano.oms.cust.infra.domains.AssignmentStateImplTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.services.activation.NotifyActivationOrderService;

public class NotifyActivationOrderServiceImpl extends NotifyActivationOrderService{

    @Override
    protected ErrorCode executeImpl()  throws Exception{
        // Returning successCN without calling super acknowledges a repeated notification without
        // processing it again.
        if (isHandleActivationResponseActivityCompleted()) {
            return ErrorCode.successCN;
        }
        return super.executeImpl();
    }

    /**
     * An inactive order action counts as completed; otherwise the first
     * HandleActivationResponse assignment must be in state CO.
     * 
     * @return true if the activation response was already handled
     */
    protected boolean isHandleActivationResponseActivityCompleted() {
        boolean isHandleActivationActivityCompleted = false;
        ListSetHolder oAssignmentHolder;
        Assignment assignment = null;
        String iOrderActionId = null;
        ErrorCode ercQ = null;
        OmOrderAction orderAction;
        boolean isActive; 

        // The order ID in the response is treated as the order action's unit ID for both the
        // lookup and the assignment query.
        iOrderActionId = getResponse().getOrderResponseX1().getOrderIdX1();
        orderAction = OmOrderAction.getOrderActionByUnitId(iOrderActionId);

        isActive = orderAction.isActiveOA();


        oAssignmentHolder = new ListSetHolder(); 

        if (isActive) {

            ercQ = Query.getAssignmentsByOAIdAndActivityName(iOrderActionId, Utils.strCast(DescTextTPImpl.ACTIVITY_DISP_NAME_HandleActivationResponse),
                                                             oAssignmentHolder);

            // A failed query or an empty result leaves assignment null, so the activity counts as
            // not completed and super.executeImpl runs. Only the first returned assignment is
            // examined.
            if (ercQ == ErrorCode.successCN && oAssignmentHolder.value != null && !oAssignmentHolder.value.isEmpty())
                assignment = (Assignment) oAssignmentHolder.value.get(0);

            if (assignment != null && AssignmentStateImplTP.CO == assignment.getAssignmentState())
                isHandleActivationActivityCompleted = true;
        } else {
            // For an inactive order action no query is made and the notification is treated as
            // already handled.
            isHandleActivationActivityCompleted = true;
        }
       
        return isHandleActivationActivityCompleted;
    }
}
