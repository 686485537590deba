// Stand-in for the host platform's TrackingAPIsInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public class TrackingAPIsInterfaceEx {
    public Object getAssignedProductList(Object arg0, Context arg1) {
        return null;
    }

    public Object getAvailableActions(Object arg0, Context arg1) {
        return null;
    }

    public Object getOrderDetails(Object arg0, Context arg1) {
        return null;
    }

    public Object getOrderList(Object arg0, Context arg1) {
        return null;
    }

    public Object getProductByDate(Object arg0, Context arg1) {
        return null;
    }

    public void setSessionContext(SessionContext arg0) {
    }
}
