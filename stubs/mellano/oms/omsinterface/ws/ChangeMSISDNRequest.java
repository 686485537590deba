// Stand-in for the host platform's ChangeMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeMSISDNRequest {
    private mellano.oms.omsinterface.ChangeMSISDNRequest delegate;

    public mellano.oms.omsinterface.ChangeMSISDNRequest _getDelegateChangeMSISDNRequest() {
        return delegate;
    }
}
