// Stand-in for the host platform's SearchAPbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SearchAPbyMSISDNRequest {
    public mellano.oms.omsinterface.SearchAPbyMSISDNRequest _getDelegateSearchAPbyMSISDNRequest() {
        return null;
    }
}
