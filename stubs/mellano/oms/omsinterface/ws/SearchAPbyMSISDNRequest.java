// Stand-in for the host platform's SearchAPbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SearchAPbyMSISDNRequest {
    private mellano.oms.omsinterface.SearchAPbyMSISDNRequest delegate;

    public mellano.oms.omsinterface.SearchAPbyMSISDNRequest _getDelegateSearchAPbyMSISDNRequest() {
        return delegate;
    }
}
