// Stand-in for the host platform's SetPortInNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SetPortInNumberRequest {
    private mellano.oms.omsinterface.SetPortInNumberRequest delegate;

    public mellano.oms.omsinterface.SetPortInNumberRequest _getDelegateSetPortInNumberRequest() {
        return delegate;
    }
}
