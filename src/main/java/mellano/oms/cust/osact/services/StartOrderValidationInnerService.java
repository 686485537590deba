/*
 * Decides whether a request's order actions must be blocked because their assigned products
 * disagree on line of business, install address id or technology. The request supplies either AP
 * ids or order action data plus an existing order, and executeImpl picks the matching path. Each
 * path checks LOB first, then install address, then technology, and stops at the first attribute
 * that has more than one distinct value. A wireless LOB result skips the address and technology
 * checks. A block creates a BlockOrderResponse carrying that attribute's message id and makes
 * executeImpl return errorCN.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.cust.aif.consumer.BlockOrderRequest;
import mellano.oms.cust.aif.consumer.BlockOrderResponse;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.orderaction.lib.OrderActionData;

import java.util.HashSet;
import java.util.Set;

public class StartOrderValidationInnerService extends InnerServiceBase {

	protected static final Log LOG = LogManagerFactory.get().find(StartOrderValidationInnerService.class);

	/**
	 * Must be set through the setter before execution; when it is null, executeImpl logs and
	 * returns errorCN without running any check.
	 */
	private BlockOrderRequest mInnerServiceRequest;
	/**
	 * Assigned only when a block is found, so a caller should read it after an execution that
	 * returned errorCN.
	 */
	private BlockOrderResponse mInnerServiceResponse;
	
	/**
	 * Used only by the order-action path: the LOB check writes it and the later checks read it.
	 * The AP-id path passes its flag through a BooleanHolder instead.
	 */
	private boolean isWirelessLOB = false;

    public void setmInnerServiceRequest (BlockOrderRequest mInnerServiceRequest)
    {
    	this.mInnerServiceRequest = mInnerServiceRequest;
    }
    
    public BlockOrderResponse getmInnerServiceResponse()
    {
    	return mInnerServiceResponse;
    }
	
    /**
     * Declares the three attributes in the order they are checked; each one maps to its own
     * message id and its own way of reading a value from an AP item or the existing order.
     */
    public enum Attribute {
    	LOB,
    	INSTAL_ADDRESS_ID,
    	TECH 
    }
    
    protected ErrorCode executeImpl() {
        ErrorCode errorCode = ErrorCode.successCN;
        boolean isOAsToBeBlocked = false;
        // Reset on every run so a wireless result from an earlier execution of this instance
        // cannot skip the address and technology checks.
        isWirelessLOB = false;
        
        if (UtilsImpl.getInstance().isNullObject(mInnerServiceRequest)) {
			LOG.debug("call BlockOrderInnerService() ==> mInnerServiceRequest is null");
            return ErrorCode.errorCN;
        }
        	
        boolean areApIdsPassed = mInnerServiceRequest.isApIdsPassed();
        
        if(areApIdsPassed) {
        	isOAsToBeBlocked = blockOAsWhenApIdsPassed();
        } else {
        	isOAsToBeBlocked = blockOAsWhenApIdsNotPassed();
        }
        
        // Only a detected block returns an error; finding no values at all counts as success.
        if(isOAsToBeBlocked) {
        	errorCode = ErrorCode.errorCN;
        }	            
        
        return errorCode;
    }
    	
    /**
     * The holder lets the LOB check report a single wireless LOB back to this method, which then
     * skips the remaining checks.
     */
    protected boolean blockOAsWhenApIdsPassed() {
		boolean isOAsToBeBlocked = false;
		
		String[] apIds = mInnerServiceRequest.getApIds();			
		BooleanHolder isWirelessLOBHolder =  new BooleanHolder(false);
		
		isOAsToBeBlocked = blockOAsWithDiffAttributeWhenApIdsPassed(apIds, Attribute.LOB, isWirelessLOBHolder);
		
        // For example, if every AP id resolves to a Wireless service type, the LOB set is
        // {"WLSM"}, no block occurs, the holder becomes true and the address and technology checks
        // are skipped.
        boolean isWireLineLOB = !(isWirelessLOBHolder.value);
        
		if(!isOAsToBeBlocked && isWireLineLOB) {
			isOAsToBeBlocked = blockOAsWithDiffAttributeWhenApIdsPassed(apIds, Attribute.INSTAL_ADDRESS_ID, isWirelessLOBHolder);
		}
		
		if(!isOAsToBeBlocked && isWireLineLOB) {
			isOAsToBeBlocked = blockOAsWithDiffAttributeWhenApIdsPassed(apIds, Attribute.TECH, isWirelessLOBHolder);
		}
		
		return isOAsToBeBlocked;
	}
    	
    /**
     * Blocks when the distinct values collected from the AP ids number more than one. For example,
     * install address ids "A1" and "A2" give a set of size 2, so the response gets the
     * INSTAL_ADDRESS_ID message id.
     */
    protected  boolean blockOAsWithDiffAttributeWhenApIdsPassed(String[] apIds, Attribute attribute, BooleanHolder isWirelessLOBHolder) {
        boolean isOAsToBeBlocked = false;
        
        Set<String> attributeValuesList = retrieveSetofAttributeWhenApIdsPassed(apIds, attribute);
        isOAsToBeBlocked = shouldBlockOrderActions(attributeValuesList);
		if (isOAsToBeBlocked) {
			mInnerServiceResponse = (BlockOrderResponse) Factory.CreateAnon(BlockOrderResponse.class);
			mInnerServiceResponse.setMessageId(getMessageIdByAttribute(attribute));
		} else if (Attribute.LOB == attribute && isWirelessLOBFound(attributeValuesList)) {
			isWirelessLOBHolder.value = true;
		}		

		return isOAsToBeBlocked;
	}
	
	/**
	 * Looks only at the first element. That is exact for empty or single-valued sets, and callers
	 * reach it after a no-block result or decide on the block separately.
	 */
	private boolean isWirelessLOBFound(Set<String> attributeValuesList) {
		if(attributeValuesList.isEmpty()) {
			return false;
		}

		return "WLSM".equals(attributeValuesList.iterator().next());
	}
	
	/**
	 * A HashSet collapses duplicates, so repeated values count once, and values that UtilsImpl
	 * reports as empty are not added.
	 */
	protected Set<String> retrieveSetofAttributeWhenApIdsPassed(String[] apIds, Attribute attribute) {
		
		Set<String> attributeValuesList = new HashSet<String>();		
		
		ApItem apItem = null;
		String attributeValue = null;
		
		for(String apId :  apIds) {
			
			apItem = getApItemFromApId(apId);
			
			if(!UtilsImpl.getInstance().isNullObject(apItem)) {
				attributeValue = retrieveAttributeValueByApItem(apItem, attribute);
			} 
			
			if(!UtilsImpl.getInstance().isEmpty(attributeValue)) {
				attributeValuesList.add(attributeValue);
			}
		}
		
		return attributeValuesList;
	}
	
	/**
	 * Same check order as the AP-id path, but the wireless result arrives through the
	 * isWirelessLOB field, which the LOB check writes.
	 */
	protected boolean blockOAsWhenApIdsNotPassed() {
		boolean isOAsToBeBlocked = false;
		
		OrderActionData[] orderActionsData = mInnerServiceRequest.getOrderActionsData();
		OmOrder omOrder = mInnerServiceRequest.getOmOrder();
			
		isOAsToBeBlocked = blockOAsWithDiffAttribute(orderActionsData, omOrder,Attribute.LOB);
		
		if(!isOAsToBeBlocked && !isWirelessLOB) {
			isOAsToBeBlocked = blockOAsWithDiffAttribute(orderActionsData, omOrder,Attribute.INSTAL_ADDRESS_ID);
		}
		
		if(!isOAsToBeBlocked && !isWirelessLOB) {
			isOAsToBeBlocked = blockOAsWithDiffAttribute(orderActionsData, omOrder,Attribute.TECH);
		}
		
		return isOAsToBeBlocked;
	}	
	
	/**
	 * Null or empty order action data never blocks, and the existing order's value is not
	 * consulted in that case.
	 */
	public  boolean blockOAsWithDiffAttribute(OrderActionData[] orderActionsData,OmOrder omOrder, Attribute attribute) {
        boolean isOAsToBeBlocked = false;
        
        if(!UtilsImpl.isNullOrEmpty(orderActionsData)) {
        	isOAsToBeBlocked = blockOAsWithDiffAttributeUtil(orderActionsData, omOrder, attribute);
        }
        
        if(isOAsToBeBlocked) {
        	mInnerServiceResponse = (BlockOrderResponse) Factory.CreateAnon(BlockOrderResponse.class);
			mInnerServiceResponse.setMessageId(getMessageIdByAttribute(attribute));
        }
        
		return isOAsToBeBlocked;
	}
	
	/**
	 * All three enum constants are covered, so 0 is returned only if a non-matching value reaches
	 * the switch.
	 */
	protected int getMessageIdByAttribute(Attribute attribute) {		
		int messageId = 0;
		
		switch(attribute) {
			case LOB :
				messageId = 4005232;
				break;
			case INSTAL_ADDRESS_ID : 
				messageId = 4005233;
				break;
			case TECH :
				messageId = 4005298;
				break;
		}
		
		return messageId;		
	}
	
	/**
	 * The wireless flag is set before the block decision. When the set is {"WLSM", "DTH/TFI"}, the
	 * flag may be set, but the LOB block already stops the later checks.
	 */
	protected boolean blockOAsWithDiffAttributeUtil(OrderActionData[] newOrderActionsData, OmOrder omOrder, Attribute attribute) {
        BooleanHolder isOAsToBeBlocked = new BooleanHolder(false);
        
        Set<String> serviceTypeList = retrieveSetOfAttribue(newOrderActionsData, omOrder, attribute);
        if(Attribute.LOB == attribute && isWirelessLOBFound(serviceTypeList)) {
        	isWirelessLOB = true;
        }
        
        isOAsToBeBlocked.value = shouldBlockOrderActions(serviceTypeList);
		
		return isOAsToBeBlocked.value;
	}
	
	/**
	 * Merges the existing order's value with the values from the new order actions. For example,
	 * an existing LOB of "DTH/TFI" plus a new Wireless product gives {"DTH/TFI", "WLSM"}, which
	 * blocks.
	 */
	protected Set<String> retrieveSetOfAttribue(OrderActionData[] newOrderActionsData, OmOrder omOrder, Attribute attribute) {
		
		Set<String> attributeValuesList = new HashSet<String>();	
		String existingAttribute = null;
		
		if(!UtilsImpl.getInstance().isNullObject(omOrder)) {
			existingAttribute = getExistingAttributeValueByName(omOrder,attribute);
		} 
		
		if(!UtilsImpl.getInstance().isEmpty(existingAttribute)) {
			attributeValuesList.add(existingAttribute);
		}
		
		Set<String> attributeValuesListUtil = retrieveSetOfAttribueUtil(newOrderActionsData, attribute);
		
		attributeValuesList.addAll(attributeValuesListUtil);

		
		return attributeValuesList;
	}
	
	/**
	 * Order actions without assigned products contribute nothing, and each assigned product is
	 * resolved to its AP item before its value is read.
	 */
	protected Set<String> retrieveSetOfAttribueUtil(OrderActionData[] newOrderActionsData, Attribute attribute) {
		Set<String> attributeValuesList = new HashSet<String>();		
		
		for(OrderActionData orderActionData : newOrderActionsData) {
			AssignedProductRef[] assignedProductsRef = orderActionData.getAssignedProducts();

			if(!UtilsImpl.isNullOrEmpty(assignedProductsRef)) {
				
				for(AssignedProductRef assignedProductRef : assignedProductsRef) {
					
					ApItem apItem = getApItemFromAssignedProductRef(assignedProductRef);
					String currentAttributeValueString = retrieveAttributeValueByApItem(apItem, attribute);
					if(!UtilsImpl.getInstance().isEmpty(currentAttributeValueString)) {
						attributeValuesList.add(currentAttributeValueString);
					}
				}
			}
		}
		
		return attributeValuesList;
	}
	
	
	/**
	 * Returns null when the switch matches nothing. The LOB case converts the service type to the
	 * same LOB strings used for new products, so both sides compare alike.
	 */
	protected String getExistingAttributeValueByName(OmOrder omOrder, Attribute attribute) {
		
		String existingAttribute = null;
	
		switch(attribute) {
		
			case LOB : 
				DynServiceTypeTP.DynServiceType existingLOBServiceType = getExistingLOBServiceType(omOrder);
				existingAttribute = retrieveLobByServiceType(existingLOBServiceType);
				break;
			
			case INSTAL_ADDRESS_ID : 
				existingAttribute = getExistingInstAddress(omOrder);
				break;
			
			case TECH : 
				existingAttribute = getExistingTechnology(omOrder);
				break;			
		}
		
		return existingAttribute;
	}
	
	/**
	 * Returns an empty string rather than null when no AP item is found; otherwise it reads the
	 * "Tech" offer attribute through an ApTechImpl cast.
	 */
	private String getExistingTechnology(OmOrder omOrder) {
		String existingOfferTechnology = "";
		ListSet omOrderActions = null;
		
		if(!UtilsImpl.getInstance().isNullObject(omOrder)) {
			omOrderActions = OmOrderActionImpl.getOrderActionByParentOAId(omOrder.getorderUnitId() );
		}
		
		// Only the first order action under the order's unit id is inspected, and it is used only
		// when its AP item is non-null.
		if(!UtilsImpl.getInstance().isNullObject(omOrderActions) && omOrderActions.size() > 0 && ((OmOrderAction)omOrderActions.get(0)).getAPITEM_RELVal()!=null) 
		{
			existingOfferTechnology = ((ApTechImpl)(((OmOrderActionImpl)omOrderActions.get(0)).getAPITEM_RELVal())).getOfferAttributeValue("Tech");
		}

		return existingOfferTechnology;
	}

	/**
	 * Takes the service type from the AP item of the first order action under the order's unit id,
	 * and returns null when there is none.
	 */
	protected DynServiceTypeTP.DynServiceType getExistingLOBServiceType(OmOrder omOrder) {
		ListSet omOrderActions = null;
		
		if(!UtilsImpl.getInstance().isNullObject(omOrder)) {
			omOrderActions = OmOrderActionImpl.getOrderActionByParentOAId(omOrder.getorderUnitId() );
		}
		
		DynServiceTypeTP.DynServiceType existingLOB = null;
		
		if(!UtilsImpl.getInstance().isNullObject(omOrderActions) && omOrderActions.size() > 0 && ((OmOrderAction)omOrderActions.get(0)).getAPITEM_RELVal()!=null) {
			existingLOB = ((OmOrderActionImpl)omOrderActions.get(0)).getAPITEM_RELVal().getServiceTypeVal();
		}
		
		return existingLOB;
	}
	
	/**
	 * DTH and TFI map to the same string, so an order that mixes only those two still yields one
	 * value and does not trigger a LOB block. Wireless maps to "WLSM", and any other or null type
	 * gives an empty string.
	 */
	protected String retrieveLobByServiceType(DynServiceTypeTP.DynServiceType serviceType) {
		String lob = "";
		
		if(!UtilsImpl.getInstance().isNullObject(serviceType)) {	

			if(DynServiceTypeTPImpl.DTH == serviceType || DynServiceTypeTPImpl.TFI == serviceType) {
				lob = "DTH/TFI";
			} else if (DynServiceTypeTPImpl.Wireless == serviceType) {
				lob ="WLSM";
			}
		}
		
		return lob;
	}

	
	/**
	 * Follows the same first-order-action lookup as the LOB and technology readers, and returns
	 * null when no AP item is present.
	 */
	protected String getExistingInstAddress(OmOrder omOrder) {
		ListSet omOrderActions = null;
		
		if(!UtilsImpl.getInstance().isNullObject(omOrder)) {
			omOrderActions= OmOrderActionImpl.getOrderActionByParentOAId(omOrder.getorderUnitId() );
		}
		
		String existingIA = null;
		
		if(!UtilsImpl.getInstance().isNullObject(omOrderActions) &&omOrderActions.size()>0 && ((OmOrderAction)omOrderActions.get(0)).getAPITEM_RELVal()!=null) {
			existingIA = ((ApTechImpl)(((OmOrderActionImpl)omOrderActions.get(0)).getAPITEM_RELVal())).getInstallAddressIdOnApItem();
		}
		
		return existingIA;
	}
	
	/**
	 * Only ApTechImpl items give a value; any other item, or null, gives null, and the caller then
	 * skips it.
	 */
	protected String retrieveAttributeValueByApItem(ApItem apItem, Attribute attribute) {
		String attributeValue = null;
		
		if(!UtilsImpl.getInstance().isNullObject(apItem) && apItem instanceof ApTechImpl) {
			switch(attribute) {
			
				case LOB :
					DynServiceTypeTP.DynServiceType serviceType = ((ApTechImpl)apItem).getserviceType();
					attributeValue = retrieveLobByServiceType(serviceType);			
					break;
				
				case INSTAL_ADDRESS_ID : 
					attributeValue = ((ApTechImpl)apItem).getInstallAddressIdOnApItem();
					break;
				
				case TECH : attributeValue = ((ApTechImpl)apItem).getTechnology();
					break;
			}
		}
		
		return attributeValue;
	}
	
	/**
	 * Converts the assigned product id to its OMS master id before the lookup; a null reference
	 * passes a null id to getApItemFromApId.
	 */
	protected  ApItem getApItemFromAssignedProductRef(AssignedProductRef assignedProductRef) {
		
		ApItem apItem = null;
		String apId = null;
		
		if(!UtilsImpl.getInstance().isNullObject(assignedProductRef)) {
			apId  = EntityIDBaseAssist.getOMSMasterId(assignedProductRef.getAssignedProductID());
		}

		apItem = getApItemFromApId(apId);
		
		return apItem;
	}
	
	/**
	 * Looks the object up by id and uses its last version with proposals as the AP item, or null
	 * when no object is found.
	 */
	private ApItem getApItemFromApId(String apId){
		ApItem apItem = null;
		ApObj apObj = ApObj.getObjById(apId);
		
		if(!UtilsImpl.getInstance().isNullObject(apObj)) {
			apItem =    (ApItem)apObj. getLastVersionWithProposals();
		}
		
		return apItem;
	}
	
	/**
	 * The single blocking rule: more than one distinct value blocks, while empty or single-valued
	 * sets never block.
	 */
	protected boolean shouldBlockOrderActions(Set<String> serviceTypeList) {
		if(serviceTypeList.size() > 1)
			return true;
		return false;
	}

}
