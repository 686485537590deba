package mellano.oms.phd.osact.services;

import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;

import java.util.Iterator;

/**
 * The Class BillingChargeDistributionPHD.
 */
public class BillingChargeDistributionPHD extends BillingChargeDistribution {

    /**  If Immediate Payment is done or not. */
    protected boolean ImmediatePaymentDone = false;

    /**
     * Checks if is Immediate Payment is done on this instance.
     * 
     * @return true, if Immediate Payment is done on this instance.
     */
    public boolean isImmediatePaymentDone() {
        return ImmediatePaymentDone;
    }

    /**
     * Sets the Immediate Payment is done.
     * 
     * @param ImmediatePaymentDone
     *            the new Immediate Payment is done
     */
    public void setImmediatePaymentDone(final boolean ImmediatePaymentDone) {
        this.ImmediatePaymentDone = ImmediatePaymentDone;
    }

    /**
     * apply - create the IP payers & DistributionFields as needed & add new
     * instances to Ap Tech.
     * 
     * @return the error code
     */
    public ErrorCode apply() {
        final ErrorCodeHolder statusH;
        ErrorCode status;

        // an Immediate Payment distribution is only processed once the
        // immediate payment has been marked as done; otherwise nothing is applied.
        // For an IP distribution the payer is looked up (or created) and its
        // distribution details are set.
        if (getType() == PayingPurposeTPPHD.IP && !this.isImmediatePaymentDone())
            return ErrorCode.successCN;
        else if (getType() == PayingPurposeTPPHD.IP) {
            // Starts as success, so an IP distribution with no charge-to ID changes nothing and
            // reports success. IP distributions never reach the base apply.
            status = ErrorCode.successCN;
            if (this.getChargeToID() != null) {
                // getting the active payer of this purpose for the item
                ApPayerReference payer = getAssignedPayerByPurpose(this.getItem(), this.getType());

                // either create the payer & plant the distribution details
                // or just update the existing payer
                if (payer == null) {
                    // createNewPayer reports its result through the holder. The status is read
                    // back so that distribution values are planted only on success, and a failed
                    // status is returned unchanged.
                    statusH = new ErrorCodeHolder(status);
                    payer = this.getItem().createNewPayer(this.getCustomer(), this.getChargeToID(), null, this.getType(), statusH);
                    status = statusH.value;

                    // there might have been an error during creation
                    if (status == ErrorCode.successCN) {
                        // plant distribution details
                        payer.updateDistributionValues(this.getChargeToType(), this.getChargeToID(), this.getChargeToName(), this
                                .getAccountName(), this.getAccountID());
                    }
                } else if (!payer.getBanVal().equals(this.getChargeToID()) || !payer.getOrderActionIdVal().equals(getOrderActionChargesDistribution().getOrderAction().getId()))
                    // update payer details since the order/ban are different
                    payer.updateDistributionValues(this.getChargeToType(), this.getChargeToID(), this.getChargeToName(), this.getAccountName(), this.getAccountID());
            }
            return status;
        }

        // Only purposes other than IP use the base distribution.
        return super.apply();
    }

    /**
     * getAssignedPayerByPurpose finds the active payer of specified purpose
     * belonging to the provided ap item.
     * @param apItem  Ap item to look into
     * @param payingPurpose Paying purpose of the payer
     * @return <code>ApPayerReference</code> an assigned payer
     */
    protected ApPayerReference getAssignedPayerByPurpose(ApItem apItem, PayingPurposeTP.PayingPurpose payingPurpose) {
        try {
            // Only active (AC) payers are searched; the first one that matches both the purpose
            // and this item's AP id is returned.
            final ListSet payers = apItem.getPayersByStatus(APStatusTP.AC);
            if (!payers.isEmpty()) {
                Iterator payersIterator = payers.iterator();

                while (payersIterator.hasNext()) {
                    final ApPayerReference payer = (ApPayerReference) payersIterator.next();

                    // Purposes are compared with ==, so they must be the shared domain constants
                    // and not equal copies.
                    if (payer.getpayingPurposeVal() == payingPurpose && payer.getItemVal().getAPId().equals(apItem.getAPId()))
                        return payer;
                }
            }
        } catch (Exception e) {
            // Any failure is reported as message 3009 and treated as no payer, which makes apply
            // create a new one.
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }

    /**
     * @return <code>MlCustomer</code> which belongs to
     *         BillingChargeDistribution's Item main AP item
     */
    protected MlCustomer getCustomer() {
        // get the customer of the main item of this distribution's item
        final ApItem mainItem = getItem().getMainItem();
        String custID = mainItem.getCustomerIdVal();
        String rootCustID = mainItem.getRootCustomerID();
        // The root ID is passed only when it differs from the customer ID. Customer 100 with root
        // 100 gives (100, null); customer 100 with root 7 gives (100, 7).
        if (custID.equals(rootCustID))
            rootCustID = null;

        return MlCustomer.GetCustomerByIDs(custID, rootCustID, null, null);
    }
}
