// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.rule_services.rules.RuleTreeNode.getMainItemVal(...); derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

public class MainItemVal {
    private ItemVal itemVal;

    public ItemVal getItemVal() {
        return itemVal;
    }
}
