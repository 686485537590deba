// Stand-in for the host platform's MoveRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MoveRequest {
    public Object _getDelegateMoveRequest() {
        return null;
    }
}
