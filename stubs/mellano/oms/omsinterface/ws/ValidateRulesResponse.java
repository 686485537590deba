// Stand-in for the host platform's ValidateRulesResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ValidateRulesResponse {
    private final Object delegate;

    public ValidateRulesResponse(Object arg0) {
        delegate = arg0;
    }
}
