// Stand-in for the host platform's AssignedProductInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public class AssignedProductInterfaceCls implements AssignedProductInterfaceEx {

    public Object createAssignedProduct(Object arg0, Context arg1) {
        return null;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }

    public Object updateAssignedProduct(Object arg0, Context arg1) {
        return null;
    }
}
