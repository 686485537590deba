// Stand-in for the host platform's MoveResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MoveResponse {
    private final Object delegate;

    public MoveResponse(mellano.oms.omsinterface.MoveResponse arg0) {
        delegate = arg0;
    }
}
