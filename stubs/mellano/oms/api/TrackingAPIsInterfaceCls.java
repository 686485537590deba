// Stand-in for the host platform's TrackingAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.infra.IlSession;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetAssignedProductListRequest;
import mellano.oms.omsinterface.GetAssignedProductListResponse;
import mellano.oms.omsinterface.GetOrderListRequest;
import mellano.oms.omsinterface.GetOrderListResponse;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;

public class TrackingAPIsInterfaceCls implements TrackingAPIsInterfaceEx {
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

    public Object getAvailableActions(Object arg0, Context arg1) {
        return null;
    }

    public Object getOrderDetails(Object arg0, Context arg1) {
        return null;
    }

    public GetProductByDateResponse getProductByDate(GetProductByDateRequest arg0, Context arg1) {
        return null;
    }

    public void setSessionContext(SessionContext arg0) {
        ejbContext = arg0;
    }
}
