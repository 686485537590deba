// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.rule_services.rules.RuleInfoGeneral.getRuleInfoExp(...); derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.List;

public class RuleInfoExp {
    public void storePcRulesInformation(String arg0, Object arg1, List arg2) {
    }
}
