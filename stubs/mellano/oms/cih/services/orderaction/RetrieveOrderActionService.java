// Stand-in for the host platform's RetrieveOrderActionService; derived from this project's calls.
package mellano.oms.cih.services.orderaction;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.datatypes.InvalidEntity;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderaction.lib.RetrieveOrderActionInput;
import com.mellano.cih.services.orderaction.lib.RetrieveOrderActionOutput;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

/**
 * Retrieves the stored order actions of the input's ids (each in a helper; an id not found is an invalid entity and
 * named in the message) and gives each as its type, dates and external reference.
 */
public class RetrieveOrderActionService extends CihStatelessServiceBase {
    private String hostMessage = "";
    public RetrieveOrderActionService() {
    }

    private RetrieveOrderActionInput retrieveOrderActionInput;

    public void setRetrieveOrderActionInput(RetrieveOrderActionInput arg0) {
        retrieveOrderActionInput = arg0;
    }

    protected ErrorCode executeImpl() {
        for (OrderActionID id : retrieveOrderActionInput.getOrderActionIDs()) {
            OmOrderAction oa = OmOrderAction.findOrderActionByID(id.getOrderActionID());
            if (oa != null) {
                retrieveOrderActionHelperList.add(new RetrieveOrderActionHelper(oa));
                continue;
            }
            InvalidEntity invalid = new InvalidEntity();
            invalid.setInvalidEntityType("OrderAction");
            invalid.setInvalidEntityID(id.getOrderActionID());
            invalidEntityList.add(invalid);
            setMessage("".equals(hostMessage) ? id.getOrderActionID() : hostMessage + ", " + id.getOrderActionID());
        }
        return invalidEntityList.isEmpty() ? ErrorCode.successCN : ErrorCode.warningCN;
    }

    private final java.util.List<InvalidEntity> invalidEntityList = new java.util.ArrayList<>();

    public java.util.List<InvalidEntity> getInvalidEntityList() {
        return invalidEntityList;
    }

    public Object getMessage() {
        return (Object) hostMessage;
    }

    private final java.util.List<RetrieveOrderActionHelper> retrieveOrderActionHelperList = new java.util.ArrayList<>();

    public java.util.List<RetrieveOrderActionHelper> getRetrieveOrderActionHelperList() {
        return retrieveOrderActionHelperList;
    }

    protected Object outputMapping() {
        List<OrderAction> found = new ArrayList<>();
        for (RetrieveOrderActionHelper helper : retrieveOrderActionHelperList) {
            OmOrderAction oa = helper.getOmOrderAction();
            OrderActionDetails details = new OrderActionDetails();
            if (oa.getOrderTypeNameVal() != null) details.setActionType(new OrderActionTypeRVT(oa.getOrderTypeNameVal().getCode()));
            details.setDueDate(oa.getDueDateVal());
            details.setServiceRequireDate(oa.getServiceRequiredDateVal());
            details.setExternalOrderActionID(oa.getExtReferenceNumVal());
            OrderAction orderAction = new OrderAction();
            orderAction.setOrderActionDetails(details);
            found.add(orderAction);
        }
        RetrieveOrderActionOutput output = new RetrieveOrderActionOutput();
        output.setOrderActions(found.toArray(new OrderAction[0]));
        output.setInvalidEntities(invalidEntityList.toArray(new InvalidEntity[0]));
        return output;
    }

    public void setMessage(String arg0) {
        hostMessage = arg0;
    }
}
