// Stand-in for the host platform's SearchAPbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SearchAPbyMSISDNResponse {
    public SearchAPbyMSISDNResponse(Object arg0) {
    }
}
