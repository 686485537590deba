// Stand-in for the host platform's ChangeOwnershipResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeOwnershipResponse {
    private final Object delegate;

    public ChangeOwnershipResponse(Object arg0) {
        delegate = arg0;
    }
}
