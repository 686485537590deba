// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.rule_services.rules.RuleTreeNode.getPricePlanNode(...); derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

public class PricePlanNode {
    private String substatus;
    public Object getsubstatus() {
        return substatus;
    }

    private Object action;

    public void setaction(Object arg0) {
        action = arg0;
    }

    public void setsubstatus(String arg0) {
        substatus = arg0;
    }
}
