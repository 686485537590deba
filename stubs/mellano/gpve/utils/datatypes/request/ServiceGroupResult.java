// Synthetic stand-in (no named type could be inferred) for results of mellano.gpve.utils.datatypes.request.ActivationOrder.getServiceGroup(...); derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import java.util.List;

public class ServiceGroupResult {
    private List service;

    public List getService() {
        return service;
    }
}
