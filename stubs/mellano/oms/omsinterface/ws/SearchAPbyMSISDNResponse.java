// Stand-in for the host platform's SearchAPbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SearchAPbyMSISDNResponse {
    private final Object delegate;

    public SearchAPbyMSISDNResponse(Object arg0) {
        delegate = arg0;
    }
}
