// Stand-in for the host platform's PortOutResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PortOutResponse {
    private final Object delegate;

    public PortOutResponse(mellano.oms.omsinterface.PortOutResponse arg0) {
        delegate = arg0;
    }
}
