// Synthetic stand-in (no named type could be inferred) for results of mellano.gpve.utils.datatypes.request.ActivationOrderType.getServiceGroup(...); derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import java.util.List;

public class ServiceGroup {
    public Object getMainComponent() {
        return null;
    }

    public List<ServiceType> getService() {
        return null;
    }
}
