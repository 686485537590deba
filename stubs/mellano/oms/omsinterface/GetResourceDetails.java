// Stand-in for the host platform's GetResourceDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetResourceDetails {
    private GetResourceDetailsResponse getResourceDetailsResponse;

    public GetResourceDetails() {
    }

    private GetResourceDetailsRequest getResourceDetailsRequest;

    public GetResourceDetailsRequest getGetResourceDetailsRequest() {
        return getResourceDetailsRequest;
    }

    public GetResourceDetailsResponse getGetResourceDetailsResponse() {
        return getResourceDetailsResponse;
    }

    public void setGetResourceDetailsResponse(GetResourceDetailsResponse arg0) {
        getResourceDetailsResponse = arg0;
    }
}
