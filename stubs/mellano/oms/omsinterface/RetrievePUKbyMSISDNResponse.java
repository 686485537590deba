// Stand-in for the host platform's RetrievePUKbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrievePUKbyMSISDNResponse {
    public RetrievePUKbyMSISDNResponse() {
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    private String mSISDN;

    public void setMSISDN(String arg0) {
        mSISDN = arg0;
    }

    private String pUK;

    public void setPUK(String arg0) {
        pUK = arg0;
    }
}
