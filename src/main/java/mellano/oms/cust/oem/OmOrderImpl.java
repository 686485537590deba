/*
 * Extends the base order entity with customer, sales-channel, policy and dynamic-attribute
 * helpers, plus per-instance scratch state for a move order. Static find and create go through
 * DataManagerFactory by primary key, and onCreate marks a new order's address as the same for all
 * order actions. Several helpers fetch the child order actions through getAllChildren into a
 * ListSetHolder and cast them to OmOrderActionImpl. They use them to test policy indicators,
 * collect ids or drop actions whose parent relation is CA. The move-order list and maps, the
 * customer-validation holder and the past-due flag are plain fields that callers set and read
 * across steps on the same order object.
 */
package mellano.oms.cust.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.PolicyIndTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderPHD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class OmOrderImpl extends OmOrderPHD 
{
    public static final String atch$OmOrderImpl$PrimaryKey = "ObjName";
    /**
     * Customer ids gathered for the move flow. addCrmCaseCustList keeps the list free of
     * duplicates, and the getter hands out this same list rather than a copy.
     */
    private final ArrayList<String> crmCaseCustListForMove = new ArrayList<String>();
    /**
     * Maps an order-action id to whether it has been processed for the move. An id never set reads
     * as false, and countOAsForMove counts every key, processed or not.
     */
    private final HashMap<String,Boolean> processedOAListForMove = new HashMap<String,Boolean>();
    /**
     * Maps an address id to whether a TV customer exists there; a missing key and a stored null
     * both read as false.
     */
    private final HashMap<String, Boolean> addrTvCustExistForMove = new HashMap<String, Boolean>();
    /**
     * Starts true; only setRetrieveCustomerTotalPastDueAmount changes it.
     */
    private boolean isRetrieveCustomerTotalPastDueAmount = true;
    
    public static IlEntity find(String pk) 
    {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(OmOrderImpl.class,pk);
    }

    public static IlEntity create(String pk) throws DataManagerException 
    {
        return (IlEntity)DataManagerFactory.get().create(OmOrderImpl.class,pk);
    }
    
    // Attribute access methods
    protected abstract void   setIsAddressSameForAllOAsIndicator(boolean value);
    protected abstract boolean   getIsAddressSameForAllOAsIndicator();
    private static Log _log = LogManagerFactory.get().find(OmOrderImpl.class);
    
    @Override
    public void onCreate()
    {
        // The base onCreate runs first. The indicator is then set to true through the wrapper, so
        // a failure is pushed to the message stack rather than thrown out of onCreate.
        super.onCreate();                       
        setIsAddressSameForAllOAsIndicatorVal(true);                    
    }
        
    public void setIsAddressSameForAllOAsIndicatorVal(boolean b) 
    {
        try 
        {
            setIsAddressSameForAllOAsIndicator(b);
        } 
        catch(Exception e) 
        {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }  
        
    /**
     * Returns false both when the indicator is false and when reading it failed; the session
     * message stack tells the two apart.
     */
    public boolean getIsAddressSameForAllOAsIndicatorVal() 
    {
        try 
        {
            return getIsAddressSameForAllOAsIndicator();
        } 
        catch (Exception e) 
        {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return false;
    }

    public abstract String getm_commMethod();
    public abstract void setm_commMethod(String value);
    
    public abstract String getm_commMethodValue();
    public abstract void setm_commMethodValue(String value);
    
    public abstract LanguageTP.Language getm_commLang();
    public abstract void setm_commLang(LanguageTP.Language value);

    public abstract boolean ism_orderConfirmed();
    public abstract void setm_orderConfirmed(boolean value);

    public abstract boolean ism_sendNotification();
    public abstract void setm_sendNotification(boolean value);

    public abstract void setm_refOrderID(String value);
    public abstract String getm_refOrderID();
    
    public abstract void setCustomerType(String value);
    public abstract String getCustomerType();

    /**
     * Unlike the other wrappers there is no try/catch: any exception from setCustomerType
     * propagates, and otherwise the method always returns successCN. The sub-type and
     * business-type pairs below follow the same pattern.
     */
    public ErrorCode setCustomerTypeVal(String val)
    {
        setCustomerType(val);
        return ErrorCode.successCN;
    }

    public String getCustomerTypeVal() 
    {
        return getCustomerType();
    }

    public abstract void setCustomerSubType(String value);
    public abstract String getCustomerSubType();

    public ErrorCode setCustomerSubTypeVal(String val)
    {
        setCustomerSubType(val);
        return ErrorCode.successCN;
    }

    public String getCustomerSubTypeVal()
    {
        return getCustomerSubType();
    }

    public abstract void setCustomerBusType(String value);
    public abstract String getCustomerBusType();

    public ErrorCode setCustomerBusTypeVal(String val)
    {
        setCustomerBusType(val);
        return ErrorCode.successCN;
    }

    public String getCustomerBusTypeVal()
    {
        return getCustomerBusType();
    }
    
    private ObjectHolder custValidationObj = null;
    
    // Service Class for GLO operations
    private GLOService gloService;    

    /**
     * Every order that ActivityServicesImpl.isUpgradeOrder does not class as an upgrade counts as
     * a downgrade; there is no third outcome.
     */
    public boolean isOrderDowngrade(List<OmOrderAction> orderActions) 
    {
        boolean isDowngrade = false;  
        isDowngrade = !ActivityServicesImpl.isUpgradeOrder(orderActions);
        return isDowngrade;
    }
    /**
     * Stops at the first action whose indicator equals the 30-day policy code, and an empty list
     * gives false. Each element must be an OmOrderActionImpl or the cast throws
     * ClassCastException.
     */
    public boolean isAnyOAApplied30daysPolicyInd(List<OmOrderAction> orderActions)
    {
         String policyInd;
         for(OmOrderAction myOA: orderActions)
         {
              policyInd = (((OmOrderActionImpl) myOA).getm_PolicyAppliedIndicator());
              if(PolicyIndTP._30days.getCode().equals(policyInd))
                   return true;                     
         }            
         return false;
    } 
    /**
     * Stops at the first action without the 30-day code, so a null indicator counts as a mismatch,
     * and an empty list gives true. Example: indicators [30-day, null] return false at the second
     * element.
     */
    public boolean isAllOAApplied30daysPolicyInd(List<OmOrderAction> orderActions)
    {
         String policyInd;
         for(OmOrderAction myOA: orderActions)
         {
              policyInd = (((OmOrderActionImpl) myOA).getm_PolicyAppliedIndicator());
              if(!PolicyIndTP._30days.getCode().equals(policyInd))
                   return false;                     
         }            
         return true;
    }  
    /**
     * Inspects the children of myOrder, not of this order. The holder starts with a typed set for
     * OmOrderAction and is replaced by whatever getAllChildren stores, called here with true. An
     * order with no children gives true.
     */
    public boolean isAllOAApplied30daysPolicyInd(OmOrderImpl myOrder)
    {
         String policyInd;         
         ListSet childOAs = new TypedListSet(OmOrderAction.class);
         ListSetHolder childOAsH = new ListSetHolder(childOAs);
         myOrder.getAllChildren(childOAsH, true);         
         childOAs = childOAsH.value;
         for (Iterator oaItr = childOAs.iterator(); oaItr.hasNext(); ) {
                 OmOrderActionImpl myOA = (OmOrderActionImpl)oaItr.next();
                 policyInd = (myOA.getm_PolicyAppliedIndicator());
                 if(!PolicyIndTP._30days.getCode().equals(policyInd))
                         return false;
         }
         return true;
    } 
     

    
    public GLOService getGloService() {
        return gloService;
    }

    public void setGloService(GLOService gloService) {
        this.gloService = gloService;
    }
    
    public List<String> getm_crmCaseCustListForMove()
    {
        return crmCaseCustListForMove;
    }
    
    /**
     * Appends the new ids, then rebuilds the list from a HashSet to drop duplicates. A HashSet
     * does not keep insertion order, so the list order may change on each call. Example: [A, B]
     * plus [B, C] becomes the three ids A, B and C in hash order.
     */
    public void addCrmCaseCustList(List<String> custList)
    {
        crmCaseCustListForMove.addAll(custList);        
        HashSet hs = new HashSet(crmCaseCustListForMove);
        crmCaseCustListForMove.clear();
        crmCaseCustListForMove.addAll(hs);
    }
    
    /**
	 * @param isRetrieve
	 *            the isRetrieveCustomerTotalPastDueAmount to set
	 */
	public void setRetrieveCustomerTotalPastDueAmount(boolean isRetrieve) {
		isRetrieveCustomerTotalPastDueAmount = isRetrieve;
	}
	/**
	 * @return the isRetrieveCustomerTotalPastDueAmount
	 */
	public boolean isRetrieveCustomerTotalPastDueAmount() {
		return isRetrieveCustomerTotalPastDueAmount;
	}

    /**
     * Returns false for an id never recorded, so a caller cannot tell an unknown id from one
     * marked not processed.
     */
    public Boolean isOAProcessedForMove(String orderActionId)
    {
        Boolean isOrderActionProcessed = processedOAListForMove.get(orderActionId);
        if(isOrderActionProcessed == null)
            return false;        
        return isOrderActionProcessed;
    }
    
    public void setOAProcessedForMove(String orderActionId)
    {
        processedOAListForMove.put(orderActionId,true);
    }
    
    public void setOANotProcessedForMove(String orderActionId)
    {
        processedOAListForMove.put(orderActionId,false);
    }
    
    /**
     * Counts ids marked either way. After setOAProcessedForMove("1") and
     * setOANotProcessedForMove("2") it returns 2; marking the same id twice still counts as one.
     */
    public int countOAsForMove()
    {
        return processedOAListForMove.size();
    }
    
    public Boolean isTVCustExistForMoveOrder(String addressID)
    {
        Boolean tvCustExist = addrTvCustExistForMove.get(addressID);
        if(tvCustExist == null)
        {
            return false;
        }
        return tvCustExist;
    }
    
    public void setTVCustExistForMove(String addressID, Boolean tvCustExist)
    {
        addrTvCustExistForMove.put(addressID,tvCustExist);
    }
    
    public String getFulfillmentCampIDVal() 
    {
        return getFulfillmentCampID();
    }
    
    /**
     * Wraps the abstract setter so a failure is pushed as message 3009 and reported as errorCN;
     * the getter above has no such guard.
     */
    public ErrorCode setFulfillmentCampIDVal(String campCode) 
    {
        try {
            setFulfillmentCampID(campCode);
            return ErrorCode.successCN;
        } catch(Exception e) {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }    
    
    // Attribute access methods
    protected abstract String getFulfillmentCampID();
    protected abstract void   setFulfillmentCampID(String value);

    // Attribute access methods
    public abstract double getTotalPastDueAmount();
    public abstract void setTotalPastDueAmount(double value);
    
    public abstract Map<String, ApPricePlanImpl> getImpactedSubscribers();
    public abstract void setImpactedSubscribers(Map<String, ApPricePlanImpl> value);
    
    /**
     * True only when the order mode is DynOrderModeTP.PR and getisCreatedAnonymous is true.
     */
    public boolean isAnonymousProposalOrder()
    {
        boolean retVal = false;
        if(getOrderModeVal() == DynOrderModeTP.PR && getisCreatedAnonymous())
                retVal = true;
        return retVal;
    }
	/**
     * Get OrderActionIDs under OrderRefID
     * @param orderRefID
     */
    public static List<String> getOAIDsByOrderID(String orderRefID)
    {
        List<String> orderActionIDs = new ArrayList<String>();
        ListSetHolder orderActionHolder = new ListSetHolder();
        List childOAs = new TypedListSet(OmOrderAction.class);
        // getOrderByOrderRefNum may return null. Then childOAs stays the empty typed set created
        // above and an empty list is returned; otherwise children are fetched with false, unlike
        // the true used elsewhere in this class.
        OmOrder omOrder = getOrderByOrderRefNum(orderRefID);
        
        OmOrderActionImpl myOA = null;
        
        if(omOrder  != null)
        {
        	omOrder.getAllChildren(orderActionHolder, false);        
        	childOAs = orderActionHolder.value;
        }
        
        for (Iterator oaItr = childOAs.iterator(); oaItr.hasNext(); ) {
                myOA = (OmOrderActionImpl)oaItr.next();
                // Each child must be an OmOrderActionImpl; ids are collected in the set's
                // iteration order.
                orderActionIDs.add(myOA.getorderUnitId());
        }
        
       return orderActionIDs;
    }
    
    @Override
    public boolean isAllowedBySalesChannel()
    {
        // Refuses only when all three hold: the session channel lacks mass-activities behaviour,
        // the order has a current channel, and that channel differs from the session's. Example:
        // order channel X and session channel Y without mass behaviour gives false. An order with
        // no current channel is always allowed.
        String sessionSalesChannel = IlSession.getSession().getsalesChannel();
        if(!UtilsPHD.getInstance().isMassActivitiesBehavior(sessionSalesChannel) && this.getCurrentSalesChannelVal() != null &&!this.getCurrentSalesChannelVal().equals(sessionSalesChannel) )
            return false;
        return true;
    }

	/**
	 * Checks if the force unlock is allowed for current order. In addition to base implementation, force unlock should be allowed in mass activities flow, regardless
	 * of the current sales channel of the order
	 */
	@Override
	public boolean isForceUnlockAllowed() {
		// The mass-activities check runs only when the base class refuses, so it can turn a
		// refusal into permission but never the reverse.
		boolean isForceUnlockAllowed = super.isForceUnlockAllowed();
		//force unlock should be allowed in mass activities flow, regardless of the current sales channel of the order
		if (!isForceUnlockAllowed) {
			if (UtilsPHD.getInstance().isMassActivitiesBehavior(IlSession.getSession().getSalesChannel())) {
				isForceUnlockAllowed = true;
			}
		}
		return isForceUnlockAllowed;
	}
    
    public ObjectHolder getCustValidationObj() 
    {
        return custValidationObj;
    }
    
    public void setCustValidationObj(ObjectHolder custValidationObj) 
    {
        this.custValidationObj = custValidationObj;
    }
    
    public void resetCustValidationObj() 
    {
        this.custValidationObj = null;
    }
    
    /**
     * True exactly when a holder has been set and not reset since; the holder's own content is not
     * inspected.
     */
    public boolean isCustValidationObjSet() 
    {
        boolean isValueSet = false;
        if (custValidationObj != null)
            isValueSet = true;
        return isValueSet;
    }


    /**
     * If newval is not null, copy it for salesChannel.
     * If newval is null then 
     *     get the sales channel for the logged in user
     *         If SalesChannel is null on user we log a message and set CAC as default.
     */
    public ErrorCode setSalesChannelVal(String newval) 
    {
        try 
        {
            // A null argument means the channel comes from the session user. If the session user
            // is not an HrmUserImpl, the cast throws ClassCastException, which is caught below and
            // turned into errorCN.
            if (null == newval) 
            {
            	HrmUserImpl user;
            	user = (HrmUserImpl)(Object)IlSession.getSession().getUser();
                // Logged at error level on every null-argument call, including when the user has a
                // channel.
                _log.error("user.getUserIdVal()" + user.getUserIdVal() + "user.getLastModifierId_()" + user.getLastModifierId_() + "user.getChannel()" + user.getChannel() + "user.getUserRoles()" + user.getUserRoles());
                // A user without a channel falls back to the fixed value CAC, so this path never
                // leaves the order's sales channel unset.
                if(null == user.getChannel()){
                    _log.error("Defect7471: SalesChannel is null on user. Setting defaultSalesChannel as CAC");
                    setsalesChannel("CAC");
                }
                else{
                setsalesChannel(user.getChannel());
                }
            }
            else 
            {
                setsalesChannel(newval);
            }
                return ErrorCode.successCN;
        } 
        catch(Exception e) 
        {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }
    
    
    /**
     * get the non-cancelled order actions from the order
     * @return List<OmOrderActionImpl>
     */
    public List<OmOrderActionImpl> getNonCancelledOAsFromOrder() {
        
        List<OmOrderActionImpl> omOrderActionsList = new ArrayList<OmOrderActionImpl>();        
        ListSetHolder orderActionsHolder = new ListSetHolder();
        
        // Called with true, as in isAllOAApplied30daysPolicyInd. Each child is cast to
        // OmOrderActionImpl and kept unless its parent relation is CA.
        getAllChildren(orderActionsHolder, true);
        
        for(Object omOrderActionImpl : orderActionsHolder.value)
        {
        	OmOrderActionImpl oa = (OmOrderActionImpl)omOrderActionImpl;
            if (oa.getParentRelationVal() != OrderActionParentRelationTP.CA)
            	omOrderActionsList.add(oa);
        }

        
        return omOrderActionsList; 
    }
    /**
     * get string value of order ATR, null when the ATR is missing
     * @param atrName
     */
    public String getStringValueFromDynAtrFromOrder(OmDYNAtrNameTP.OmDYNAtrName atrName) {
        
        DynOrderingAtr dynOrderingAtr = this.getDynAtrByName(atrName);
        
        return UtilsImpl.getInstance().isNullObject(dynOrderingAtr) ? null : dynOrderingAtr.getDynAtrValAsString();
    }
    /**
     * get boolean value of order ATR, false when the ATR is missing
     * @param atrName
     */
    public boolean getBooleanValueFromDynAtrFromOrder(OmDYNAtrNameTP.OmDYNAtrName atrName) {
        
        DynOrderingAtr dynOrderingAtr = this.getDynAtrByName(atrName);
        
        return UtilsImpl.getInstance().isNullObject(dynOrderingAtr) ? false : dynOrderingAtr.getDynAtrValAsBoolean();
    }
    
    /**
     * update the order ATR value in DB
     * @param atrName
     * @param value
     */
    public void updateDynamicAttributeInDB(OmDYNAtrNameTP.OmDYNAtrName atrName, Object value){

        try 
        {
        	//updating the dynamic attribute to container in OMM
            this.addDynAtrToContainer(atrName, value);
            
            //updating the dynamic attribute in DB 
            Attribute[] dynamicAttribute = new Attribute[] {Utils.requireAttribute(DynOrderingAtr.class,"AtrValue_Int") };
            // The lookup follows addDynAtrToContainer, so it runs against the container after the
            // new value is added. Only AtrValue_Int is named in the attribute array, so
            // updateAttributes is asked to write that one attribute.
            DynOrderingAtr dynAtrToUpdate = this.getDynAtrByName(atrName);
            DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
            dynAtrToUpdate.refresh(true);
            
        }
        catch (DataManagerException e) 
        {
            // Only DataManagerException is caught, logged and pushed as message 3009. The
            // container change made before the failure is not undone here.
            _log.error("Failed to update dynamic attribute "+atrName.getCode()+" for order id "+this.getorderUnitId()+
                    "with value "+value.toString());
            IlMessage message = new IlMessage(3009, e);
            IlSession.getSession().getMessageStack().push(message);
        }
    }

    /**
     * setting the string value of ATR as null
     * @param atrName
     */
    public void setStringValueOfDynAtrAsNull(OmDYNAtrNameTP.OmDYNAtrName atrName) {

        DynOrderingAtr dynOrderingAtr = this.getDynAtrByName(atrName);

        if (!UtilsImpl.getInstance().isNullObject(dynOrderingAtr)) {
            // Changes only the in-memory attribute and does not call updateDynamicAttributeInDB;
            // an absent attribute is skipped with no message.
            dynOrderingAtr.setAtrValue(null);
        }
    }
    /**
     * setting the boolean value of ATR as false
     * @param atrName
     */
    public void setBooleanValueOfDynAtrAsFalse(OmDYNAtrNameTP.OmDYNAtrName atrName) {
 
        DynOrderingAtr dynOrderingAtr = this.getDynAtrByName(atrName);

        if (!UtilsImpl.getInstance().isNullObject(dynOrderingAtr)) 
        {
            dynOrderingAtr.setAtrValue(false);
        }
    }

}
