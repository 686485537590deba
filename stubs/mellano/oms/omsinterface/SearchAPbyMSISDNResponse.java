// Stand-in for the host platform's SearchAPbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class SearchAPbyMSISDNResponse {

    private String iCCID;

    public void setICCID(String arg0) {
        iCCID = arg0;
    }

    private String iMEI;

    public void setIMEI(String arg0) {
        iMEI = arg0;
    }

    private String mSISDN;

    public void setMSISDN(String arg0) {
        mSISDN = arg0;
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}
