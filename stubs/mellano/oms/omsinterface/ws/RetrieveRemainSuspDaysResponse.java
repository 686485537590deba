// Stand-in for the host platform's RetrieveRemainSuspDaysResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrieveRemainSuspDaysResponse {
    private final Object delegate;

    public RetrieveRemainSuspDaysResponse(Object arg0) {
        delegate = arg0;
    }
}
