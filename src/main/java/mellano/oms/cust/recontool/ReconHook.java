package mellano.oms.cust.recontool;

import mellano.csm3g.datatypes.AgreementInfo;
import mellano.csm3g.datatypes.SubscriberInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.osact.general.NotifyBillingImpl;
import mellano.oms.oshooks.BillingHooks;

import java.util.Date;
import java.util.List;

/**
 * this class is a generic class that is made for the customers to implement
 * if they have any special use-case for the recontool. The class has already
 * methods that are executed as plugins in certain phases of the recon tool.
 */
public class ReconHook {
    /**
     * this method sets additional information needed on the Notify Billing object.
     * Currently it sets the billing date of the order action.
     *
     * @param nb - the notify billing object
     * @param product - the product to be inserted that is related to the NB
     * @param pricePlans - the PP to be added to the product
     */
    public static void setAdditionalParamsOnNB(NotifyBillingImpl nb, ApItem product, List<ApPricePlan> pricePlans){
        // The billing date is read from the notify billing's own order action. The product and
        // price plans are not used here.
        Date billingDate = BillingHooks.getBillingDate(nb.getorderActionRef());
        nb.setBillingDateVal(billingDate);
    }

    /**
     * if the following method is implemented and returns false then the subscriber\GLP
     * Offer and it's price plans are not examined. This might be useful for filtering
     * according to subscriber status or\and Offer Name
     *
     * @param currentProduct
     * @param subscriberInfo
     * @param agreementInfo
     * @return True if and only if the product should be examined
     */
    public static boolean isNeedToCheckProduct(ApItem currentProduct, SubscriberInfo subscriberInfo, AgreementInfo agreementInfo){
        // By default every product is examined. Returning false skips the product and all its
        // price plans.
        return true;
    }
}
