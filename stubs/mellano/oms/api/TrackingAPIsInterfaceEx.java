// Stand-in for the host platform's TrackingAPIsInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetAssignedProductListRequest;
import mellano.oms.omsinterface.GetAssignedProductListResponse;
import mellano.oms.omsinterface.GetAvailableActionsRequest;
import mellano.oms.omsinterface.GetAvailableActionsResponse;
import mellano.oms.omsinterface.GetOrderDetailsRequest;
import mellano.oms.omsinterface.GetOrderDetailsResponse;
import mellano.oms.omsinterface.GetOrderListRequest;
import mellano.oms.omsinterface.GetOrderListResponse;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;

public interface TrackingAPIsInterfaceEx {
    GetAssignedProductListResponse getAssignedProductList(GetAssignedProductListRequest arg0, Context arg1);
    GetAvailableActionsResponse getAvailableActions(GetAvailableActionsRequest arg0, Context arg1);
    GetOrderDetailsResponse getOrderDetails(GetOrderDetailsRequest arg0, Context arg1);
    GetOrderListResponse getOrderList(GetOrderListRequest arg0, Context arg1);
    GetProductByDateResponse getProductByDate(GetProductByDateRequest arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
}
