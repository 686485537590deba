// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetResourceDetails.getGetResourceDetailsRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.rm3g.interfaces.datatypes.RMEntityIdInfo;

public class GetResourceDetailsRequest {
    private RMEntityIdInfo rMEntityIdInfo;

    public RMEntityIdInfo getRMEntityIdInfo() {
        return rMEntityIdInfo;
    }
}
