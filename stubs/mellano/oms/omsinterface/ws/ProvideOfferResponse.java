// Stand-in for the host platform's ProvideOfferResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ProvideOfferResponse {
    private final Object delegate;

    public ProvideOfferResponse(mellano.oms.omsinterface.ProvideOfferResponse arg0) {
        delegate = arg0;
    }
}
