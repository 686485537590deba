// Stand-in for the host platform's ChangeMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeMSISDNResponse {
    public ChangeMSISDNResponse(Object arg0) {
    }
}
