// Stand-in for the host platform's ApPricePlan; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.domains.PricePlanLevelTP;
import mellano.oms.pc.PcPricePlan;

public class ApPricePlan extends ApItem implements RuleAuxMethodsInterface {
    private String billingIDVal;

    public String getBillingIDVal() {
        return billingIDVal;
    }

    private List eventGroups;

    public List getEventGroups() {
        return eventGroups;
    }

    private PcPricePlan pcPricePlans;

    public PcPricePlan getPcPricePlans() {
        return pcPricePlans;
    }

    private PricePlanLevelTP.PricePlanLevel pricePlanLevelVal;

    public PricePlanLevelTP.PricePlanLevel getPricePlanLevelVal() {
        return pricePlanLevelVal;
    }

    /**
     * Null for every attribute name in this stub.
     */
    public Object getRelAttribute(String arg0) {
        return null;
    }

    public String getbillingID() {
        return billingIDVal;
    }

    /**
     * Does nothing in this stub.
     */
    public void initCatalogItemWithLastPCVersion() {
    }

    private boolean beingRemoved;

    public boolean isBeingRemoved() {
        return beingRemoved;
    }

    private boolean thisOrParentsNotSelected;

    public boolean isThisOrParentsNotSelected() {
        return thisOrParentsNotSelected;
    }

    public void setOrderActionIdVal(String arg0) {
        orderActionIdVal = arg0;
    }

    public void setbillingID(String arg0) {
        billingIDVal = arg0;
    }
}
