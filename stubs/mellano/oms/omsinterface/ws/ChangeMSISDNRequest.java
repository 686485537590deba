// Stand-in for the host platform's ChangeMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeMSISDNRequest {
    public mellano.oms.omsinterface.ChangeMSISDNRequest _getDelegateChangeMSISDNRequest() {
        return null;
    }
}
