// Stand-in for the host platform's RetrieveRemainSuspDaysRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class RetrieveRemainSuspDaysRequest {
    private mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest delegate;

    public mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest _getDelegateRetrieveRemainSuspDaysRequest() {
        return delegate;
    }
}
