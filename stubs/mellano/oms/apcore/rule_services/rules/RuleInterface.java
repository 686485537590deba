// Stand-in for the host platform's RuleInterface; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import mellano.oms.apbiz.ApPricePlan;

public class RuleInterface extends ApPricePlan implements RuleAuxMethodsInterface {
}
