// Stand-in for the host platform's AddFNFserviceResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class AddFNFserviceResponse {
    private final Object delegate;

    public AddFNFserviceResponse(Object arg0) {
        delegate = arg0;
    }
}
