// Stand-in for the host platform's HLFServicesMoveSubscriberOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.OffersComparisonInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;

public class HLFServicesMoveSubscriberOutputInfo {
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
}
