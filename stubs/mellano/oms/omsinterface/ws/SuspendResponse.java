// Stand-in for the host platform's SuspendResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SuspendResponse {
    private final Object delegate;

    public SuspendResponse(mellano.oms.omsinterface.SuspendResponse arg0) {
        delegate = arg0;
    }
}
