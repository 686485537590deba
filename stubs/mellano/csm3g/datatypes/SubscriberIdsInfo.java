// Stand-in for the host platform's SubscriberIdsInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberIdsInfo {
    private Object subscriberId;
    public SubscriberIdsInfo() {
    }

    public void completeNotAssignedData() {
    }

    public SubscriberIdInfo getSubscriberId() {
        return (SubscriberIdInfo) subscriberId;
    }

    public void setSubscriberId(Object arg0) {
        subscriberId = arg0;
    }
}
