// Stand-in for the host platform's PPCInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public class PPCInterfaceCls implements PPCInterfaceEx {

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }

    public Object validateRules(Object arg0, Context arg1) {
        return null;
    }
}
