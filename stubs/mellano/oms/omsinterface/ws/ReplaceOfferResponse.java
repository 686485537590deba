// Stand-in for the host platform's ReplaceOfferResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReplaceOfferResponse {
    public ReplaceOfferResponse(Object arg0) {
    }
}
