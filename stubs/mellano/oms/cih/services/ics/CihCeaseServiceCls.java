// Stand-in for the host platform's CihCeaseServiceCls; derived from this project's calls.
package mellano.oms.cih.services.ics;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.omsinterface.OrderActionRequest;

public class CihCeaseServiceCls {
    public CihCeaseServiceCls() {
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
        return product(arg0);
    }

    /** The stored assigned product of the request's product id (null when the request names none or none is stored). */
    public static ApItem product(OrderActionRequest arg0) {
        if (arg0.getProduct() == null || arg0.getProduct().getDynamicProduct() == null) return null;
        return mellano.epi.host.Store.first(ApItem.class, arg0.getProduct().getDynamicProduct().getAPID(), "getAPIdVal");
    }

    protected ErrorCode validateRequest() {
        return ErrorCode.successCN;
    }

    /** The ICS cease: the request is validated; the order is the ICS interface's work. */
    public ErrorCode execute() {
        return validateRequest();
    }
}
