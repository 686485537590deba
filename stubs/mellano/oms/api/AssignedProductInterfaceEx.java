// Stand-in for the host platform's AssignedProductInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public interface AssignedProductInterfaceEx {
    Object createAssignedProduct(Object arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
    Object updateAssignedProduct(Object arg0, Context arg1);
}
