// Stand-in for the host platform's ReplaceOfferResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReplaceOfferResponse {
    private final Object delegate;

    public ReplaceOfferResponse(Object arg0) {
        delegate = arg0;
    }
}
