// Stand-in for the host platform's SearchAPbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class SearchAPbyMSISDNRequest {
    private String mSISDN;

    public String getMSISDN() {
        return mSISDN;
    }
}
