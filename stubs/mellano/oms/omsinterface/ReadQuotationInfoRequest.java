// Stand-in for the host platform's ReadQuotationInfoRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.oms.osmediation.BillingInterface_ReadQuotationInfoInput_getCustomer;

public class ReadQuotationInfoRequest {
    public ReadQuotationInfoRequest() {
    }

    public void setBillingInfo(Object arg0) {
    }

    public void setChargeInfo(TypedCollection arg0) {
    }

    public void setCustomer(BillingInterface_ReadQuotationInfoInput_getCustomer arg0) {
    }

    public void setOrderAction(OrderAction arg0) {
    }

    public void setPricePlan(TypedCollection arg0) {
    }

    public void setSubscriber(Subscriber arg0) {
    }
}
