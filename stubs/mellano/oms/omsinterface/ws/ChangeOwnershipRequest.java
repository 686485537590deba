// Stand-in for the host platform's ChangeOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeOwnershipRequest {
    private mellano.oms.omsinterface.ChangeOwnershipRequest delegate;

    public mellano.oms.omsinterface.ChangeOwnershipRequest _getDelegateChangeOwnershipRequest() {
        return delegate;
    }
}
