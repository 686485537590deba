// Stand-in for the host platform's SearchAPbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class SearchAPbyMSISDNResponse {

    public void setICCID(String arg0) {
    }

    public void setIMEI(String arg0) {
    }

    public void setMSISDN(String arg0) {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }
}
