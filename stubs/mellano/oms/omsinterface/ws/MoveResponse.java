// Stand-in for the host platform's MoveResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MoveResponse {
    public MoveResponse(Object arg0) {
    }
}
