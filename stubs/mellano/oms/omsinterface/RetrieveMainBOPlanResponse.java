// Stand-in for the host platform's RetrieveMainBOPlanResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrieveMainBOPlanResponse {

    private String mSISDN;

    public void setMSISDN(String arg0) {
        mSISDN = arg0;
    }

    private String mainBOPlan;

    public void setMainBOPlan(String arg0) {
        mainBOPlan = arg0;
    }

    private String offer_ID;

    public void setOffer_ID(String arg0) {
        offer_ID = arg0;
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}
