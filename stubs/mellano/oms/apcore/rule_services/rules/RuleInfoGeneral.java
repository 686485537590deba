// Stand-in for the host platform's RuleInfoGeneral; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.ArrayList;

public class RuleInfoGeneral {
    public static RuleInfoExp getRuleInfoExp() {
        return null;
    }

    public void setActivityName(Object arg0) {
    }

    public void setRuleInfoExpList(ArrayList arg0) {
    }

    public void setRuleType(Object arg0) {
    }
}
