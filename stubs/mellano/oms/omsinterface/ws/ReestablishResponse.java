// Stand-in for the host platform's ReestablishResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReestablishResponse {
    private final Object delegate;

    public ReestablishResponse(mellano.oms.omsinterface.ReestablishResponse arg0) {
        delegate = arg0;
    }
}
