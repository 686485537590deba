// Stand-in for the host platform's ProvideOfferRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ProvideOfferRequest {
    public Object _getDelegateProvideOfferRequest() {
        return null;
    }
}
