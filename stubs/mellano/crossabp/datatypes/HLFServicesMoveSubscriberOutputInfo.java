// Stand-in for the host platform's HLFServicesMoveSubscriberOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.OffersComparisonInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;

public class HLFServicesMoveSubscriberOutputInfo {

    private SubscriberIdsInfo newSubscriberIdInfo;
    private OffersComparisonInfo[] subscriberOffersChanges;
    public HLFServicesMoveSubscriberOutputInfo() {
    }

    public void completeNotAssignedData() {
    }

    public void setNewSubscriberIdInfo(SubscriberIdsInfo arg0) {
        this.newSubscriberIdInfo = arg0;
    }

    private SubscriberIdsInfo prevSubscriberIdInfo;

    public void setPrevSubscriberIdInfo(SubscriberIdsInfo arg0) {
        prevSubscriberIdInfo = arg0;
    }

    public void setSubscriberOffersChanges(OffersComparisonInfo[] arg0) {
        this.subscriberOffersChanges = arg0;
    }

    public void setSubscriberOffersChangesUnAssigned() {
    }

    public void setUnAssignedAll() {
    }

    public SubscriberIdsInfo getNewSubscriberIdInfo() {
        return newSubscriberIdInfo;
    }

    public OffersComparisonInfo[] getSubscriberOffersChanges() {
        return subscriberOffersChanges;
    }

    private boolean newSubscriberIdInfoNull;

    public boolean isNewSubscriberIdInfoNull() {
        return newSubscriberIdInfoNull;
    }

    private boolean subscriberOffersChangesNull;

    public boolean isSubscriberOffersChangesNull() {
        return subscriberOffersChangesNull;
    }

    private boolean subscriberOffersChangesUnAssigned;

    public boolean isSubscriberOffersChangesUnAssigned() {
        return subscriberOffersChangesUnAssigned;
    }
}
