// Stand-in for the host platform's ChangeResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeResponse {
    private final Object delegate;

    public ChangeResponse(mellano.oms.omsinterface.ChangeResponse arg0) {
        delegate = arg0;
    }
}
