// Stand-in for the host platform's RuleInterface; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

public interface RuleInterface extends RuleAuxMethodsInterface {
    default <T extends RuleAuxMethodsInterface> T getSubordinateItemExt() {
        return null;
    }
}
