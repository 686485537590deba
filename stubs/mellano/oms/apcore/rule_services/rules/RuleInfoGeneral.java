// Stand-in for the host platform's RuleInfoGeneral; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.ArrayList;

public class RuleInfoGeneral {
    public static RuleInfoExp getRuleInfoExp() {
        return null;
    }

    private Object activityName;

    public void setActivityName(Object arg0) {
        activityName = arg0;
    }

    private ArrayList ruleInfoExpList;

    public void setRuleInfoExpList(ArrayList arg0) {
        ruleInfoExpList = arg0;
    }

    private Object ruleType;

    public void setRuleType(Object arg0) {
        ruleType = arg0;
    }
}
