// Stand-in for the host platform's TrackingAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import mellano.oms.infra.IlSession;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetAssignedProductListRequest;
import mellano.oms.omsinterface.GetAssignedProductListResponse;
import mellano.oms.omsinterface.GetOrderListRequest;
import mellano.oms.omsinterface.GetOrderListResponse;

public class TrackingAPIsInterfaceCls {
    public Object ejbContext;

    public TrackingAPIsInterfaceCls() {
    }

    public GetAssignedProductListResponse getAssignedProductList(GetAssignedProductListRequest arg0, Context arg1) {
        return null;
    }

    public GetOrderListResponse getOrderList(GetOrderListRequest arg0, Context arg1) {
        return null;
    }

    public void setParametersToSession(IlSession arg0, Context arg1) {
    }
}
