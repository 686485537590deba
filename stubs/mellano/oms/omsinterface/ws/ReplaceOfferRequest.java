// Stand-in for the host platform's ReplaceOfferRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReplaceOfferRequest {
    private mellano.oms.omsinterface.ReplaceOfferRequest delegate;

    public mellano.oms.omsinterface.ReplaceOfferRequest _getDelegateReplaceOfferRequest() {
        return delegate;
    }
}
