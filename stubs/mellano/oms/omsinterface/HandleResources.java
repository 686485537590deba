// Stand-in for the host platform's HandleResources; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleResources {
    public HandleResources() {
    }

    public HandleResourcesRequest getHandleResourcesRequest() {
        return null;
    }

    public HandleResourcesResponse getHandleResourcesResponse() {
        return null;
    }

    public void setHandleResourcesResponse(Object arg0) {
    }
}
