// Stand-in for the host platform's GetCycleInfoRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCycleInfoRequest {
    private Object getCycleInfoRequestInfo;

    public Object getGetCycleInfoRequestInfo() {
        return getCycleInfoRequestInfo;
    }
}
