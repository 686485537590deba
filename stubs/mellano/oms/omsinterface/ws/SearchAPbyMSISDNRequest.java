// Stand-in for the host platform's SearchAPbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SearchAPbyMSISDNRequest {
    public Object _getDelegateSearchAPbyMSISDNRequest() {
        return null;
    }
}
