// Stand-in for the host platform's CachingServicesInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public class CachingServicesInterfaceEx {
    public Object getBasicProductDefinition(Object arg0, Context arg1) {
        return null;
    }

    public Object getDomainsInfo(Object arg0, Context arg1) {
        return null;
    }

    public void setSessionContext(SessionContext arg0) {
    }
}
