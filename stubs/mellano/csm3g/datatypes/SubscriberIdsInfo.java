// Stand-in for the host platform's SubscriberIdsInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberIdsInfo {
    public SubscriberIdsInfo() {
    }

    public void completeNotAssignedData() {
    }

    public SubscriberIdInfo getSubscriberId() {
        return null;
    }

    public void setSubscriberId(Object arg0) {
    }
}
