// Stand-in for the host platform's ApPricePlan; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.domains.PricePlanLevelTP;
import mellano.oms.pc.PcPricePlan;

public class ApPricePlan extends ApItem implements RuleAuxMethodsInterface {
    private String billingID;

    public String getBillingIDVal() {
        return null;
    }

    public List getEventGroups() {
        return null;
    }

    public PcPricePlan getPcPricePlans() {
        return null;
    }

    public PricePlanLevelTP.PricePlanLevel getPricePlanLevelVal() {
        return null;
    }

    public Object getRelAttribute(String arg0) {
        return null;
    }

    public String getbillingID() {
        return billingID;
    }

    public void initCatalogItemWithLastPCVersion() {
    }

    public boolean isBeingRemoved() {
        return false;
    }

    public boolean isThisOrParentsNotSelected() {
        return false;
    }

    public void setOrderActionIdVal(String arg0) {
    }

    public void setbillingID(String arg0) {
        billingID = arg0;
    }
}
