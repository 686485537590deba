/*
 * Declares an affiliate rule-method interface that adds no members.
 */
package mellano.oms.affiliate.apcore.rule_services.rules;

public interface RuleAuxMethodsInterfaceAffiliate extends RuleMethodsInterfaceAffiliate  {

	};
