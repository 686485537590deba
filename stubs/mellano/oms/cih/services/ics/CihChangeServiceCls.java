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

    /** The stored product that the request's dynamic product names (its AP id). */
    public ApItem getProduct(OrderActionRequest arg0) {
        if (arg0.getProduct() == null || arg0.getProduct().getDynamicProduct() == null) return null;
        return mellano.epi.host.Store.first(ApItem.class, arg0.getProduct().getDynamicProduct().getAPID(), "getAPIdVal");
    }

    protected ErrorCode validateRequest() {
        return ErrorCode.successCN;
    }
}
