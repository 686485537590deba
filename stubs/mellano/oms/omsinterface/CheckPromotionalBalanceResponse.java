// Stand-in for the host platform's CheckPromotionalBalanceResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class CheckPromotionalBalanceResponse {
    public CheckPromotionalBalanceResponse() {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }

    public void setPromotionalBalance(TypedCollection arg0) {
    }
}
