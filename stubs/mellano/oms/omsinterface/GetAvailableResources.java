// Stand-in for the host platform's GetAvailableResources; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailableResources {
    private Object hostGetAvailableResourcesResponse;
    public GetAvailableResources() {
    }

    private GetAvailableResourcesRequest getAvailableResourcesRequest;

    public GetAvailableResourcesRequest getGetAvailableResourcesRequest() {
        return getAvailableResourcesRequest;
    }

    public GetAvailableResourcesResponse getGetAvailableResourcesResponse() {
        return (GetAvailableResourcesResponse) (Object) hostGetAvailableResourcesResponse;
    }

    public void setGetAvailableResourcesResponse(Object arg0) {
        hostGetAvailableResourcesResponse = arg0;
    }
}
