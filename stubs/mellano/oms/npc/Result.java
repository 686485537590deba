// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.CheckRules.getResult(...); derived from this project's calls.
package mellano.oms.npc;

import java.util.Collection;

public class Result {
    private Collection ruleMessage;

    public Result(Collection ruleMessage) {
        this.ruleMessage = ruleMessage;
    }

    public Collection getRuleMessage() {
        return ruleMessage;
    }
}
