// Stand-in for the host platform's ChangeRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeRequest {
    private mellano.oms.omsinterface.ChangeRequest delegate;

    public mellano.oms.omsinterface.ChangeRequest _getDelegateChangeRequest() {
        return delegate;
    }
}
