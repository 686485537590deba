// Stand-in for the host platform's RetrievePUKbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrievePUKbyMSISDNRequest {
    public mellano.oms.omsinterface.RetrievePUKbyMSISDNRequest _getDelegateRetrievePUKbyMSISDNRequest() {
        return null;
    }
}
