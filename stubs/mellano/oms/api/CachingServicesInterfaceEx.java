// Stand-in for the host platform's CachingServicesInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public interface CachingServicesInterfaceEx {
    Object getBasicProductDefinition(Object arg0, Context arg1);
    Object getDomainsInfo(Object arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
}
