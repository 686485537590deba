// Stand-in for the host platform's BillingChargeDistribution; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.osmediation.MlPayer;

public class BillingChargeDistribution {
    private Object item;
    private String chargeToID;
    private Object chargeToName;
    private Object chargeToType;
    private List relatedItems;
    private Object totalOC;
    private Object type;

    public BillingChargeDistribution() {
    }

    public ErrorCode apply() {
        return null;
    }

    /** A distribution (the factory's) of the order action's charges for that purpose, charged to the payer given. */
    public static <T extends BillingChargeDistribution> T createBillingChargeDistribution(Object arg0, OrderActionChargesDistribution arg1, PayingPurposeTP.PayingPurpose arg2, DistributionFields arg3, int arg4, boolean arg5) {
        BillingChargeDistribution distribution = mellano.epi.host.Instances.create(BillingChargeDistribution.class);
        distribution.orderActionChargesDistribution = arg1;
        distribution.type = arg2;
        if (arg0 instanceof MlPayer) distribution.populatePayer((MlPayer) arg0);
        return (T) distribution;
    }

    private Object accountID;

    public Object getAccountID() {
        return accountID;
    }

    private Object accountName;

    public Object getAccountName() {
        return accountName;
    }

    public ApPayerReference getAssignedPayerByPurpose(ApItem arg0, Object arg1) {
        return null;
    }

    protected ApPayerReference getAssignedPayerByPurpose(ApItem arg0, PayingPurposeTP.PayingPurpose arg1) {
        return null;
    }

    public String getChargeToID() {
        return chargeToID;
    }

    public Object getChargeToName() {
        return chargeToName;
    }

    public Object getChargeToType() {
        return chargeToType;
    }

    private Object description;

    public Object getDescription() {
        return description;
    }

    /** The item whose charges are distributed: a price plan, or a deposit. */
    public ApItem getItem() {
        return (ApItem) item;
    }

    private OrderActionChargesDistribution orderActionChargesDistribution;

    public <T extends OrderActionChargesDistribution> T getOrderActionChargesDistribution() {
        return (T) orderActionChargesDistribution;
    }

    private Object paymentCategory;

    public Object getPaymentCategory() {
        return paymentCategory;
    }

    public List getRelatedItems() {
        return relatedItems;
    }

    private Object taxTotalOC;

    public Object getTaxTotalOC() {
        return taxTotalOC;
    }

    public Object getTotalOC() {
        return totalOC;
    }

    private Object totalRC;

    public Object getTotalRC() {
        return totalRC;
    }

    public Object getType() {
        return type;
    }

    /** The charges go to the payer's account. */
    public void populatePayer(MlPayer arg0) {
        chargeToID = arg0.getBanVal();
    }

    public void setChargeToID(String arg0) {
        chargeToID = arg0;
    }

    public void setChargeToName(Object arg0) {
        chargeToName = arg0;
    }

    public void setChargeToType(Object arg0) {
        chargeToType = arg0;
    }

    public void setItem(Object arg0) {
        item = arg0;
    }

    public void setRelatedItems(List arg0) {
        relatedItems = arg0;
    }

    public void setTaxTotalOC(double arg0) {
        taxTotalOC = arg0;
    }

    public void setTotalOC(Object arg0) {
        totalOC = arg0;
    }

    public void setType(Object arg0) {
        type = arg0;
    }

    /**
     * Valid when the distribution names the account its charges go to; one that names none takes the account of the
     * first of its equivalent charges that names one.
     */
    public boolean validateAndResolve(OrderActionChargesDistribution arg0, List<BillingChargeDistribution> arg1, boolean arg2) {
        if (chargeToID == null && arg1 != null)
            for (BillingChargeDistribution equivalent : arg1)
                if (equivalent != this && equivalent.getChargeToID() != null) {
                    chargeToID = equivalent.getChargeToID();
                    break;
                }
        return chargeToID != null;
    }
}
