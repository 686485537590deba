// Stand-in for the host platform's UpdateSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class UpdateSubscriber {
    private UpdateSubscriberRequest updateSubscriberRequest;

    public UpdateSubscriber() {
    }

    public UpdateSubscriberRequest getUpdateSubscriberRequest() {
        return updateSubscriberRequest;
    }

    public void setUpdateSubscriberRequest(UpdateSubscriberRequest arg0) {
        updateSubscriberRequest = arg0;
    }

    private UpdateSubscriberResponse updateSubscriberResponse;

    public void setUpdateSubscriberResponse(UpdateSubscriberResponse arg0) {
        updateSubscriberResponse = arg0;
    }
}
