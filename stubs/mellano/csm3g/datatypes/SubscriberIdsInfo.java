// Stand-in for the host platform's SubscriberIdsInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberIdsInfo {
    private Object hostSubscriberId;
    public SubscriberIdsInfo() {
    }

    public void completeNotAssignedData() {
    }

    public SubscriberIdInfo getSubscriberId() {
        return (SubscriberIdInfo) (Object) hostSubscriberId;
    }

    public void setSubscriberId(Object arg0) {
        hostSubscriberId = arg0;
    }
}
