// Stand-in for the host platform's ValidateRulesRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ValidateRulesRequest {
    private Object delegate;

    public Object _getDelegateValidateRulesRequest() {
        return delegate;
    }
}
