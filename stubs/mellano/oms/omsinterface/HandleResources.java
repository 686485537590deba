// Stand-in for the host platform's HandleResources; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleResources {
    private Object handleResourcesResponse;
    public HandleResources() {
    }

    private HandleResourcesRequest handleResourcesRequest;

    public HandleResourcesRequest getHandleResourcesRequest() {
        return handleResourcesRequest;
    }

    public HandleResourcesResponse getHandleResourcesResponse() {
        return (HandleResourcesResponse) handleResourcesResponse;
    }

    public void setHandleResourcesResponse(Object arg0) {
        handleResourcesResponse = arg0;
    }
}
