// Stand-in for the host platform's GetCycleInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCycleInfo {
    public GetCycleInfo() {
    }

    private GetCycleInfoRequest getCycleInfoRequest;

    public GetCycleInfoRequest getGetCycleInfoRequest() {
        return getCycleInfoRequest;
    }

    private GetCycleInfoResponse getCycleInfoResponse;

    public void setGetCycleInfoResponse(GetCycleInfoResponse arg0) {
        getCycleInfoResponse = arg0;
    }
}
