// Stand-in for the host platform's CheckPromotionalBalanceResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckPromotionalBalanceResponse {
    public CheckPromotionalBalanceResponse(Object arg0) {
    }
}
