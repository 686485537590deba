// Stand-in for the host platform's CheckPromotionalBalanceRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckPromotionalBalanceRequest {
    private mellano.oms.omsinterface.CheckPromotionalBalanceRequest delegate;

    public mellano.oms.omsinterface.CheckPromotionalBalanceRequest _getDelegateCheckPromotionalBalanceRequest() {
        return delegate;
    }
}
