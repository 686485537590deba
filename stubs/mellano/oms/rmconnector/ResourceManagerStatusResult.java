// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.rmconnector.RMServices.getResourceManagerStatus(...); derived from this project's calls.
package mellano.oms.rmconnector;

import mellano.oms.omsinterface.ResourceManagerStatus;

public class ResourceManagerStatusResult extends ResourceManagerStatus {
    public void setmessage(String arg0) {
    }
}
