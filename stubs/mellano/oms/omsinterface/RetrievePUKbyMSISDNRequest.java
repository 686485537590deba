// Stand-in for the host platform's RetrievePUKbyMSISDNRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrievePUKbyMSISDNRequest {
    private String mSISDN;

    public String getMSISDN() {
        return mSISDN;
    }
}
