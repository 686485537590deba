// Stand-in for the host platform's MoveRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MoveRequest {
    private mellano.oms.omsinterface.MoveRequest delegate;

    public mellano.oms.omsinterface.MoveRequest _getDelegateMoveRequest() {
        return delegate;
    }
}
