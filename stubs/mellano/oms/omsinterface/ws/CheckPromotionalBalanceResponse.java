// Stand-in for the host platform's CheckPromotionalBalanceResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckPromotionalBalanceResponse {
    private final Object delegate;

    public CheckPromotionalBalanceResponse(Object arg0) {
        delegate = arg0;
    }
}
