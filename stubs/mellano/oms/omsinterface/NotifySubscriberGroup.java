// Stand-in for the host platform's NotifySubscriberGroup; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifySubscriberGroup {
    public NotifySubscriberGroup() {
    }

    public NotifySubscriberGroupRequest getNotifySubscriberGroupRequest() {
        return null;
    }

    public void setNotifySubscriberGroupResponse(NotifySubscriberGroupResponse arg0) {
    }
}
