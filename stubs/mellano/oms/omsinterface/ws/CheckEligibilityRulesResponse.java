// Stand-in for the host platform's CheckEligibilityRulesResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckEligibilityRulesResponse {
    private final Object delegate;

    public CheckEligibilityRulesResponse(Object arg0) {
        delegate = arg0;
    }
}
