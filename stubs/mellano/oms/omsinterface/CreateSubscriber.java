// Stand-in for the host platform's CreateSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class CreateSubscriber {
    public CreateSubscriber() {
    }

    public CreateSubscriberRequest getCreateSubscriberRequest() {
        return null;
    }

    public void setCreateSubscriberResponse(CreateSubscriberResponse arg0) {
    }
}
