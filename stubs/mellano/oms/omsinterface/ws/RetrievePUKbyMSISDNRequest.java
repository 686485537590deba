// Stand-in for the host platform's RetrievePUKbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrievePUKbyMSISDNRequest {
    private mellano.oms.omsinterface.RetrievePUKbyMSISDNRequest delegate;

    public mellano.oms.omsinterface.RetrievePUKbyMSISDNRequest _getDelegateRetrievePUKbyMSISDNRequest() {
        return delegate;
    }
}
