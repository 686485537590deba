// Stand-in for the host platform's ReceiveSubscriberOwnership; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReceiveSubscriberOwnership {
    public ReceiveSubscriberOwnership() {
    }

    public ReceiveSubscriberOwnershipRequest getReceiveSubscriberOwnershipRequest() {
        return null;
    }

    public void setReceiveSubscriberOwnershipResponse(ReceiveSubscriberOwnershipResponse arg0) {
    }
}
