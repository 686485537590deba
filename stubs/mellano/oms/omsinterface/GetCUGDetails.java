// Stand-in for the host platform's GetCUGDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCUGDetails {
    public GetCUGDetails() {
    }

    public GetCUGDetailsRequest getGetCUGDetailsRequest() {
        return null;
    }

    public void setGetCUGDetailsResponse(GetCUGDetailsResponse arg0) {
    }
}
