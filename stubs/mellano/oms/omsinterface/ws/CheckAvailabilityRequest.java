// Stand-in for the host platform's CheckAvailabilityRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckAvailabilityRequest {
    public Object _getDelegateCheckAvailabilityRequest() {
        return null;
    }
}
