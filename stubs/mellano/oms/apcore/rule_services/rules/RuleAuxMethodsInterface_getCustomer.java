// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface.getCustomer(...); derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

public class RuleAuxMethodsInterface_getCustomer {
}
