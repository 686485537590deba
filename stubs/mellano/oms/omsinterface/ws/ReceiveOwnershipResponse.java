// Stand-in for the host platform's ReceiveOwnershipResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReceiveOwnershipResponse {
    private final Object delegate;

    public ReceiveOwnershipResponse(mellano.oms.omsinterface.ReceiveOwnershipResponse arg0) {
        delegate = arg0;
    }
}
