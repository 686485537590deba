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
    }

    public void setPrevSubscriberIdInfo(SubscriberIdsInfo arg0) {
    }

    public void setSubscriberOffersChanges(OffersComparisonInfo[] arg0) {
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

    public boolean isNewSubscriberIdInfoNull() {
        return false;
    }

    public boolean isSubscriberOffersChangesNull() {
        return false;
    }

    public boolean isSubscriberOffersChangesUnAssigned() {
        return false;
    }
}
