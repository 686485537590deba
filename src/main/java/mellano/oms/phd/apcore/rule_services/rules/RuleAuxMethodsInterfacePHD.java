package mellano.oms.phd.apcore.rule_services.rules;

/**
 * The RuleAuxMethodsInterfacePHD interface declares common operations
 * with specific implementation for ApTech and RuleTreeNode classes. 
 */
public interface RuleAuxMethodsInterfacePHD extends RuleMethodsInterfacePHD
{
}
