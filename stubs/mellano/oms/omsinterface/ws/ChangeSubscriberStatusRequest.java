// Stand-in for the host platform's ChangeSubscriberStatusRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeSubscriberStatusRequest {
    private mellano.oms.omsinterface.ChangeSubscriberStatusRequest delegate;

    public mellano.oms.omsinterface.ChangeSubscriberStatusRequest _getDelegateChangeSubscriberStatusRequest() {
        return delegate;
    }
}
