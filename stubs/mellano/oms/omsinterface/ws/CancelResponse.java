// Stand-in for the host platform's CancelResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CancelResponse {
    private final Object delegate;

    public CancelResponse(mellano.oms.omsinterface.CancelResponse arg0) {
        delegate = arg0;
    }
}
