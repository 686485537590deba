// Stand-in for the host platform's GetAvailableResources; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailableResources {
    private Object getAvailableResourcesResponse;
    public GetAvailableResources() {
    }

    private GetAvailableResourcesRequest getAvailableResourcesRequest;

    public GetAvailableResourcesRequest getGetAvailableResourcesRequest() {
        return getAvailableResourcesRequest;
    }

    public GetAvailableResourcesResponse getGetAvailableResourcesResponse() {
        return (GetAvailableResourcesResponse) getAvailableResourcesResponse;
    }

    public void setGetAvailableResourcesResponse(Object arg0) {
        getAvailableResourcesResponse = arg0;
    }
}
