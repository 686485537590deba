// Stand-in for the host platform's GetAvailableResources; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailableResources {
    public GetAvailableResources() {
    }

    public GetAvailableResourcesRequest getGetAvailableResourcesRequest() {
        return null;
    }

    public GetAvailableResourcesResponse getGetAvailableResourcesResponse() {
        return null;
    }

    public void setGetAvailableResourcesResponse(Object arg0) {
    }
}
