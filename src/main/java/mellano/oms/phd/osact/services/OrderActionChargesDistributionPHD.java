package mellano.oms.phd.osact.services;

import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.DistributionFields;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Class OrderActionChargesDistributionPHD.
 */
public class OrderActionChargesDistributionPHD extends OrderActionChargesDistribution {

    /** immediatePaymentPPRelatedOCsMap contains <priceplan catalog id> --  BillingChargeDistributionPHD */
    private Map<String, BillingChargeDistributionPHD> immediatePaymentPPRelatedOCsMap = new HashMap<String, BillingChargeDistributionPHD>();

    /**
     * Gets the immediate payment pp related o cs map.
     * 
     * @return the immediatePaymentPPRelatedOC map
     */
    public Map<String, BillingChargeDistributionPHD> getImmediatePaymentPPRelatedOCsMap() {
        // Returns the live map, so changes made by callers alter what apply runs.
        return immediatePaymentPPRelatedOCsMap;
    }

    /**
     * Sets the immediate payment pp related o cs map.
     * 
     * @param immediatePaymentPPRelatedOCsMap
     *            the new immediate payment pp related o cs map
     */
    public void setImmediatePaymentPPRelatedOCsMap(final Map<String, BillingChargeDistributionPHD> immediatePaymentPPRelatedOCsMap) {
        // Must not be null, because processPricePlanForImmediatePayment and apply both use the map
        // directly.
        this.immediatePaymentPPRelatedOCsMap = immediatePaymentPPRelatedOCsMap;
    }

    /** The invoice id. */
    private long invoiceId = Long.MIN_VALUE + 1;
    
    /** The account id. */
    private long accountId = Long.MIN_VALUE + 1;
    
    /** The credit id. */
    private long creditId = Long.MIN_VALUE + 1;
    
    /** The amount. */
    private double amount = Double.NaN;
    
    /**
     * Gets the account id.
     * 
     * @return the account id
     */
    public long getAccountId() {
        // Until init copies them from the order action, the ids hold Long.MIN_VALUE + 1 and the
        // amount holds NaN. Test for these markers, not zero, and use Double.isNaN because NaN
        // never equals itself.
        return accountId;
    }

    /**
     * Sets the account id.
     * 
     * @param accountId
     *            the new account id
     */
    public void setAccountId(final long accountId) {
        this.accountId = accountId;
    }

    /**
     * Gets the amount.
     * 
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Sets the amount.
     * 
     * @param amount
     *            the new amount
     */
    public void setAmount(final double amount) {
        this.amount = amount;
    }

    /**
     * Gets the credit id.
     * 
     * @return the credit id
     */
    public long getCreditId() {
        return creditId;
    }

    /**
     * Sets the credit id.
     * 
     * @param creditId
     *            the new credit id
     */
    public void setCreditId(final long creditId) {
        this.creditId = creditId;
    }

    /**
     * Gets the invoice id.
     * 
     * @return the invoice id
     */
    public long getInvoiceId() {
        return invoiceId;
    }

