// Stand-in for the host platform's ReadQuotationInfoResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ReadQuotationInfoResponse {
    public ReadQuotationInfoResponse() {
    }

    public void setChargeInfo(TypedCollection arg0) {
    }

    public void setDeposit(TypedCollection arg0) {
    }

    public void setDescriptiveDiscount(TypedCollection arg0) {
    }

    public void setOrderAction(TypedCollection arg0) {
    }

    public void setPricePlan(TypedCollection arg0) {
    }
}
