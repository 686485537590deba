// Stand-in for the host platform's ChangeMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeMSISDNResponse {
    private final Object delegate;

    public ChangeMSISDNResponse(Object arg0) {
        delegate = arg0;
    }
}
