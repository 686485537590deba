// Stand-in for the host platform's ReplaceOfferResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReplaceOfferResponse {
}
