// Stand-in for the host platform's CeasePortOutResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CeasePortOutResponse {
    private final Object delegate;

    public CeasePortOutResponse(Object arg0) {
        delegate = arg0;
    }
}
