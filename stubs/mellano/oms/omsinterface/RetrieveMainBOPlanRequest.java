// Stand-in for the host platform's RetrieveMainBOPlanRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class RetrieveMainBOPlanRequest {
    public String getMSISDN() {
        return null;
    }

    public String getOffer_ID() {
        return null;
    }
}
