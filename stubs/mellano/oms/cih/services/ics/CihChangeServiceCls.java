// Stand-in for the host platform's CihChangeServiceCls; derived from this project's calls.
package mellano.oms.cih.services.ics;

import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.omsinterface.OrderActionRequest;

public class CihChangeServiceCls {
    public CihChangeServiceCls() {
    }

    private List orderActionRequestElements;

    public List getOrderActionRequestElements() {
        return orderActionRequestElements;
    }

    public CihChangeServiceCls_getProduct getProduct(OrderActionRequest arg0) {
        return null;
    }

    protected ErrorCode validateRequest() {
        return ErrorCode.successCN;
    }
}
