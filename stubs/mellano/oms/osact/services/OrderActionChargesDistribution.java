// Stand-in for the host platform's OrderActionChargesDistribution; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;

public class OrderActionChargesDistribution {
    private BillingChargeDistribution hostAllOCs;
    public LoadConfiguration loadConfiguration;

    public OrderActionChargesDistribution() {
    }

    public void apply() {
    }

    public <T extends BillingChargeDistribution> T getAllOCs() {
        return (T) (Object) hostAllOCs;
    }

    public BillingChargeDistribution getDefaultUCBillingChargeDistribution() {
        return null;
    }

    public BillingChargeDistribution getFictitiousForPrimaryPayer() {
        return null;
    }

    public <T extends OmOrderAction> T getOrderAction() {
        return null;
    }

    public BillingChargeDistribution getPrimaryPricePlanBillingChargeDistribution() {
        return null;
    }

    public HashMap getRecurringCharges() {
        return null;
    }

    protected void getRelevantPricePlans(HashMap<String, OrderActionChargesDistribution.RelevantPricePlansWithDelegate> arg0, List<ApPricePlan> arg1) {
    }

    public Map getUssageCharges() {
        return null;
    }

    protected void init(OmOrderAction arg0, List arg1) {
    }

    public HashMap mapDistributionFieldsByCID(List arg0, ApTech arg1, HashMap<String, DistributionFields> arg2) {
        return null;
    }

    public List resolveAndGetInvalidCharges(HashMap arg0) {
        return null;
    }

    public void setAllOCs(BillingChargeDistribution arg0) {
        hostAllOCs = arg0;
    }

    public static class RelevantPricePlansWithDelegate {
        public Collection getPricePlans() {
            return null;
        }
    }
}
