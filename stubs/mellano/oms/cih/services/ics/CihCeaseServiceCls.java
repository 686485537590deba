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

    public ApItem getProduct(OrderActionRequest arg0) {
        return null;
    }

    protected ErrorCode validateRequest() {
        return ErrorCode.successCN;
    }
}
