// Stand-in for the host platform's RetrievePUKbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrievePUKbyMSISDNResponse {
    public RetrievePUKbyMSISDNResponse(Object arg0) {
    }
}
