// Stand-in for the host platform's CihChangeServiceCls; derived from this project's calls.
package mellano.oms.cih.services.ics;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.omsinterface.OrderActionRequest;

public class CihChangeServiceCls {
    public CihChangeServiceCls() {
    }

    private List orderActionRequestElements;

    public List getOrderActionRequestElements() {
        return orderActionRequestElements;
    }

    public void setOrderActionRequestElements(List arg0) {
        orderActionRequestElements = arg0;
    }

    /** The stored assigned product the request's product names by its id. */
    public ApItem getProduct(OrderActionRequest arg0) {
        return CihCeaseServiceCls.product(arg0);
    }

    protected ErrorCode validateRequest() {
        return ErrorCode.successCN;
    }

    /** The ICS change: the request is validated; the order is the ICS interface's work. */
    public ErrorCode execute() {
        return validateRequest();
    }
}
