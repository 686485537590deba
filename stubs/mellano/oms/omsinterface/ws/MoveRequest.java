// Stand-in for the host platform's MoveRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MoveRequest {
    private Object delegate;

    public Object _getDelegateMoveRequest() {
        return delegate;
    }
}
