// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.SignInActivity.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;

public class SignInActivity_getOrderAction {
    private RuleAuxMethodsInterface aPITEM_RELVal;

    public <T extends RuleAuxMethodsInterface> T getAPITEM_RELVal() {
        return (T) aPITEM_RELVal;
    }

    private String salesChannelVal;

    public String getSalesChannelVal() {
        return salesChannelVal;
    }
}
