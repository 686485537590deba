// Stand-in for the host platform's ImplementedDistributionChannel; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.rvt.PaymentCategory;
import com.mellano.cih.services.customeraccount.lib.DistributionChannelId;

public class ImplementedDistributionChannel {
    private boolean immediatePaymentDoneX1;

    public ImplementedDistributionChannel() {
    }

    public boolean getImmediatePaymentDoneX1() {
        return immediatePaymentDoneX1;
    }

    public boolean isImmediatePaymentDoneX1() {
        return immediatePaymentDoneX1;
    }

    private DistributionChannelId distributionChannelID;

    public DistributionChannelId getDistributionChannelID() {
        return distributionChannelID;
    }

    public void setDistributionChannelID(DistributionChannelId arg0) {
        distributionChannelID = arg0;
    }

    public void setImmediatePaymentDoneX1(boolean arg0) {
        immediatePaymentDoneX1 = arg0;
    }

    private PaymentCategory paymentCategory;

    public void setPaymentCategory(PaymentCategory arg0) {
        paymentCategory = arg0;
    }
}
