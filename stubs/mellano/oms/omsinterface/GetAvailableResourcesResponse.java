// Stand-in for the host platform's GetAvailableResourcesResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.rmconnector.ResourceManagerStatusResult;

public class GetAvailableResourcesResponse {
    public GetAvailableResourcesResponse() {
    }

    public void putElement(String arg0, ResourceManagerStatusResult arg1) {
    }
}
