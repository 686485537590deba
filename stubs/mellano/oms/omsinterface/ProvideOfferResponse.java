// Stand-in for the host platform's ProvideOfferResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ProvideOfferResponse extends IcsBaseResponse {
}
