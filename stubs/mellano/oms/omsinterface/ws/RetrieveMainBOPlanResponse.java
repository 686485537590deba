// Stand-in for the host platform's RetrieveMainBOPlanResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrieveMainBOPlanResponse {
    private final Object delegate;

    public RetrieveMainBOPlanResponse(Object arg0) {
        delegate = arg0;
    }
}
