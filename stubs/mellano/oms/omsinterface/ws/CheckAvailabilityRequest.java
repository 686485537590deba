// Stand-in for the host platform's CheckAvailabilityRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckAvailabilityRequest {
    private Object delegate;

    public Object _getDelegateCheckAvailabilityRequest() {
        return delegate;
    }
}
