// Stand-in for the host platform's RetrievePUKbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrievePUKbyMSISDNRequest {
    public Object _getDelegateRetrievePUKbyMSISDNRequest() {
        return null;
    }
}
