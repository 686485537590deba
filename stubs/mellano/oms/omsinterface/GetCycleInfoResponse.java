// Stand-in for the host platform's GetCycleInfoResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCycleInfoResponse {
    public GetCycleInfoResponse() {
    }

    private GetCycleInfoResponseInfo getCycleInfoResponseInfo;

    public void setGetCycleInfoResponseInfo(GetCycleInfoResponseInfo arg0) {
        getCycleInfoResponseInfo = arg0;
    }
}
