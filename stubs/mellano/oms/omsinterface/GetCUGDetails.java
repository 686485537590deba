// Stand-in for the host platform's GetCUGDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCUGDetails {
    public GetCUGDetails() {
    }

    private GetCUGDetailsRequest getCUGDetailsRequest;

    public GetCUGDetailsRequest getGetCUGDetailsRequest() {
        return getCUGDetailsRequest;
    }

    private GetCUGDetailsResponse getCUGDetailsResponse;

    public void setGetCUGDetailsResponse(GetCUGDetailsResponse arg0) {
        getCUGDetailsResponse = arg0;
    }
}
