// Stand-in for the host platform's PPCInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public interface PPCInterfaceEx {
    void setSessionContext(SessionContext arg0);
    Object validateRules(Object arg0, Context arg1);
}
