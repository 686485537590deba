// Stand-in for the host platform's UpdateFNFNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateFNFNumberResponse {
    private final Object delegate;

    public UpdateFNFNumberResponse(Object arg0) {
        delegate = arg0;
    }
}
