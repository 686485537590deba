// Stand-in for the host platform's HLFServicesCreateSubscriberOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.SubscriberIdsInfo;

public class HLFServicesCreateSubscriberOutputInfo {

    private SubscriberIdsInfo subscriberIdsInfo;
    public HLFServicesCreateSubscriberOutputInfo() {
    }

    public void completeNotAssignedData() {
    }

    public void setSubscriberIdsInfo(SubscriberIdsInfo arg0) {
        this.subscriberIdsInfo = arg0;
    }

    public void setUnAssignedAll() {
    }

    public SubscriberIdsInfo getSubscriberIdsInfo() {
        return subscriberIdsInfo;
    }

    private boolean subscriberIdsInfoNull;

    public boolean isSubscriberIdsInfoNull() {
        return subscriberIdsInfoNull;
    }
}
