// Stand-in for the host platform's AmendResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class AmendResponse {
    private final Object delegate;

    public AmendResponse(mellano.oms.omsinterface.AmendResponse arg0) {
        delegate = arg0;
    }
}