    /**
     * Sets the invoice id.
     * 
     * @param invoiceId
     *            the new invoice id
     */
    public void setInvoiceId(final long invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * init - add tracking of Immediate Payment priceplan oc distribution
     * 
     * @param ooa the order action
     * @param poppa the order action price plans
     */
    protected void init(final OmOrderAction ooa, final List poppa) {
        // init this instance, create a map with planted distribution details from PP for later processing
        super.init(ooa, poppa);

        // following method process IP OCs which are assigned to TECH AP product and separates them into new
        // discount list
        processAllOCsForImmediatePayment(ooa);

        // Immediate Payment of PP
        BillingChargeDistribution bcd = getPrimaryPricePlanBillingChargeDistribution();
        // super.init must run first, because the all-OCs replacement and this price plan
        // processing read the distributions it built. The primary plan may be absent; recurring
        // plans are still processed.
        if (bcd != null)
            processPricePlanForImmediatePayment(bcd);

        final HashMap otherPPs = getRecurringCharges();

        Iterator ppIter;
        if (otherPPs != null) {
            ppIter = otherPPs.values().iterator();

            while (ppIter.hasNext()) {
                bcd = (BillingChargeDistribution) ppIter.next();
                processPricePlanForImmediatePayment(bcd);
            }
        }
        
        // now set the fields relevant to the det untill now set to default
        this.setAccountId(((OmOrderActionPHD) ooa).getAccountId());
        // Assumes the order action is an OmOrderActionPHD; any other type throws
        // ClassCastException after the IP map has already been filled.
        this.setInvoiceId(((OmOrderActionPHD) ooa).getInvoiceId());
        this.setCreditId(((OmOrderActionPHD) ooa).getCreditId());
        this.setAmount(((OmOrderActionPHD) ooa).getAmount());
    }

    /**
     * Process price plan for Immediate Payment.
     * 
     * @param bcd the price plan billing charge distribution
     */
    protected void processPricePlanForImmediatePayment(final BillingChargeDistribution bcd) {
        // first get already existing payer (if exists) which has ImmediatePayment as the
        // paying purpose
        // if it doesn't match, copy the distribution details so that
        // a new payer instance is created later
        final ApPricePlan apPP = (ApPricePlan)bcd.getItem();
        ApPayerReference payer = apPP.getAssignedPayer(PayingPurposeTPPHD.IP);
        boolean isImmediatePaymentDone = true;
        DistributionFields df = null;
        
        // The existing payer is reused only when it is an IP payer of this same order action and
        // this same AP item. Otherwise the distribution fields are copied from bcd and the payer
        // is dropped.
        if (payer == null  || payer.getpayingPurposeVal() != PayingPurposeTPPHD.IP || ! payer.getOrderActionIdVal().equals(apPP.getOrderActionIdVal()) || ! payer.getItemVal().getAPId().equals(apPP.getAPId()) ) {
            df = DistributionFields.createDistributionFields();
            df.setaccountID(bcd.getAccountID() );
            df.setaccountName(bcd.getAccountName() );
            df.setchargeToID(bcd.getChargeToID() );
            df.setchargeToName(bcd.getChargeToName() );
            df.setchargeToType(bcd.getChargeToType() );
            // Marked not done, so BillingChargeDistributionPHD.apply returns success without doing
            // anything until setImmediatePaymentDone(true) is called.
            isImmediatePaymentDone = false;
            // lets force the creation of payer
            payer = null;
        }
        
        // Now create a new billing charge distribution that has only a single amount of Immediate Payment
        final BillingChargeDistributionPHD newBcd = (BillingChargeDistributionPHD) BillingChargeDistribution.createBillingChargeDistribution(
                payer, this, PayingPurposeTPPHD.IP, df, 1, true);
        // apply looks up the payer, or creates it, on the item, so the price plan must be set
        // here.
        newBcd.setItem(apPP);
        newBcd.setImmediatePaymentDone(isImmediatePaymentDone);
        // Keyed by catalog item id: a later plan with the same catalog id, including a recurring
        // plan that shares the primary plan's id, replaces the earlier entry.
        this.immediatePaymentPPRelatedOCsMap.put(apPP.getCatalogItemIdVal(), newBcd);
    }

    /**
     * Replaces the all-OCs distribution with an Immediate Payment one when the
     * product already has an IP payer for this order action.
     * 
     * @param ooa the order action
     */
    protected void processAllOCsForImmediatePayment(final OmOrderAction ooa) {

        ApPayerReference payer = null;
        BillingChargeDistribution newBcd;
        // The order action's AP item must be an ApTechPHD, otherwise the cast throws.
        final ApTechPHD product = (ApTechPHD)ooa.getAPITEM_RELVal();

        payer = product.getAssignedPayer(PayingPurposeTPPHD.IP);

        // The all-OCs distribution is replaced only when the IP payer belongs to this very order
        // action. A null all-OCs distribution leaves nothing to replace.
        if (payer != null && payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP && payer.getOrderActionIdVal().equals(ooa.getId())) {
            final BillingChargeDistribution bcd = getAllOCs();
            if (bcd != null) {
                // initializing a new instance to replace the current one
                newBcd = (BillingChargeDistribution) BillingChargeDistribution.createBillingChargeDistribution(
                        payer, this, PayingPurposeTPPHD.IP, null, 1, true);

                // carry over the total OC
                newBcd.setTotalOC(bcd.getTotalOC());
                
                // signal this oc distribution already done
                ((BillingChargeDistributionPHD)newBcd).setImmediatePaymentDone(true);

                // Marked done so that BillingChargeDistributionPHD.apply handles it as IP instead
                // of skipping it.
                this.setAllOCs(newBcd);
            }
        }
    }

    /**
     * apply - applies the base distribution and then every Immediate Payment
     * price plan distribution.
     * 
     * @see mellano.oms.osact.services.OrderActionChargesDistribution#apply()
     */
    public void apply() {
        // Base distributions, including any replaced all-OCs distribution, are applied first. The
        // IP price plan distributions follow in HashMap order, which is unspecified, and their
        // ErrorCode results are discarded.
        super.apply();
        
        Iterator it = this.immediatePaymentPPRelatedOCsMap.values().iterator();
        
        while (it.hasNext()) {
            final BillingChargeDistribution bcd = (BillingChargeDistribution) it.next();
            bcd.apply();
        }
    }
}
