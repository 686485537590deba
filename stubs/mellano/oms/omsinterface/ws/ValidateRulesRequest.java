// Stand-in for the host platform's ValidateRulesRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ValidateRulesRequest {
    public Object _getDelegateValidateRulesRequest() {
        return null;
    }
}
