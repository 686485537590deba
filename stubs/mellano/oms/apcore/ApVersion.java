// Stand-in for the host platform's ApVersion; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.util.params.ListHolder;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public class ApVersion extends ApPricePlan implements RuleAuxMethodsInterface {
    public static ApVersion _itemStatus;

    public ApVersion() {
    }

    public ApVersion changeItemStatusInConfiguration(APStatusTP.APStatus arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public ErrorCode doCreateValueChange(String arg0) {
        return null;
    }

    public ApItem getContextMainItem() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public PreviousVersionHeaderWithProposals getPreviousVersionHeaderWithProposals() {
        return null;
    }

    public static void getRequestedStatuses(ListHolder arg0) {
    }

    public boolean isItem() {
        return false;
    }

    public void removeItem(APStatusTP.APStatus arg0, ErrorCodeHolder arg1) {
    }

    public ErrorCode reviveVersion() {
        return null;
    }

    public boolean shouldChangeStatusDueSalability(OmOrderAction arg0) {
        return false;
    }
}
