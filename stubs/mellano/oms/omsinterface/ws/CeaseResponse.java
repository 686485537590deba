// Stand-in for the host platform's CeaseResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CeaseResponse {
    private final Object delegate;

    public CeaseResponse(mellano.oms.omsinterface.CeaseResponse arg0) {
        delegate = arg0;
    }
}
