// Stand-in for the host platform's RetrieveMainBOPlanRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrieveMainBOPlanRequest {
    private String mSISDN;

    public String getMSISDN() {
        return mSISDN;
    }

    private String offer_ID;

    public String getOffer_ID() {
        return offer_ID;
    }
}
