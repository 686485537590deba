package mellano.oms.cust.osact.general;

import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.oshooks.BillingHooksImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.oshooks.BillingHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GLOService {

    private static final Log _plog = LogManagerFactory.get().findPerformance(GLOService.class);

    private Map<String, ApPricePlanImpl> mainGLOMap;
    private Map currentGLOMap = new HashMap(); // key: apPricePlanImpl.getbillingID() + action.getCode()
    private Map<String, String> sentGLOMap = new HashMap(); // key: apPricePlanImpl.getbillingID()+BillingHooks.getAction(pricePlan,
                                                            // null, orderAction) + isInvokedFromEB
    private ApItem product = null;
    private ABPCustomerLock orderLock = null;
    private boolean customerLockHasBeenLocked = false;


    public GLOService(ApItem product) {
        this.product = product;
    }

    public GLOService(String orderId) {
        OmOrder.getOrderByOUId(orderId);
    }

    private void populateCurrentMap(List<ApTechImpl> currentProducts) {

        List<ApPricePlanImpl> apPricePlanList = null;
        String key = null;
        for(ApTechImpl apItem : currentProducts) {
            apPricePlanList = getGroupLevelOffersFromPricePlans(ActivityServices.getInstance().getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(apItem, apItem.getOrderActionVal()));
            for(ApPricePlanImpl apPricePlan : apPricePlanList) {
                key = apPricePlan.getbillingID();
                key += BillingHooksImpl.getAction(apPricePlan).getCode();
                // Keeps the first price plan for each billing ID and action code pair.
                if(!currentGLOMap.containsKey(key)) {
                    currentGLOMap.put(key, apPricePlan);
                }
            }
        }
    }

    private void populateMainMap(List<ApTechImpl> customerProducts) {
        List<ApPricePlanImpl> apPricePlanList = null;
        // Each call replaces the whole main map.
        mainGLOMap = new HashMap<String, ApPricePlanImpl>();
        for(ApTechImpl apItem : customerProducts) {
            apPricePlanList = getGroupLevelOffersFromPricePlans(apItem.getAllPricePlans(APStatusTP.AC));
            for(ApPricePlanImpl apPricePlan : apPricePlanList) {
                addGLOtoMap(apPricePlan);
            }
        }
    }

    /**
     * Built once. Afterwards the map changes only through addGLOtoMap and removeGLOfromMap.
     */
    public Map getGroupLevelOfferMap() {
        if(mainGLOMap != null) {
            return mainGLOMap;
        }
        // lazily built from the identical products on first access
        List<ApTechImpl> currentProducts = new ArrayList<ApTechImpl>();
        currentProducts.add((ApTechImpl) getproductRef());
        populateCurrentMap(currentProducts);
        populateMainMap(getIdenticalProductList());
        return mainGLOMap;
    }

    /**
     * True when no offer with this billing ID is in the main map. isFirstGroupLevelOffer applies
     * the same check.
     */
    public boolean isLastGroupLevelOffer(ApPricePlan pricePlan) {
        if(getGroupLevelOfferMap().get(pricePlan.getbillingID()) == null) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isFirstGroupLevelOffer(ApPricePlan pricePlan) {
        if(getGroupLevelOfferMap().get(pricePlan.getbillingID()) == null) {
            return true;
        } else {
            return false;
        }
    }

    private List getIdenticalProductList() {
        List<ApTechImpl> apItemList = ActivityServicesImpl.getIdenticalProducts((ApTechImpl) getproductRef(), false);
        // For a CW order action, products identical to the previous version of the item are also
        // added. Entries may repeat; the main map keeps only the first per billing ID.
        if((getorderActionRef() != null) && (getorderActionRef().getOrderTypeNameVal() == ActionTypeTP.CW)) {
            // In change we have to check also for the previous
            ApTechImpl prevItem = (ApTechImpl) getproductRef().getPreviousItem();
            apItemList.addAll(ActivityServicesImpl.getIdenticalProducts(prevItem, false));
        }
        return apItemList;
    }

    private OmOrderAction getorderActionRef() {
        return product.getOrderActionVal();
    }

    private ApItem getproductRef() {
        return product;
    }

    public boolean isNeededForBill(ApPricePlan apPricePlan, boolean isInvokedFromEB) {
        return calculateGLO4Bill(apPricePlan.getbillingID(), BillingHooks.getAction(apPricePlan).getCode(), isInvokedFromEB);
    }
    public boolean isNeededForBill(PricePlan pricePlan, OrderAction orderAction, boolean isInvokedFromEB) {
        return calculateGLO4Bill(pricePlan.getbillingID(), BillingHooks.getAction(pricePlan, null, orderAction), isInvokedFromEB);
    }

    /**
     * Decides whether a group level offer must go to billing. It returns true at most once per
     * billing ID, action code and EB flag, and never for an offer already held in the main map.
     * The main map must be built through getGroupLevelOfferMap first.
     */
    private boolean calculateGLO4Bill(String billingId, String action, boolean isInvokedFromEB) {
        // Check if this Group level offer is for the first time in our system, if so - return true
        String key = billingId + action + isInvokedFromEB;
            if(mainGLOMap.get(billingId) != null) {
                // This GLO exists in our data (main map)
                return false;
            } // This GLO should be sent only once
            if(action.equals(ItemActionTP.UP.getCode())) {
                // If the pricePlan is up, send it only once
                if(sentGLOMap.get(key) != null) {
                    // this GLO was already sent
                    return false;
                } // this GLO doesn't exist in the main GLO map, so send it
                // Recording the key makes every later call with the same key return false. The
                // call is therefore not idempotent.
                sentGLOMap.put(key, billingId);
                return true;
            } // otherwise send only if it doesn't exist in the current gloMap
            // For a non-UP action, sending is skipped when the current products hold the same
            // billing ID with action UP. This key format must match the one built in
            // populateCurrentMap.
            if(currentGLOMap.get(billingId + ItemActionTP.UP.getCode()) != null) {
                // this pricePlan exists in the current product with action UP
                return false;
            } // send only if it wasn't sent already
            if(sentGLOMap.get(key) != null) {
                // The key was already sent:
                return false;
            }
            sentGLOMap.put(key, billingId);
            return true;
    }


    public static List<ApTechImpl> getIdenticalProducts(List<ApTechImpl> currentProducts, String custId) {
        ErrorCode oStatus = null;
        ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
        List<ApTechImpl> identicalProducts = new LinkedList<ApTechImpl>();
        // The partition key is derived from the customer ID and must match the one used for the
        // customer lookup.
        int partitionKey = ApPartitionHooks.generatePartitionKey(custId);
        // Only products where the customer has the OW role are read.
        Set<ApTechImpl> allProducts = ApController.getProductsByCustomer(custId, CustomerRoleTP.OW,
                DateTime.getMaxTime(), false, partitionKey, oStatusH);
        for(ApTechImpl apItem : allProducts) {
            if(isIdentical(apItem, currentProducts)) {
                identicalProducts.add(apItem);
            }
        }
        return identicalProducts;
    }

    private static boolean isIdentical(ApTechImpl apItem, List<ApTechImpl> currentProducts) {
        // Products already in the current list never count as identical. List.contains compares
        // with equals.
        if(currentProducts.contains(apItem)) {
            // Should be checked by id since apItem might not be new
            return false;
        }
        for (ApTechImpl currentProduct : currentProducts) {
            DynServiceTypeTP.DynServiceType currServiceType = currentProduct.getserviceType();
            // A product is identical when its service type code matches that of any current
            // product.
            if(apItem.getserviceType().getCode().equals(currServiceType.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The method recalculates billing ids (with Agreement Id) for all at or pt item's group level offers.
     *
     * @param mainItem
     *            , ApTechImpl - the passed ap item
     *
     * @return ErrorCode
     */

    public static ErrorCode recalculateBillingIdForGroupLevelOffers(ApTechImpl mainItem) {
        APStatusTP.APStatus itemStatus = mainItem.getItemStatusVal();
        List<ApPricePlanImpl> apPricePlanList = getGroupLevelOffersFromPricePlans(mainItem.getAllPricePlans(itemStatus));
        for (ApPricePlanImpl pricePlan : apPricePlanList) {

            // The billing ID is calculated from the current version. The loop variable is then
            // rebound to the version for change, so only that version is modified.
            String billingId = ApPricePlanImpl.calculateBillingId(mainItem, pricePlan);

            pricePlan = (ApPricePlanImpl) pricePlan.getVersionForChange();
            pricePlan.setbillingID(billingId);
            // The agreement ID is cleared once the recalculated billing ID is set.
            pricePlan.setAgreementId(null);
        }

        return ErrorCode.successCN;
    }

    /**
     * The method gets the agreementId of the passed product If it doesn't has agreementId it searches identical ones
     *
     * @param product
     *            , ApTechImpl - the passed product item
     *            
     * @return String - the agreementId
     */
    public static String getAgreementId(ApTechImpl product) {

        // The product's own agreement ID wins. Otherwise the first identical product that has one
        // is used, and null is returned if none does.
        if(product.getagreementId() != null) {
            return product.getagreementId();
        }

        List<ApTechImpl> products = new ArrayList<ApTechImpl>(1);
        products.add(product);

        List<ApTechImpl> customerProducts = ActivityServicesImpl.getIdenticalProducts(product);

        for(ApTechImpl apTech : customerProducts) {
             if(apTech.getagreementId() != null) {
                return apTech.getagreementId();
             }
        }

        return null;

}
/**
 * The method gets the agreementId of the passed orderAction
 *
 * @param orderAction
 *            , OrderAction - the passed order action
 *
 * @return String - the agreementId
 */
public static String getAgreementId(OrderAction orderAction) {
    if (orderAction == null) {
        return null;
    }
    // Returns null when no order action exists for the ID.
    OmOrderAction omOA = OmOrderAction.findOrderActionByID(orderAction.getID());
    if(omOA != null) {
        return getAgreementId((ApTechImpl) omOA.getAPITEM_RELVal());
    } else {
        return null;
    }
}

/**
 * The method re-sets the billing ids of all the item's group level offers on their versions for change,
 * so that they are marked as changed.
 *
 * @param mainItem
 *            , ApTechImpl - the passed ap item
 *
 * @return ErrorCode
 */

     public static ErrorCode refreshGroupLevelOffers(ApTechImpl mainItem) {
        APStatusTP.APStatus itemStatus = mainItem.getItemStatusVal();
        List<ApPricePlanImpl> apPricePlanList = getGroupLevelOffersFromPricePlans(mainItem.getAllPricePlans(itemStatus));
        for (ApPricePlanImpl pricePlan : apPricePlanList) {
            pricePlan = (ApPricePlanImpl) pricePlan.getVersionForChange();
            // Writes back the same billing ID so the version for change is marked as changed.
            pricePlan.setbillingID(pricePlan.getbillingID());
        }
       
        return ErrorCode.successCN;
       }
    /**
     * The method returns group level offers from price plan list.
     *
     * @param pricePlanList
     *            , List<ApPricePlanImpl> - the original list
     *
     * @return List<ApPricePlanImpl> - list of group level offers
     */

    public static List<ApPricePlanImpl> getGroupLevelOffersFromPricePlans(List<ApPricePlanImpl> pricePlanList) {

        List<ApPricePlanImpl> gloList = new ArrayList<ApPricePlanImpl>();
        for (ApPricePlanImpl pricePlanImpl : pricePlanList) {
            // Keeps group level offers that are neither GLO-removed nor in version state CA.
            if(pricePlanImpl.isGroupLevelOffer() && (!pricePlanImpl.isGLORemoved()) && (pricePlanImpl.getVersionStateVal() != APStateTP.CA)) {
                gloList.add(pricePlanImpl);
            }
        }
        return gloList;
    }

    /**
     * The method returns group level offers from price plan list.
     *
     * @param pricePlanList
     *            , List<ApPricePlanImpl> - the original list
     *
     * @return List<ApPricePlanImpl> - list of group level offers
     */

    public static List<ApPricePlanImpl> getGroupLevelOffersForReestablish(List<ApPricePlanImpl> pricePlanList) {
        List<ApPricePlanImpl> gloList = new ArrayList<ApPricePlanImpl>();
        for (ApPricePlanImpl pricePlanImpl : pricePlanList) {
            // Unlike getGroupLevelOffersFromPricePlans, removed and CA offers are kept here.
            if(pricePlanImpl.isGroupLevelOffer()) {
                gloList.add(pricePlanImpl);
            }
        }
        return gloList;
    }


    /**
    * locks the customer connected to the order, so that only one order can access the glo list of the customer
    *
    * @param orderId
    */
    public void lockGLOMap(String orderId) {
        // The lock object is created only on the first call. Later calls reuse it and ignore the
        // orderId they pass.
        if (orderLock == null) {
            orderLock = (ABPCustomerLock) Factory.GetOrCreateMem(ABPCustomerLock.class, orderId);
        }
        LockManager lm = LockManagerFactory.get();
        EpiSessionContext session = EpiSessionContext.getCurrentSession();
        try {
            // On LockException the flag stays false. The caller goes on without the lock, and
            // unlockGLOMap then does nothing.
            lm.lock(session, orderLock, LockType.writeCN, ABPServices.getcustomerLockTimeOutMilliSecs());
        } catch (LockException e) {
            // if fail don't do anything
            return;
        }
        customerLockHasBeenLocked = true;
    }

    /**
     * unlocks the customer connected to the order that got previously locked
     */
    public void unlockGLOMap() {
        LockManager lm = LockManagerFactory.get();
        EpiSessionContext session = EpiSessionContext.getCurrentSession();
        if (customerLockHasBeenLocked) {
            // Cleared before unlocking, so a repeated call never unlocks twice.
            customerLockHasBeenLocked = false;
            lm.unlock(session, orderLock, LockType.writeCN);
        }
    }
    /**
     * Add the group level offer to the map
     *
     * @param apPricePlan
     */
    public void addGLOtoMap(ApPricePlanImpl apPricePlan) {
        String keyBillingId = apPricePlan.getbillingID();
        // Offers without an agreement ID are never stored. For a billing ID, the first offer added
        // wins and later ones are ignored.
        if (!mainGLOMap.containsKey(keyBillingId) && (apPricePlan.getAgreementId() != null)) {
            mainGLOMap.put(keyBillingId, apPricePlan);
        }
    }

    public void removeGLOfromMap(ApPricePlanImpl apPricePlan) {
        String keyBillingId = apPricePlan.getbillingID();
        if (mainGLOMap.containsKey(keyBillingId)) {
            mainGLOMap.remove(keyBillingId);
        }
    }
}
