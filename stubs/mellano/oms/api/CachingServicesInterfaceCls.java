// Stand-in for the host platform's CachingServicesInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public class CachingServicesInterfaceCls implements CachingServicesInterfaceEx {

    public Object getBasicProductDefinition(Object arg0, Context arg1) {
        return null;
    }

    public Object getDomainsInfo(Object arg0, Context arg1) {
        return null;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }
}
