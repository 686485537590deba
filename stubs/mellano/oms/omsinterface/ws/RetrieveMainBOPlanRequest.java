// Stand-in for the host platform's RetrieveMainBOPlanRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrieveMainBOPlanRequest {
    private mellano.oms.omsinterface.RetrieveMainBOPlanRequest delegate;

    public mellano.oms.omsinterface.RetrieveMainBOPlanRequest _getDelegateRetrieveMainBOPlanRequest() {
        return delegate;
    }
}
