// Stand-in for the host platform's ChangeResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeResponse {
    public ChangeResponse(mellano.oms.omsinterface.ChangeResponse arg0) {
    }
}
