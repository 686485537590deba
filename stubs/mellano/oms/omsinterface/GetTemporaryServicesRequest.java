// Stand-in for the host platform's GetTemporaryServicesRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetTemporaryServicesRequest {
    private String mSISDN;

    public String getMSISDN() {
        return mSISDN;
    }
}
