// Stand-in for the host platform's RetrievePUKbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrievePUKbyMSISDNResponse {
    public RetrievePUKbyMSISDNResponse() {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }

    public void setMSISDN(String arg0) {
    }

    public void setPUK(String arg0) {
    }
}
