// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.rmconnector.RMServices.getResourceManagerStatus(...); derived from this project's calls.
package mellano.oms.rmconnector;

import mellano.oms.omsinterface.ResourceManagerStatus;

public class ResourceManagerStatusResult extends ResourceManagerStatus {
    private String message;

    public void setmessage(String arg0) {
        message = arg0;
    }
}
