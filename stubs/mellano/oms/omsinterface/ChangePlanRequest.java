// Stand-in for the host platform's ChangePlanRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangePlanRequest {
    public String getsubscriberIdentifier() {
        return null;
    }

    public String getnewPlanCaption() {
        return null;
    }

    public String getoldPlanCaption() {
        return null;
    }
}
