// Stand-in for the host platform's ReceiveSubscriberOwnership; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReceiveSubscriberOwnership {
    public ReceiveSubscriberOwnership() {
    }

    private ReceiveSubscriberOwnershipRequest receiveSubscriberOwnershipRequest;

    public ReceiveSubscriberOwnershipRequest getReceiveSubscriberOwnershipRequest() {
        return receiveSubscriberOwnershipRequest;
    }

    private ReceiveSubscriberOwnershipResponse receiveSubscriberOwnershipResponse;

    public void setReceiveSubscriberOwnershipResponse(ReceiveSubscriberOwnershipResponse arg0) {
        receiveSubscriberOwnershipResponse = arg0;
    }
}
