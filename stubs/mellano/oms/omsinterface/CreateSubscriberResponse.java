// Stand-in for the host platform's CreateSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CreateSubscriberResponse {
    public CreateSubscriberResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }

    private Subscriber subscriber;

    public void setSubscriber(Subscriber arg0) {
        subscriber = arg0;
    }
}
