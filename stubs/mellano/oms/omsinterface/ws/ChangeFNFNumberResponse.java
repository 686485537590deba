// Stand-in for the host platform's ChangeFNFNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeFNFNumberResponse {
    private final Object delegate;

    public ChangeFNFNumberResponse(Object arg0) {
        delegate = arg0;
    }
}
