// Stand-in for the host platform's RetrieveMainBOPlanResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrieveMainBOPlanResponse {

    public void setMSISDN(String arg0) {
    }

    public void setMainBOPlan(String arg0) {
    }

    public void setOffer_ID(String arg0) {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }
}
