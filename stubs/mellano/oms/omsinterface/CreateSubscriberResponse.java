// Stand-in for the host platform's CreateSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CreateSubscriberResponse {
    public CreateSubscriberResponse() {
    }

    public void setAcknowledgment(Acknowledgment arg0) {
    }

    public void setSubscriber(Subscriber arg0) {
    }
}
