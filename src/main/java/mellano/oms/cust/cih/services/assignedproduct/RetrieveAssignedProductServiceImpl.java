/*
 * Adjusts an assigned-product retrieval around the inherited service steps. Before the lookup it
 * resolves each incoming reference to a stored assigned product and rewrites its identifiers;
 * after the lookup it enriches the returned products. Resolution first tries the reference's AP id
 * as a primary key, optionally at a given version, and otherwise searches products in state AS by
 * subscriber id. A reference that cannot be resolved pushes a message onto the session's message
 * stack, is logged, and aborts the request with InvalidUsageException. Enrichment copies promotion
 * details from stored price plans and fills the formatted installation address.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.StringUtil;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObjItem;
import mellano.oms.apcore.ApObjItemBO;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.omsinterface.Address;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.cih.services.assignedproduct.RetrieveAssignedProductServicePHD;
import mellano.oms.services.datatypes.assignedproduct.OrderingAssignedProductRef;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedPricingReference;
import com.mellano.cih.services.assignedproduct.lib.AssignedPricingReferenceID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProduct;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAssignedProductOutput;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class RetrieveAssignedProductServiceImpl extends RetrieveAssignedProductServicePHD {

    private static final String MESSAGE_SEARCH_CHECKDATA = "******* mellano.oms.cust.cih.services.assignedproduct.RetrieveAssignedProductServiceImpl.checkData --> Searching by ";
    private static final String ERROR_NO_ASSIGNED_PRODUCT_FOUND = "******* mellano.oms.cust.cih.services.assignedproduct.RetrieveAssignedProductServiceImpl.checkData - error while getting the assigned product for (ap_id or subscriber_id): ";
    private static final String ERROR_WITHOUT_INFORMATION = "******* mellano.oms.cust.cih.services.assignedproduct.RetrieveAssignedProductServiceImpl.checkData - No information sent from CRM - AP_ID or SUBSCRIBER_ID";

    private static final Log _log = LogManagerFactory.get().find(RetrieveAssignedProductServiceImpl.class);

    /**
     * Lets the inherited mapping build the output first, then edits its products in place. Pricing
     * enrichment recurses into included products, while the address update applies only to the
     * top-level entries of the array.
     */
    protected Object outputMapping() throws CihBaseException {
        RetrieveAssignedProductOutput apOutput = (RetrieveAssignedProductOutput)super.outputMapping();
        AssignedProduct[] apList = apOutput.getAssignedProducts();

        for (AssignedProduct ap : apList) {
             traverseAssignedProductRecForPricingDetails(ap);
             updateInstallationAddressDetails(ap);
        }
        return apOutput;
    }

    /**
     * The inherited mapping must run first because it populates
     * orderingRetrieveAssignedProductInput. Each reference is then checked and edited in place,
     * and the first one that fails stops the loop with an exception, so later references stay
     * unchanged.
     */
    protected void inputMapping() throws CihBaseException {
        super.inputMapping();

        OrderingAssignedProductRef[] apRefs = orderingRetrieveAssignedProductInput.getAssignedProdRefs();
        for (int i=0;i<apRefs.length;i++) {
            checkData(apRefs[i]);
        }
        orderingRetrieveAssignedProductInput.setAssignedProdRefs(apRefs);
    }

    /**
     * Resolves one reference and rewrites it for the retrieval. For example, AP id "123" with no
     * subscription id and no product keyed "123" leads to a subscriber search for "123" in state
     * AS, and the last match gets its real AP id and version copied into the reference. Throws
     * InvalidUsageException when both ids are empty, when the search fails, or when nothing is
     * found.
     */
    @SuppressWarnings("unchecked")
    protected void checkData(OrderingAssignedProductRef apRef) throws InvalidUsageException {
        ApItem apItem = null;
        Collection collectionItem = null;

        String apIdOrSubscriberId = apRef.getapID();
        String subscriptionId = apRef.getsubscriptionId();
        String apVersionID = apRef.getapVersionID();

        if (Utils.isNullOrEmpty(apIdOrSubscriberId) && Utils.isNullOrEmpty(subscriptionId)) {
            apRef = null;
            IlMessage msg = new IlMessage(314,
            "Ap Id/Subscriber Id ", apIdOrSubscriberId + " / " + subscriptionId);
            IlSession.getSession().getMessageStack().push(msg);
            _log.error(ERROR_WITHOUT_INFORMATION);
            _log.error(msg.getStackTrace());
            throw new InvalidUsageException(msg.getMsgText());
        }

        /**
         * Trying to get an apItem by Id first.
         */
        _log.info(MESSAGE_SEARCH_CHECKDATA + "AP_ID= "+apIdOrSubscriberId);
        // The primary key lookup runs even when only a subscription id was given; a miss falls
        // through to the subscriber search.
        ApObjItemBO apObjItemBO = ApObjItem.getApObjItemByPrimaryKey(apIdOrSubscriberId);
        if (apObjItemBO == null) {
            try {
                _log.info(MESSAGE_SEARCH_CHECKDATA+"subscriber_id= "+apIdOrSubscriberId);

                // With no AP id the subscription id is searched; otherwise the AP id value is
                // reused as a subscriber id.
                if (Utils.isNullOrEmpty(apIdOrSubscriberId)){
                    collectionItem = ApItem.findBySubscriberIdState(subscriptionId, APStateTP.AS);
                }
                else{
                    collectionItem = ApItem.findBySubscriberIdState(apIdOrSubscriberId, APStateTP.AS);
                }

                // An empty or null result leaves apItem null, which leads to the not-found error
                // below.
                if (!Utils.isNullOrEmpty(collectionItem)){
                    apItem = getLastItem(collectionItem);
                }
            } catch (DataManagerException e) {
                // A data failure ends the request with message 391 rather than the 3218 error
                // below.
                IlMessage msg = new IlMessage(391, e);
                IlSession.getSession().getMessageStack().push(msg);
                _log.error(msg.getStackTrace());
                throw new InvalidUsageException(msg.getMsgText());
            }
        }
        else {
            // A supplied version id selects that version; without one the latest version is used.
            if (!Utils.isNullOrEmpty(apVersionID)) {
                apItem = (ApItem) apObjItemBO.getVersion(apVersionID);
            } else {
                apItem = (ApItem) apObjItemBO.getLastVersion();
            }
        }

        if (apItem != null) {
            // Without a subscription id, a product whose order action has status CA gets that
            // order action's id copied into the reference instead of its AP id and version. With a
            // subscription id, only the subscription id is replaced by the product's subscriber
            // id.
            if (Utils.isNullOrEmpty(subscriptionId)) {
                 // if the ap seems to be canceled, try to get the order action, else, get the last apItem
                if ( (null != apItem.getOrderAction()) && (OrderActionStatusTP.CA == apItem.getOrderAction().getStatus())) {
                    apRef.setorderActionId(apItem.getOrderAction().getorderUnitId());
                } else {
                    apRef.setapID(apItem.getAPId());
                    apRef.setapVersionID(apItem.getVersionIdVal());
                }
            } else {
                apRef.setsubscriptionId(apItem.getsubscriberIDVal());
            }
        } else {
            apRef = null;
            // Reached when neither lookup yielded a product; the message carries the AP id value
            // as given, which is empty or null when only a subscription id was sent.
            IlMessage msg = new IlMessage(3218, apIdOrSubscriberId);
            IlSession.getSession().getMessageStack().push(msg);
            _log.error(ERROR_NO_ASSIGNED_PRODUCT_FOUND + apIdOrSubscriberId);
            _log.error(msg.getStackTrace());
            throw new InvalidUsageException(msg.getMsgText());
        }
    }
    
    /**
     * Returns the element the collection's iterator yields last, so the choice follows the
     * collection's iteration order; an empty collection gives null.
     */
    @SuppressWarnings("unchecked")
    private ApItem getLastItem(Collection collectionItem) {
		ApItem item = null;
		Iterator iterator = collectionItem.iterator();
		if (iterator != null){
			while (iterator.hasNext()){
				item = (ApItem) iterator.next();
			}
		}
    	return item;
    }

    /**
     * Update Installation Address Details
     * @param ap
     */
    protected void updateInstallationAddressDetails(AssignedProduct ap){

        // Both the installation address and its physical address id must be present; otherwise the
        // product is left untouched.
        if (null != ap.getAssignedProductDetails().getInstallationAddress() &&
                null != ap.getAssignedProductDetails().getInstallationAddress().getPhysicalAddressID()){

          // The address key is the "id" entry of the master identifier map; an empty or null key
          // skips the lookup.
          String installationAddressId = (String)ap.getAssignedProductDetails().getInstallationAddress().getPhysicalAddressID().getSourceId().getMasterId().getMasterIdentifier().get("id");
          Address address = null;

          if(!StringUtil.isEmptyOrNull(installationAddressId)){
              // When the "RSAPAddresses" map context exists it is the only source, so an id
              // missing from it leaves the formatted address unset. The direct address lookup
              // below runs only when that context is absent.
              Map addressMap = (Map)DataMapper.getMapContext("RSAPAddresses");
              if(null != addressMap){
                  address = (Address) addressMap.get(installationAddressId);
                  if(null != address){
                      ap.getAssignedProductDetails().getInstallationAddress().setFormattedAddress1(address.getownerAddress());
                  }
              }
              if (null == addressMap){
            	  AddressImpl OSaddress = (AddressImpl) AddressImpl.getAddressById(installationAddressId);
                  if(null != OSaddress){
                      ap.getAssignedProductDetails().getInstallationAddress().setFormattedAddress1(OSaddress.getOwnerAddress());
                  }
              }
          }
        }
    }

    /**
     * Fills promotion details on each pricing of the product, then repeats for every included
     * product, so the whole product tree is covered. A pricing whose stored price plan cannot be
     * loaded is skipped without stopping the traversal.
     */
    @SuppressWarnings("unchecked")
    protected void traverseAssignedProductRecForPricingDetails(
            com.mellano.cih.services.assignedproduct.lib.AssignedProduct ap)
            throws RuntimeException {
        AssignedPricingReference[] apr = ap.getPricings();
        if (apr != null) {
            for (AssignedPricingReference assignedPricingRef : apr) {
                AssignedPricingReferenceID aprID = assignedPricingRef
                        .getAssignedPricingReferenceID();
                String apIdStr = APEnitityIDBaseIDVersionAssist
                        .getAPID(aprID);
                String apVersionId = APEnitityIDBaseIDVersionAssist
                        .getAPVersionID(aprID);
                ApPricePlan apPricePlan = null;
                StringBuilder sb = new StringBuilder();
                // The price plan key joins AP id and version with a double underscore, so AP id
                // "A1" at version "3" is looked up as "A1__3".
                sb.append(apIdStr).append("__").append(apVersionId);
                try {
                    apPricePlan = (ApPricePlan) DataManagerFactory.get()
                            .queryByPrimaryKey(ApPricePlan.class,
                                    sb.toString());

                } catch (DataManagerException dme) {
                    // A load failure only records message 391 on the session stack; apPricePlan
                    // stays null and this pricing gets no promotion details.
                    IlMessage msg = new IlMessage(
                            391, dme);
                    IlSession.getSession().getMessageStack().push(msg);
                }

                if (null != apPricePlan) {
                    PcPricePlan pricePlan = apPricePlan.getPcPricePlans();
                    // Only price plans flagged as promoted receive promotion data.
                    if (pricePlan.getisPromote()) {
                        int nDuration = -1;
                        String strInterval = null;
                        PcCatalogItem pcCatalogItem = apPricePlan
                                .getCATALOG_ITEM();
                        // Duration and interval come from the catalog item, read from either a
                        // price plan or a component definition; any other item type keeps the
                        // defaults of -1 and null.
                        if (pcCatalogItem instanceof PcPricePlan) {
                            PcPricePlan pcpp = (PcPricePlan) pcCatalogItem;
                            nDuration = pcpp.getpromoteDuration();
                            strInterval = pcpp.getpromoteInterval();
                        } else if ((Object) pcCatalogItem instanceof PcComponentDefinition) {
                            PcComponentDefinition pcd = (PcComponentDefinition) (Object) pcCatalogItem;
                            nDuration = pcd.getpromotionDurationVal();
                            strInterval = pcd.getpromotionIntervalVal();

                        }
                        // Duration and interval are written only as a pair and only for a positive
                        // duration. A duration of 0, for example, writes neither, while the end
                        // date below is set for every promoted plan.
                        if (nDuration > 0 && strInterval != null) {
                            assignedPricingRef
                                    .getAssignedPricingReferenceDetails()
                                    .setPromotionDurationX1(nDuration);
                            assignedPricingRef
                                    .getAssignedPricingReferenceDetails()
                                    .setPromotionIntervalX1(strInterval);
                        }
                        assignedPricingRef
                                .getAssignedPricingReferenceDetails()
                                .setPromotionEndDateX1(
                                        apPricePlan
                                                .getRequestedExpirationDateVal());
                    }
                }

            }
        }
        AssignedProduct[] subApsList = ap.getIncludedAssignedProducts();
        if (subApsList != null) {
            for (AssignedProduct subAp : subApsList) {
                traverseAssignedProductRecForPricingDetails(subAp);
            }
        }
    }
}
