// Stand-in for the host platform's CancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.IllegalEntityStateException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.EntityLockedException;
import com.mellano.cih.services.order.lib.CancelOrderInput;
import com.mellano.cih.services.order.lib.CancelOrderOutput;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.Orders;
import com.mellano.cih.services.orderaction.lib.CancelOrderActionData;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;

public class CancelOrderService extends CihStatelessServiceBase {
    public CancelOrderService() {
    }

    private CancelOrderOutput cancelOrderOutput;

    public CancelOrderOutput getCancelOrderOutput() {
        return cancelOrderOutput;
    }

    private List cancelledOAs;

    public List getCancelledOAs() {
        return cancelledOAs;
    }

    private CancelOrderInput cancelOrderInput;

    /**
     * Cancels the input's order actions that the host holds: each gets status CA; the output lists their orders, each
     * with its status, cancelled (CA) once none of its order actions is left uncancelled. An order action the host does
     * not hold fails the request (an EntityKeyNotFoundException naming it).
     */
    protected ErrorCode executeImpl() {
        cancelledOAs = new ArrayList();
        List<OmOrder> cancelledOrders = new ArrayList<>();
        if (cancelOrderInput != null && cancelOrderInput.getOrderActionsToCancel() != null)
            for (CancelOrderActionData data : cancelOrderInput.getOrderActionsToCancel()) {
                OmOrderAction oa = OmOrderUnit.getOrderActionByUnitId(data.getOrderActionRef().getOrderActionID().getOrderActionID());
                if (oa == null) throw new com.mellano.cih.exception.EntityKeyNotFoundException("order action " + data.getOrderActionRef().getOrderActionID().getOrderActionID());
                oa.setOrderActionStatusVal(OrderActionStatusTP.CA);
                cancelledOAs.add(oa);
                OmOrder order = oa.getorder();
                if (order != null && order.getOrderUnitIdVal() != null && cancelledOrders.stream().noneMatch(o -> o.getOrderUnitIdVal().equals(order.getOrderUnitIdVal())))
                    cancelledOrders.add(order);
            }
        List<Orders> orders = new ArrayList<>();
        for (OmOrder order : cancelledOrders) {
            if (order.getOMORDER_ACTION_CHILDs().stream().allMatch(oa -> ((OmOrderAction) oa).getOrderActionStatusVal() == OrderActionStatusTP.CA))
                order.setOrderStatusVal(OrderStatusTP.CA);
            OrderID id = new OrderID();
            id.setOrderID(order.getOrderUnitIdVal());
            Orders listed = new Orders();
            listed.setOrderID(id);
            mellano.epi.host.Fields.set(listed, "orderStatus", order.getOrderStatusVal());
            orders.add(listed);
        }
        cancelOrderOutput = new CancelOrderOutput();
        cancelOrderOutput.setOrders(orders.toArray(new Orders[0]));
        return ErrorCode.successCN;
    }

    protected Object outputMapping() {
        return cancelOrderOutput;
    }

    public void setCancelOrderInput(CancelOrderInput arg0) throws CihBaseException, IllegalEntityStateException, InvalidUsageException, EntityLockedException {
        cancelOrderInput = arg0;
    }

}
