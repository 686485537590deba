// Stand-in for the host platform's ApPricePlanExtended; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;

public class ApPricePlanExtended extends ApPricePlan implements RuleAuxMethodsInterface {
    public LogResult log = new LogResult();

    public ApPricePlanExtended() {
    }

    public List getAssignedPayersByStatus(APStatusTP.APStatus arg0) {
        return null;
    }

    private Object itemStatus;

    public Object getitemStatus() {
        return itemStatus;
    }

    public ErrorCode setDomItem(ApItem arg0) {
        return null;
    }
}
