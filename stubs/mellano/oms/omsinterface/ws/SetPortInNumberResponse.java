// Stand-in for the host platform's SetPortInNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SetPortInNumberResponse {
    private final Object delegate;

    public SetPortInNumberResponse(mellano.oms.omsinterface.SetPortInNumberResponse arg0) {
        delegate = arg0;
    }
}
