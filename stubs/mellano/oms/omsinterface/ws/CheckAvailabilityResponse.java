// Stand-in for the host platform's CheckAvailabilityResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckAvailabilityResponse {
    private final Object delegate;

    public CheckAvailabilityResponse(Object arg0) {
        delegate = arg0;
    }
}
