// Stand-in for the host platform's ProvideOfferRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ProvideOfferRequest {
    private mellano.oms.omsinterface.ProvideOfferRequest delegate;

    public mellano.oms.omsinterface.ProvideOfferRequest _getDelegateProvideOfferRequest() {
        return delegate;
    }
}
