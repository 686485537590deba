// Stand-in for the host platform's CheckPromotionalBalanceResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class CheckPromotionalBalanceResponse {
    public CheckPromotionalBalanceResponse() {
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    private TypedCollection promotionalBalance;

    public void setPromotionalBalance(TypedCollection arg0) {
        promotionalBalance = arg0;
    }
}
