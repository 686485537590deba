// Stand-in for the host platform's CihAssignedProductServiceCls; derived from this project's calls.
package mellano.oms.cih.services.ics;

import java.util.List;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.epi.util.TypedList;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.omsinterface.ReturnEquipmentRequest;

public class CihAssignedProductServiceCls extends CihStatelessServiceBase {
    public TypedList orderActionRequestElements;

    public CihAssignedProductServiceCls() {
    }

    private ReturnEquipmentRequest requestElement;

    public ReturnEquipmentRequest getRequestElement() {
        return requestElement;
    }

    public void setRequestElement(ReturnEquipmentRequest arg0) {
        requestElement = arg0;
    }

    public List getOrderActionRequestElements() {
        return orderActionRequestElements;
    }

    /** The action type of an order action whose request names none: the service's own (none here). */
    public ActionTypeTP.ActionType getDefaultActionType() {
        return null;
    }

    /**
     * The ICS phases of the request (it refuses nothing): its order action requests, the service's, each that names no
     * action type taking the service's default one.
     */
    protected ErrorCode executeImpl() {
        ActionTypeTP.ActionType type = getDefaultActionType();
        List requests = getOrderActionRequestElements();
        if (type != null && requests != null)
            for (Object each : requests) {
                mellano.oms.omsinterface.OrderActionRequest request = (mellano.oms.omsinterface.OrderActionRequest) each;
                if (request.getOrderAction() == null) request.setOrderAction(new mellano.oms.omsinterface.OrderAction());
                if (request.getOrderAction().getorderActionType() == null) request.getOrderAction().setorderActionType(type.getCode());
            }
        return ErrorCode.successCN;
    }
}
