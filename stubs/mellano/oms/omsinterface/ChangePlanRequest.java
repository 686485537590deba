// Stand-in for the host platform's ChangePlanRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangePlanRequest {
    private String subscriberIdentifier;

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    private String newPlanCaption;

    public String getnewPlanCaption() {
        return newPlanCaption;
    }

    private String oldPlanCaption;

    public String getoldPlanCaption() {
        return oldPlanCaption;
    }
}
