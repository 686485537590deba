// Stand-in for the host platform's GetCycleInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCycleInfo {
    public GetCycleInfo() {
    }

    public GetCycleInfoRequest getGetCycleInfoRequest() {
        return null;
    }

    public void setGetCycleInfoResponse(GetCycleInfoResponse arg0) {
    }
}
