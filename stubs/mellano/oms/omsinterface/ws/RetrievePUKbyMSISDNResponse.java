// Stand-in for the host platform's RetrievePUKbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrievePUKbyMSISDNResponse {
    private final Object delegate;

    public RetrievePUKbyMSISDNResponse(Object arg0) {
        delegate = arg0;
    }
}
