// Stand-in for the host platform's GetCycleInfoResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCycleInfoResponse {
    public GetCycleInfoResponse() {
    }

    public void setGetCycleInfoResponseInfo(GetCycleInfoResponseInfo arg0) {
    }
}
