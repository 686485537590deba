// Stand-in for the host platform's SubscriberServicesRenewCancelledSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;

public class SubscriberServicesRenewCancelledSubscriberInputInfo {
    private SubscriberGeneralInfo subscriberGeneralInfo;

    private SrvAgrInfo[] offersToAdd;

    public SrvAgrInfo[] getOffersToAdd() {
        return offersToAdd;
    }

    public SubscriberGeneralInfo getSubscriberGeneralInfo() {
        return subscriberGeneralInfo;
    }

    private Object subscriberIdInfo;

    public Object getSubscriberIdInfo() {
        return subscriberIdInfo;
    }

    private Object chargeDistributionDetailsInfo;

    public void setChargeDistributionDetailsInfo(Object arg0) {
        chargeDistributionDetailsInfo = arg0;
    }

    public void setSubscriberGeneralInfo(SubscriberGeneralInfo arg0) {
        subscriberGeneralInfo = arg0;
    }
}
