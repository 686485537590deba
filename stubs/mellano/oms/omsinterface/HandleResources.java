// Stand-in for the host platform's HandleResources; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleResources {
    private Object hostHandleResourcesResponse;
    public HandleResources() {
    }

    public HandleResourcesRequest getHandleResourcesRequest() {
        return null;
    }

    public HandleResourcesResponse getHandleResourcesResponse() {
        return (HandleResourcesResponse) (Object) hostHandleResourcesResponse;
    }

    public void setHandleResourcesResponse(Object arg0) {
        hostHandleResourcesResponse = arg0;
    }
}
