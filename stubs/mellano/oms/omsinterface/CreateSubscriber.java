// Stand-in for the host platform's CreateSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class CreateSubscriber {
    public CreateSubscriber() {
    }

    private CreateSubscriberRequest createSubscriberRequest;

    public CreateSubscriberRequest getCreateSubscriberRequest() {
        return createSubscriberRequest;
    }

    private CreateSubscriberResponse createSubscriberResponse;

    public void setCreateSubscriberResponse(CreateSubscriberResponse arg0) {
        createSubscriberResponse = arg0;
    }
}
