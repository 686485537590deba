// Stand-in for the host platform's CachingServicesInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetBasicProductDefinitionRequest;
import mellano.oms.omsinterface.GetBasicProductDefinitionResponse;
import mellano.oms.omsinterface.GetDomainsInfoRequest;
import mellano.oms.omsinterface.GetDomainsInfoResponse;

public interface CachingServicesInterfaceEx {
    GetBasicProductDefinitionResponse getBasicProductDefinition(GetBasicProductDefinitionRequest arg0, Context arg1);
    GetDomainsInfoResponse getDomainsInfo(GetDomainsInfoRequest arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
}
