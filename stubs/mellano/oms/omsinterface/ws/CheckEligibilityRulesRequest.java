// Stand-in for the host platform's CheckEligibilityRulesRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckEligibilityRulesRequest {
    private Object delegate;

    public Object _getDelegateCheckEligibilityRulesRequest() {
        return delegate;
    }
}
