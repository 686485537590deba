// Stand-in for the host platform's ReadQuotationInfoResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ReadQuotationInfoResponse {
    public ReadQuotationInfoResponse() {
    }

    private TypedCollection chargeInfo;

    public void setChargeInfo(TypedCollection arg0) {
        chargeInfo = arg0;
    }

    private TypedCollection deposit;

    public void setDeposit(TypedCollection arg0) {
        deposit = arg0;
    }

    private TypedCollection descriptiveDiscount;

    public void setDescriptiveDiscount(TypedCollection arg0) {
        descriptiveDiscount = arg0;
    }

    private TypedCollection orderAction;

    public void setOrderAction(TypedCollection arg0) {
        orderAction = arg0;
    }

    private TypedCollection pricePlan;

    public void setPricePlan(TypedCollection arg0) {
        pricePlan = arg0;
    }
}
