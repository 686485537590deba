// Stand-in for the host platform's NotifySubscriberGroup; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifySubscriberGroup {
    public NotifySubscriberGroup() {
    }

    private NotifySubscriberGroupRequest notifySubscriberGroupRequest;

    public NotifySubscriberGroupRequest getNotifySubscriberGroupRequest() {
        return notifySubscriberGroupRequest;
    }

    private NotifySubscriberGroupResponse notifySubscriberGroupResponse;

    public void setNotifySubscriberGroupResponse(NotifySubscriberGroupResponse arg0) {
        notifySubscriberGroupResponse = arg0;
    }
}
