// Stand-in for the host platform's ChangeSubscriberStatusResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeSubscriberStatusResponse {
    private final Object delegate;

    public ChangeSubscriberStatusResponse(Object arg0) {
        delegate = arg0;
    }
}
