// Stand-in for the host platform's RetrieveRemainSuspDaysRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrieveRemainSuspDaysRequest {
    public Object _getDelegateRetrieveRemainSuspDaysRequest() {
        return null;
    }
}
