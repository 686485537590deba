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
    private BillingChargeDistribution allOCs;
    public LoadConfiguration loadConfiguration;

    public OrderActionChargesDistribution() {
    }

    public void apply() {
    }

    public <T extends BillingChargeDistribution> T getAllOCs() {
        return (T) (Object) allOCs;
    }

    private BillingChargeDistribution defaultUCBillingChargeDistribution;

    public BillingChargeDistribution getDefaultUCBillingChargeDistribution() {
        return defaultUCBillingChargeDistribution;
    }

    private BillingChargeDistribution fictitiousForPrimaryPayer;

    public BillingChargeDistribution getFictitiousForPrimaryPayer() {
        return fictitiousForPrimaryPayer;
    }

    private OmOrderAction orderAction;

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    private BillingChargeDistribution primaryPricePlanBillingChargeDistribution;

    public BillingChargeDistribution getPrimaryPricePlanBillingChargeDistribution() {
        return primaryPricePlanBillingChargeDistribution;
    }

    private HashMap recurringCharges;

    public HashMap getRecurringCharges() {
        return recurringCharges;
    }

    /** The price plans of the order action's main item that the order action acts on, under the order action's id. */
    protected void getRelevantPricePlans(HashMap<String, OrderActionChargesDistribution.RelevantPricePlansWithDelegate> arg0, List<ApPricePlan> arg1) {
        if (orderAction == null || orderAction.getAPITEM_RELVal() == null) return;
        RelevantPricePlansWithDelegate relevant = new RelevantPricePlansWithDelegate();
        relevant.pricePlans = new java.util.ArrayList();
        for (Object pricePlan : orderAction.getAPITEM_RELVal().getAllPricePlans(null))
            if (orderAction.getOrderUnitIdVal() != null && orderAction.getOrderUnitIdVal().equals(((mellano.oms.apcore.ApItem) pricePlan).getOrderActionIdVal()))
                relevant.pricePlans.add(pricePlan);
        arg0.put(orderAction.getOrderUnitIdVal(), relevant);
    }

    private Map ussageCharges;

    public Map getUssageCharges() {
        return ussageCharges;
    }

    /**
     * The distribution is of the order action, whose configuration (the factory's LoadConfiguration) is loaded: its main
     * item under its offer, of its type and customer; then the order action's relevant price plans are collected.
     */
    protected void init(OmOrderAction arg0, List arg1) {
        orderAction = arg0;
        loadConfiguration = mellano.epi.host.Instances.create(LoadConfiguration.class);
        loadConfiguration.setOrderAction(arg0);
        loadConfiguration.setOrder(arg0.getorder());
        loadConfiguration.setOaType(arg0.getOrderTypeNameVal());
        if (arg0.getAPITEM_RELVal() != null) loadConfiguration.setProduct2OfferRelaiton(arg0.getAPITEM_RELVal().getRootRelationVal());
        loadConfiguration.setCustomer(mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(arg0.getCustomerIdVal()));
        loadConfiguration.execute();
        getRelevantPricePlans(new HashMap<>(), arg1);
    }

    /** The distribution fields ordered for each of the order action's price plans (arg2, by its id), under its catalog item id. */
    public HashMap mapDistributionFieldsByCID(List arg0, ApTech arg1, HashMap<String, DistributionFields> arg2) {
        HashMap byCID = new HashMap();
        if (arg0 != null && arg2 != null)
            for (Object each : arg0) {
                ApPricePlan pricePlan = (ApPricePlan) each;
                if (arg2.get(pricePlan.getAPIdVal()) != null) byCID.put(pricePlan.getCatalogItemIdVal(), arg2.get(pricePlan.getAPIdVal()));
            }
        return byCID;
    }

    /**
     * The order action's charges (one-time, its price plans', usage) that stay unresolved: each resolves against the
     * charges of the same paying purpose of the order actions distributed (arg0).
     */
    public List resolveAndGetInvalidCharges(HashMap arg0) {
        List invalid = new java.util.ArrayList();
        for (BillingChargeDistribution charge : charges()) {
            List<BillingChargeDistribution> equivalent = new java.util.ArrayList<>();
            if (arg0 != null)
                for (Object each : arg0.values())
                    for (BillingChargeDistribution other : ((OrderActionChargesDistribution) each).charges())
                        if (java.util.Objects.equals(other.getType(), charge.getType())) equivalent.add(other);
            if (!charge.validateAndResolve(this, equivalent, false)) invalid.add(charge);
        }
        return invalid;
    }

    /** The distributions of the order action's charges. */
    List<BillingChargeDistribution> charges() {
        List<BillingChargeDistribution> charges = new java.util.ArrayList<>();
        if (allOCs != null) charges.add(allOCs);
        if (primaryPricePlanBillingChargeDistribution != null) charges.add(primaryPricePlanBillingChargeDistribution);
        if (recurringCharges != null) charges.addAll(recurringCharges.values());
        if (ussageCharges != null) charges.addAll(ussageCharges.values());
        return charges;
    }

    public void setAllOCs(BillingChargeDistribution arg0) {
        allOCs = arg0;
    }

    public static class RelevantPricePlansWithDelegate {
        private Collection pricePlans;

        public Collection getPricePlans() {
            return pricePlans;
        }
    }
}
