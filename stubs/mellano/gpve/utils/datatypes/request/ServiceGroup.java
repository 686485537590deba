// Synthetic stand-in (no named type could be inferred) for results of mellano.gpve.utils.datatypes.request.ActivationOrderType.getServiceGroup(...); derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import java.util.List;

public class ServiceGroup {
    private Object mainComponent;

    public Object getMainComponent() {
        return mainComponent;
    }

    private List<ServiceType> service;

    public List<ServiceType> getService() {
        return service;
    }
}
