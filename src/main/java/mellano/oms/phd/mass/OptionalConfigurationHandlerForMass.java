package mellano.oms.phd.mass;

import mellano.epi.util.StringUtil;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.ItemActionTypeTP;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcProperty;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.pc.PcServicesPHD;

import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedPricingReferenceID;
import com.mellano.cih.services.oms.rvt.domain.AssignedProductStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.enums.ProductConfigurationAvailableActionRVT;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingID;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductID;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 
 * This class allows to perform APply Action for a given Main service with list
 * of sub-products
 * 
 * 
 */
@SuppressWarnings("javadoc")
public class OptionalConfigurationHandlerForMass extends InnerServiceBase {
    
	private ImplementedProduct mImplProd ;
	private OrderActionData mOrderActionData;
    private OptionalConfigurationItem[] mItems ;
    private String mDateFormat ;
    
    private String mErrorMessage ;
    private SimpleDateFormat mRequestDateFormat ;
    private SimpleDateFormat mGUIDateFormat ;
    
    private Map<String,List<OptionalConfigurationItem>> hmItemsMap ;
    private Set<OptionalConfigurationItem> mUsedItems ;
    private List<String> mSubProdToResumeList ;
    private List<String> mSubProdToSuspendList ;
    
    private Map<String,Map<String,String>> hmOptionalAttrsForAddorRemove;
    
	@Override
	protected ErrorCode executeImpl() {
		if (!this.validateInputArgs()) {
			return ErrorCode.errorCN ;
		}
		mRequestDateFormat = IlSession.getSession().getSimpleDateFormat(mDateFormat) ;
		mGUIDateFormat = IlSession.getSession().getSimpleDateFormat(Ilinitializer.getGUIDateFormat()) ;
		
		// Lists are recreated on every run, so a second run does not carry over IDs from the
		// first.
		mSubProdToResumeList = new ArrayList<String>() ;
		mSubProdToSuspendList = new ArrayList<String>() ;
		
		// start traversing the Implemented Product hierarchy and update accordingly
		try {
			// The root is always marked UP, even when no item touches it.
			mImplProd.setAction(new ImplementedProductActionRVT("UP")) ;
			// The item map must be built before any handler runs, because every handler looks
			// items up by CID.
			this.optionalConfigurationItemsToHashMap() ;
			// The root is handled separately because the traversal only visits children and
			// prices.
			this.handleMainImplementedProduct(mImplProd) ;
			this.traverseImplementedProductRecursively(mImplProd) ;
			// This must follow the traversal, which is what fills mUsedItems.
			this.makeSureAllOptionalConfigurationItemUsed() ;
			// update Suspension info in ResulitingOrderActionData
			this.updateOrderActionData() ;
		} catch (FatalErrorDuringRequestHandlingException e) {
			// On failure the reason is kept for getErrorMessage and errorCN is returned. Changes
			// already made to the product tree are not undone.
			mErrorMessage = e.getMessage() ;
			return ErrorCode.errorCN;
		}
		
		return ErrorCode.successCN;
	}

	/**
	 * update OrdeActionData business object 
	 */
	protected void updateOrderActionData() {
		// OrderActionData is optional. Without it the lists are simply dropped, and status change
		// items throw earlier.
		if (mOrderActionData != null) {
			mOrderActionData.setSubproductsToResume(this.mSubProdToResumeList.toArray(PHDConstants.EMPTY_STRING_ARRAY)) ;
			mOrderActionData.setSubproductsToSuspend(this.mSubProdToSuspendList.toArray(PHDConstants.EMPTY_STRING_ARRAY)) ;			
		}
		
	}

	/**
	 * Validte that all the compulsory Input arguments are used
	 * @return boolean - false in case that one or more arguments are missing
	 */
	protected boolean validateInputArgs() {
		// OrderActionData is not required here. Only status change actions need it.
		if (mImplProd == null) {
			mErrorMessage = "missing Input arg: ImplementedProduct" ;
			return false ;
		}
		// setItems turns null into an empty array, so this fires only when setItems was never
		// called.
		if (mItems == null){
			mErrorMessage = "missing Input arg: OptionalConfigurationItem array" ;
			return false ;
		}
		if (mDateFormat == null) {
			mErrorMessage = "missing Input arg: Date Format Pattern" ;
			return false ;
		}
		
		return true ;
	}

	/**
	 * Convert the Input Array of OptionalConfigurationItem structures into Map of list base objects for easy access, 
	 * Input Key is the SubProduct ID , and the Value is list of OptionalConfigurationItem objects
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	private void optionalConfigurationItemsToHashMap() throws FatalErrorDuringRequestHandlingException {
		hmItemsMap = new HashMap<String,List<OptionalConfigurationItem>>() ;
		mUsedItems = new HashSet<OptionalConfigurationItem>() ;
		hmOptionalAttrsForAddorRemove = new HashMap<String, Map<String, String>>();
		for (OptionalConfigurationItem item : mItems) {
			SubProductIDElement idElem = item.getSubProductIDElementX1() ;
			String idType = idElem.getTypeX1() ;
			String idValue = idElem.getValueX1() ;
			PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification) Factory.CreateAnon(PcServicesPHD.CatalogItemIdentification.class) ;
			if (idType.equals("SubProductID")) {
				identification.mCid = idValue ;
			} else if (idType.equals("SubProductCode")) {
				identification.mCaption = idValue ;
			} else if (idType.equals("SubProductName")) {
				identification.mLocalizedName = idValue ;
			} else {  // illegal type with Sub-Product identification
				// Only the three type strings above are accepted, and they are compared
				// case-sensitively.
				throw new FatalErrorDuringRequestHandlingException("Illegal SubProductIDElement.type used - " + idType) ;
			}
			PcCatalogItem pcItem = PcServicesPHD.getInstance().getCatalogItemByIdentification(identification) ;
			if (pcItem == null) {
				throw new FatalErrorDuringRequestHandlingException("No Catalog Definition was found for " + MassServicesPHD.toString(idElem)) ;
			}
			if (this.shouldEnforceMassAllowedDynamicProperty()) {
				if (! this.validateMassAllowedDynamicProperty(pcItem)) {
					throw new FatalErrorDuringRequestHandlingException(MassServicesPHD.toString(idElem) + " is not allowed to participate in Mass operations") ;
				}
			}
			// Items are grouped by catalog CID however they were identified. An item given by ID
			// and another given by code or name for the same catalog item end up in one list, in
			// input order.
			String key = pcItem.getCIdVal() ;
			List<OptionalConfigurationItem> list = hmItemsMap.get(key) ;
			if (list == null) {
				list = new ArrayList<OptionalConfigurationItem>() ;
				hmItemsMap.put(key,list) ;
				// Only the first item seen for a CID fills this map. APID and parent IDs of later
				// items with the same CID are not recorded.
				hmOptionalAttrsForAddorRemove.put(key, this.putAdditionalAttributesForAddOrRemove(item));
			}
			list.add(item) ;
		}
		
	}
	
	/**
	 * collect the instance APID and the parent identifiers (CID, APID, PrimaryID) of the item into a map
	 * @param item
	 */
	private Map<String, String> putAdditionalAttributesForAddOrRemove(OptionalConfigurationItem item) {
		
		Map<String, String> optionalAttrs = new HashMap<String, String>();
		
		this.putOptionalAttrs(optionalAttrs, item.getApIDX9(), "APID");//instance to remove 
		this.putOptionalAttrs(optionalAttrs, item.getParentCatalogIDX9(), "CID_PARENT");//from unique catalog Item ID
		this.putOptionalAttrs(optionalAttrs, item.getParentAPIDX9(), "APID_PARENT");//from unique Instance ID
		this.putOptionalAttrs(optionalAttrs, item.getParentPrimaryIDX9(), "PRIMARY_ID_PARENT");//from PrimaryID
		
		return optionalAttrs;
	}
	
	private void putOptionalAttrs(Map<String, String> optionalAttrs, String idTypeApIdValue, String key) {
		// Null or empty values are left out, so an absent key means the item did not supply that
		// identifier.
		if (!StringUtil.isEmptyOrNull(idTypeApIdValue)) {
			optionalAttrs.put(key, idTypeApIdValue);
		}
	}
	
	/**
	 * retrieve the "MassAllowed" property value and make sure it equal to "Y"
	 * @param iPCItem PCCatalogItem object
	 * @return boolean stating if PCCatalogItem has allowed value 
	 */
	@SuppressWarnings("rawtypes")
	protected boolean validateMassAllowedDynamicProperty(PcCatalogItem iPCItem) {
		List<?> dynProps = iPCItem.getDynBillPropsVal() ;
		Iterator<?> itr = dynProps.iterator() ;
		PcDynBillProp currDynProp ;
		while (itr.hasNext()) {
			currDynProp = (PcDynBillProp) itr.next() ;
			// The name "MassAllowed" and the value "Y" must match exactly, case-sensitively. An
			// empty property list fails the check.
			if (currDynProp.getPropertyNameVal().equals("MassAllowed")
					&& currDynProp.getValueVal().equals("Y")) {
				return true ;
			}
		}
		return false ;
	}

	/**
	 * Make sure that the Array of OptionalConfigurationItem instances does not contain any 
	 * action that was not addressed.
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	protected void makeSureAllOptionalConfigurationItemUsed() throws FatalErrorDuringRequestHandlingException {
		boolean reportError = false ;
		ItemActionTP.ItemAction errorAction = null ;
		OptionalConfigurationItem errorItem = null ;
		// Items are checked in input order. The first unused item whose action is not ignored by
		// its hook is reported, and items after it are not examined. With the default hooks,
		// unused UPDATE, SUSPEND and RESUME items pass, while unused ADD and REMOVE items fail.
		for (OptionalConfigurationItem item : mItems) {
			// Membership depends on how OptionalConfigurationItem defines equals and hashCode,
			// since mUsedItems is a HashSet.
			if (! mUsedItems.contains(item)) {
				ItemActionTP.ItemAction action = (ItemActionTP.ItemAction) ItemActionTP.def.findByCodeNoAutoCreate(item.getActionX1()) ;
				if (action == ItemActionTP.AD) {  //ADD Action from an unknown parent
					if (! this.shouldNoPossibleParentImplProdForAddBeIgnored() ) {
						reportError = true ;
						errorItem = item ;
						errorAction = action ;
						break ; //  quit the inner-most loop
					}
				} else if (action == ItemActionTP.UP) {  //UPDATE action for non existing Sub-Product
					if (! this.shouldMissingItemForUpdateBeIgnored() ) {
						reportError = true ;
						errorItem = item ;
						errorAction = action ;
						break ; //  quit the inner-most loop
					}
				} else if (action == ItemActionTP.RS 
						|| action == ItemActionTP.SU) {  // SUSPEND or RESUME Action for non existing Sub-Product
					if (! this.shouldMissingItemForStatusChangeBeIgnored() ) {
						reportError = true ;
						errorItem = item ;
						errorAction = action ;
						break ; //  quit the inner-most loop
					}
				} else if (action == ItemActionTP.RM) {  //REMOVE action for non existing Sub-Product
					if (! this.shouldMissingItemForRemoveBeIgnored() ) {
						reportError = true ;
						errorItem = item ;
						errorAction = action ;
						break ; //  quit the inner-most loop
					}										
				} else {
					SubProductIDElement idElem = item.getSubProductIDElementX1() ;
					StringBuilder strB = new StringBuilder( action.toString() ) ;
					strB.append(" is an illegal action for Sub-Product : ") ;
					strB.append(MassServicesPHD.toString(idElem)) ;
					throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
				}
			}
		}
		if (reportError) {
			// raise exception indicating that one of the items was not used at all
			StringBuilder strB = new StringBuilder("Unable to locate Sub-Product for ") ;
			strB.append(errorAction.getDecode(Locale.ENGLISH)) ;
			strB.append(" action : ") ;
			strB.append(MassServicesPHD.toString( errorItem.getSubProductIDElementX1())) ;
			if (errorItem.getPrimaryIDX1() != null) {  //if primary ID is provided show it in the error message
				strB.append(" , PrimaryID=") ;
				strB.append(errorItem.getPrimaryIDX1())	;				
			}
			throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
		}
	}
	
	/**
	 * recursively traverse the implemented product hierarchy to match the optional configuration items 
	 * to the implemented product structure.
	 * @param iImplProd
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	protected void traverseImplementedProductRecursively(ImplementedProduct iImplProd) throws FatalErrorDuringRequestHandlingException {
		ImplementedPricingReference[] childImplPricing = iImplProd.getImplementedPricings() ;
		if (childImplPricing != null && childImplPricing.length > 0) {
			for (ImplementedPricingReference price : childImplPricing) {
				this.handleSingleImplementedPricing(price,iImplProd) ;
			}
		}
		ImplementedProduct[] childImplProds = iImplProd.getChildImplementedProducts() ;
		if (childImplProds != null && childImplProds.length > 0) {
			// removeImplementedProduct replaces the parent's array. This loop keeps iterating the
			// array read above, so a child removed by the first call is still traversed by the
			// second.
			for (ImplementedProduct subProd : childImplProds) {
				this.handleSingleChildImplementedProduct(subProd) ;
				this.traverseImplementedProductRecursively(subProd) ;
			}
		}
		// existing elements are handled first, then additions via the ordering catalog (prices before products)
		handleOrderingCatalogPrices(iImplProd);
		handleOrderingCatalogProduct(iImplProd);
	}
	
	/**
	 * verify if APID match and perform the appropriate action accordingly
	 * @param subProd ImplementedProduct object
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	protected void handleSingleChildImplementedProduct(ImplementedProduct subProd) throws FatalErrorDuringRequestHandlingException {
		String cid = OPCEntityIDBaseAssist.getOPCCatalogID(subProd.getAvailableProduct().getCatalogProduct().getCatalogProductID()) ;
		String apID = APEnitityIDBaseIDVersionAssist.getAPID(subProd.getAssignedProductID()); 
		List<OptionalConfigurationItem> items = hmItemsMap.get(cid) ;
		
		if (items != null) {
			for (OptionalConfigurationItem item : items) {
				ItemActionTP.ItemAction action = this.getItemAction(item) ;
				if (action == ItemActionTP.RM) { // remove action
					// with an APID, locate the exact instance among the siblings and remove only that one
				    if (Utils.isNotEmpty(item.getApIDX9())){
				    	ImplementedProduct exactProd = this.traverseToExactComponent(subProd, item);
	                       if (null != exactProd){
	                           this.performRemoveAction(item, exactProd) ; 
	                       }    
				    }else {
				        // Without an APID, every instance of this CID that passes isActionRelevant
				        // is removed.
				        this.performRemoveAction(item, subProd) ; 
				    }
				}	else if (action == ItemActionTP.UP) { // update action
					// start from this point and fill the hierarchy down
					this.performUpdateAction(item,subProd) ;
				} else if (action == ItemActionTP.RS 
						|| action == ItemActionTP.SU) {  // SUSPEND or RESUME Action 
					this.performStatusChangeAction(item,subProd,action) ;
				} else if (action == ItemActionTP.AD) { // Add action
					// With the default hook this only marks the item used.
					// handleOrderingCatalogProduct still creates a new instance for the same item.
					if (this.shouldExistingItemForAddBeIgnored(false)) {
						mUsedItems.add(item) ;
					} else {
						StringBuilder strB = new StringBuilder("Cannot add Sub-Product : ") ;
						strB.append(MassServicesPHD.toString(item.getSubProductIDElementX1()) );
						strB.append(", Assigned instance (APID=") ;
						strB.append(apID) ;
						strB.append(") already exists.") ;
						throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
					}
				} else { // unmatched action
					SubProductIDElement idElem = item.getSubProductIDElementX1() ;
					StringBuilder strB = new StringBuilder( String.valueOf(item.getActionX1()) ) ;
					strB.append(" is an illegal action for Sub-Product : ") ;
					strB.append(MassServicesPHD.toString(idElem)) ;
					throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
				}
			}
		}
		
	}
	
	private boolean isToAddOrRemoveOrUpdate(ImplementedProduct subProd, String cid, String apID) {
		
		Map<String, String> hmAttributes = hmOptionalAttrsForAddorRemove.get(cid);
		String parentCID = OPCEntityIDBaseAssist.getOPCCatalogID(subProd.getParentImplementedProduct().getAvailableProduct().getCatalogProduct().
				getCatalogProductID());
		String parentApID = APEnitityIDBaseIDVersionAssist.getAPID(subProd.getParentImplementedProduct().getAssignedProductID());
		String parentPrimaryId = subProd.getParentImplementedProduct().getServiceID();
		boolean isToAddOrRemove = false;
			if (!StringUtil.isEmptyOrNull(cid) && !StringUtil.isEmptyOrNull(apID) && !StringUtil.isEmptyOrNull(hmAttributes.get("APID")) &&
					apID.equalsIgnoreCase(hmAttributes.get("APID"))) {
				isToAddOrRemove = true;
			}
			
			if (!isToAddOrRemove && !StringUtil.isEmptyOrNull(parentCID) && !StringUtil.isEmptyOrNull(hmAttributes.get("CID_PARENT")) &&
					parentCID.equalsIgnoreCase(hmAttributes.get("CID_PARENT")) && !StringUtil.isEmptyOrNull(parentApID) && !StringUtil.isEmptyOrNull(hmAttributes.get("APID_PARENT")) &&
							 parentApID.equalsIgnoreCase(hmAttributes.get("APID_PARENT"))) {
				isToAddOrRemove = true;
			}
			
			if (!isToAddOrRemove && !StringUtil.isEmptyOrNull(parentPrimaryId) && !StringUtil.isEmptyOrNull(hmAttributes.get("PRIMARY_ID_PARENT")) &&
					parentPrimaryId.equalsIgnoreCase(hmAttributes.get("PRIMARY_ID_PARENT"))) {
				isToAddOrRemove = true;
			}
				
		return isToAddOrRemove;
	}
	
	/**
	 * Handle actions that refer to the root attributes of the Main ImplementedProduct instance
	 * @param mainProd
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	protected void handleMainImplementedProduct(ImplementedProduct mainProd) throws FatalErrorDuringRequestHandlingException {
		String cid = OPCEntityIDBaseAssist.getOPCCatalogID(mainProd.getAvailableProduct().getCatalogProduct().getCatalogProductID()) ;
		List<OptionalConfigurationItem> items = hmItemsMap.get(cid) ;
		if (items != null) {
			for (OptionalConfigurationItem item : items) {
				ItemActionTP.ItemAction action = (ItemActionTP.ItemAction) ItemActionTP.def.findByCodeNoAutoCreate(item.getActionX1()) ;
				// The root accepts only UPDATE. Any other action addressed to its CID fails the
				// whole request.
				if (action == ItemActionTP.UP  ) { // update action
					this.performUpdateAction(item, mainProd) ;
				} else { // unmatched action
					StringBuilder strB = new StringBuilder(action + " is an illegal action for Main Product : ProductIDElement[type=") ;
					strB.append(item.getSubProductIDElementX1().getTypeX1()) ;
					strB.append(",value=") ;
					strB.append(item.getSubProductIDElementX1().getValueX1()) ;
					strB.append("]") ;
					throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
				}
			}
		}
		
	}
	
	/**
	 * Handle actions that refer to ImplementedPricingReference instances 
	 * @param iPrice
	 * @param iParent
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	protected void handleSingleImplementedPricing(ImplementedPricingReference iPrice, ImplementedProduct iParent) throws FatalErrorDuringRequestHandlingException {
		OrderingCatalogPricingID catalogID = iPrice.getCatalogPricing().getCatalogPricingID() ;
		String cid = OPCEntityIDBaseAssist.getOPCCatalogID(catalogID) ;
		List<OptionalConfigurationItem> items = hmItemsMap.get(cid) ;
		if (items != null) {
			for (OptionalConfigurationItem item : items) {
				ItemActionTP.ItemAction action = this.getItemAction(item) ;
				// Pricing removal does no PrimaryID check, unlike product removal.
				if (action == ItemActionTP.RM) { // remove action
					this.performRemoveAction(item,iPrice,iParent) ;
				} else if (action == ItemActionTP.AD) { // Add action
					if (this.shouldExistingItemForAddBeIgnored(true)) {
						mUsedItems.add(item) ;
					} else {
						String apID = APEnitityIDBaseIDVersionAssist.getAPID(iPrice.getAssignedPricingID()) ;
						StringBuilder strB = new StringBuilder("Cannot add Sub-Product : ") ;
						strB.append(MassServicesPHD.toString(item.getSubProductIDElementX1()) );
						strB.append(", an Assigned instance (APID=") ;
						strB.append(apID) ;
						strB.append(") already exists.") ;
						throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
					}
				} else { // unmatched action
					StringBuilder strB = new StringBuilder( action.getCode() ) ;
					strB.append(" is an illegal action for Billing Offer : ") ;
					strB.append(MassServicesPHD.toString(item.getSubProductIDElementX1())) ;
					throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
				}
			}
		}
	}
	
	
	/**
	 * This code handles the OrderingCatalogProduct - which represents the available child products as well as their 
	 * quantity
	 * @param iImplProd Parent ImplementedProduct instance 
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	protected void handleOrderingCatalogProduct(ImplementedProduct iImplProd) throws FatalErrorDuringRequestHandlingException {
		
		
		AvailableProduct availProd = iImplProd.getAvailableProduct() ; 
		AvailableProduct[] childAvailProds = availProd.getChildAvailableProducts() ;
		if (childAvailProds == null || childAvailProds.length == 0) {  // we have no children in the OrderingCatalogProduct structure
			return ;
		}
		
		List<ImplementedProduct> newChildren = new ArrayList<ImplementedProduct>(); 
		List<ImplementedProduct> existingChildren = null ;
		if (iImplProd.getChildImplementedProducts() != null && iImplProd.getChildImplementedProducts().length > 0) {
			existingChildren = new ArrayList<ImplementedProduct>(Arrays.asList(iImplProd.getChildImplementedProducts())) ;
		} else {
			existingChildren =  new ArrayList<ImplementedProduct>() ;
		}
		
		for (AvailableProduct childAvail : childAvailProds) {
			
			OrderingCatalogProductID catalogID = childAvail.getCatalogProduct().getCatalogProductID() ;
			String cid = OPCEntityIDBaseAssist.getOPCCatalogID(catalogID) ;
			List<OptionalConfigurationItem> list = hmItemsMap.get(cid) ;
			APEnitityIDBaseIDVersionAssist.getAPID(iImplProd.getAssignedProductID());
			if (list != null) {
				// One new instance is created for every ADD item of this CID, and this happens
				// under every parent whose catalog offers the CID, or only under the parent with
				// the item's parent APID when one is given. Nothing checks mUsedItems here,
				// so two ADD items give two instances, and an item already marked used by an
				// existing sibling still adds one.
				for (OptionalConfigurationItem item : list) {
					ItemActionTP.ItemAction action = this.getItemAction(item) ;
					if (action != ItemActionTP.AD) {
						continue ;
					}
					
                	ImplementedProduct newChildImpl = this.createNewImplementedProduct(item,childAvail) ;
						// add the new child to the given Parent
						
						
						// Check if parent apID exists 
						if (Utils.isNotEmpty(item.getParentAPIDX9())
								&& !item.getParentAPIDX9().equals(APEnitityIDBaseIDVersionAssist.getAPID(iImplProd.getAssignedProductID()))){
							// When a parent APID is given, the item is added only under the
							// parent whose APID equals it.
							continue ;
						}
						newChildImpl.setParentImplementedProduct(iImplProd);
						
						newChildren.add(newChildImpl) ;
						mUsedItems.add(item) ;
				}
				
			}
		}
		// New children are traversed only after all of them are built. Their own catalog children
		// and prices are processed during this traversal, so ADD items can nest under an instance
		// created in this request. handleSingleChildImplementedProduct is never called for the new
		// child itself, only for its descendants.
		for (ImplementedProduct currChild : newChildren) {  // traverse the list of all sub children of current given parent
			// We can not traverse the new children while the generation was done on the 
			// existing children , so we should handle the new children afterwards
			this.traverseImplementedProductRecursively(currChild) ;			
		}
		existingChildren.addAll(newChildren) ;
		
		// existingChildren was read after the child loop of traverseImplementedProductRecursively
		// had run, so removals made there are kept. New children are appended after the existing
		// ones.
		iImplProd.setChildImplementedProducts(existingChildren.toArray(PHDConstants.EMPTY_IMPL_PROD_ARRAY)) ;
		
	}
	
	private boolean isToAdd(ImplementedProduct iImplProd, String cid, String apID) {
		
		Map<String, String> hmAttributes = hmOptionalAttrsForAddorRemove.get(cid);
		
		String iImplProdCID = OPCEntityIDBaseAssist.getOPCCatalogID(iImplProd.getAvailableProduct().getCatalogProduct().getCatalogProductID());
		String iImplProdApID = APEnitityIDBaseIDVersionAssist.getAPID(iImplProd.getAssignedProductID());		
		String iImplProdPrimaryId = iImplProd.getServiceID();
		boolean isToAdd = false;
		
			if (!isToAdd && !StringUtil.isEmptyOrNull(iImplProdCID) && !StringUtil.isEmptyOrNull(hmAttributes.get("CID_PARENT")) &&
					iImplProdCID.equalsIgnoreCase(hmAttributes.get("CID_PARENT")) && !StringUtil.isEmptyOrNull(iImplProdApID) && !StringUtil.isEmptyOrNull(hmAttributes.get("APID_PARENT")) &&
					iImplProdApID.equalsIgnoreCase(hmAttributes.get("APID_PARENT"))) {
				isToAdd = true;
			}
			
			if (!isToAdd && !StringUtil.isEmptyOrNull(iImplProdPrimaryId) && !StringUtil.isEmptyOrNull(hmAttributes.get("PRIMARY_ID_PARENT")) &&
					iImplProdPrimaryId.equalsIgnoreCase(hmAttributes.get("PRIMARY_ID_PARENT"))) {
				isToAdd = true;
			}
			
		return isToAdd;
	}

	/**
	 * This code handles the OrderingCatalogPricing elements ; which represent the default configuration of 
	 * ImplementedPricingReference elements for a given parent ImplementedProduct
	 * Remove actions have been handled in already in previous steps
	 * @param iImplProd Input Parent ImplementedProdct
	 */
	protected void handleOrderingCatalogPrices(ImplementedProduct iImplProd) {
		AvailableProduct availProd = iImplProd.getAvailableProduct() ; 
		OrderingCatalogPricing[] catalogPrices = availProd.getCatalogPricings() ;
		
		if (catalogPrices == null || catalogPrices.length == 0) {  //no pricing, no further activity required
			return ;
		}
		List<ImplementedPricingReference> existingPrices = null ;
		
		if (iImplProd.getImplementedPricings() != null && iImplProd.getImplementedPricings().length > 0) {
			existingPrices = new ArrayList<ImplementedPricingReference>(Arrays.asList(iImplProd.getImplementedPricings())) ;
		} else {
			existingPrices = new ArrayList<ImplementedPricingReference>() ;
		}
		for (OrderingCatalogPricing catalogPrice : catalogPrices) {
			OrderingCatalogPricingID catalogID = catalogPrice.getCatalogPricingID() ;
			String cid = OPCEntityIDBaseAssist.getOPCCatalogID(catalogID) ;
			List<OptionalConfigurationItem> list = hmItemsMap.get(cid) ;
			if (list != null) {
				for (OptionalConfigurationItem item : list) {
					ItemActionTP.ItemAction action = this.getItemAction(item) ;
					if (action != ItemActionTP.AD) {
						continue ;
					}
					// One new pricing is added per ADD item, with no check against prices already
					// present.
					ImplementedPricingReference newPrice = this.createNewImplementedPricing(catalogPrice) ;
					existingPrices.add(newPrice) ;
					mUsedItems.add(item) ;
					
				}
				
			}			
		}
		iImplProd.setImplementedPricings(existingPrices.toArray(PHDConstants.EMPTY_IMPL_PRICE_ARRAY)) ;
	}

	
	
	/**
	 * Create a new instance of ImplementedProduct based on the information extracted 
	 * from the AvailableProduct object; which represents a given Sub-Product option that can be used for 
	 * creating a Sub-Instance of the actual Sub-Product
	 * Support also the creation of ImplementedPrices and Child attributes along the default information.
	 * @param iItem incase that we need to retrieve more information from the Input OptionalConfigurationItem
	 * @param iAvailProd
	 * @return valid ImplementedProduct instance.
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	protected ImplementedProduct createNewImplementedProduct(OptionalConfigurationItem iItem, AvailableProduct iAvailProd) throws FatalErrorDuringRequestHandlingException {
		ImplementedProduct implProd = new ImplementedProduct() ;
		implProd.setItemActionType(new ImplementedProductActionTypeRVT(ItemActionTypeTP.MANUALLY_ADDED.getCode())) ;
		implProd.setProductStatus(new AssignedProductStatusRVT("AC")) ;
		// New instances carry action UP rather than AD. Their newness is expressed by the
		// MANUALLY_ADDED type and the created-in-current-order-action flag.
		implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode())) ;
		implProd.setAvailableProduct(iAvailProd) ;
		implProd.setCreatedInCurrentOrderAction(true) ;
		// Each new instance gets a fresh random TemporaryID. Removal and the suspend/resume lists
		// identify products by this ID, so it must be unique among siblings.
		implProd.setTemporaryID(UUID.randomUUID().toString()) ;
		implProd.setImplementedOneTimeCharges(PHDConstants.EMPTY_IMPL_OME_TIME_CHARGE_ARRAY) ;
		implProd.setCalculatedDeposits(PHDConstants.EMPTY_DEPOSIT_ARRAY) ;
		
		// Default attributes must exist before updateImplementedAttributes runs. Request
		// properties can only overwrite attributes already present in the array.
		this.createDefaultAttributes(implProd) ;
		if (this.shouldCompleteDefaultImplementedPricing()) {
			this.createDefaultImplementedPricing(implProd) ;
		} else {
			implProd.setImplementedPricings(PHDConstants.EMPTY_IMPL_PRICE_ARRAY) ;
		}
		if (this.shouldCompleteDefaultChildImplementedProducts()) {
			this.createDefaultChildImplementedProduct(implProd) ;
		} else {
			implProd.setChildImplementedProducts(PHDConstants.EMPTY_IMPL_PROD_ARRAY) ;
		}
		// A null item means a default child built by createDefaultChildImplementedProduct, which
		// keeps only catalog defaults.
		if (iItem != null) {  // we should also update the implemented attribute in this spot
			this.updateImplementedAttributes(implProd,iItem.getOptionalConfigurationPropertyX1()) ;
		}
		return implProd ;
	}

	/**
	 * Create the Child Attribute List for the given Product based on the relevant 
	 * OrderingCatalogProduct
	 * @param iImplProd
	 */
	protected void createDefaultAttributes(ImplementedProduct iImplProd) {
		OrderingCatalogAttribute[] attrs = iImplProd.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getCatalogAttributes() ;
		if (attrs == null || attrs.length == 0) {
			iImplProd.setImplementedAttributes(PHDConstants.EMPTY_IMPL_ATTR_ARRAY) ;
			return ;
		}
		List<ImplementedAttribute> implAtrs = new ArrayList<ImplementedAttribute>(attrs.length) ;
		for (OrderingCatalogAttribute attr : attrs) {
			ImplementedAttribute implAtr = new ImplementedAttribute() ;
			implAtr.setCatalogAttribute(attr) ;
			implAtr.setSelectedValue(attr.getCatalogAttributeDetails().getDefaultValue()) ;
			implAtrs.add(implAtr) ;
		}
		iImplProd.setImplementedAttributes(implAtrs.toArray(PHDConstants.EMPTY_IMPL_ATTR_ARRAY)) ;
	}
	
	/**
	 * Create the appropriate implemented pricing instances in case that we have 
	 * OrderingCatalog Prices for the same parent level, and if the Pricing is mandatory or default
	 * @param iImplProd Parent ImplementedProdct
	 */
	protected void createDefaultImplementedPricing( ImplementedProduct iImplProd) {
		OrderingCatalogPricing[] prices = iImplProd.getAvailableProduct().getCatalogPricings() ;
		if (prices == null || prices.length == 0) {
			iImplProd.setImplementedPricings(PHDConstants.EMPTY_IMPL_PRICE_ARRAY) ;
			return ;
		}
		List<ImplementedPricingReference> newImplPrices = new ArrayList<ImplementedPricingReference>() ;
		for (OrderingCatalogPricing price : prices) {
			// Only default or mandatory catalog prices are instantiated. Optional ones are added
			// only through explicit ADD items.
			if (price.getCatalogPricingDetails().isDefault() || price.getCatalogPricingDetails().isMandatory()) { // we have a need to add a new pricing
				ImplementedPricingReference newImplPrice = this.createNewImplementedPricing(price) ;
				newImplPrices.add(newImplPrice) ;
			}
		}
		iImplProd.setImplementedPricings(newImplPrices.toArray(PHDConstants.EMPTY_IMPL_PRICE_ARRAY)); 
	}

	/**
	 * completes child ImplementedProduct based on OPC definitions. taking into 
	 * considerations the default quantity.
	 * @param iImplProd
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	protected void createDefaultChildImplementedProduct(ImplementedProduct iImplProd) throws FatalErrorDuringRequestHandlingException {
		AvailableProduct[] childAvails = iImplProd.getAvailableProduct().getChildAvailableProducts() ;
		if (childAvails == null || childAvails.length == 0) {
			iImplProd.setChildImplementedProducts(PHDConstants.EMPTY_IMPL_PROD_ARRAY) ;
			return ;
		}
		List<ImplementedProduct> newchildren = new ArrayList<ImplementedProduct>() ;
		for (AvailableProduct currAvail : childAvails) {
			int defQuan = currAvail.getCatalogRelation().getCatalogRelationDetails().getDefaultQuantity() ;
			if (defQuan > 0) {  // only if has default quantity do we add child
				// Example: a default quantity of 2 creates two children. Each one is built by
				// createNewImplementedProduct and may in turn get its own defaults.
				for (int i = 1  ; i <= defQuan ; i++) {
					ImplementedProduct newChild = this.createNewImplementedProduct(null, currAvail) ;
					newChild.setParentImplementedProduct(iImplProd) ;
					newchildren.add(newChild) ;
				}
			}
			
		}
		iImplProd.setChildImplementedProducts(newchildren.toArray(PHDConstants.EMPTY_IMPL_PROD_ARRAY)) ;
	}
	
	/**
	 * Generate new Occurrence of ImplementedPricing and assign the correct default catalog information  
	 * @param iCatalogPricing
	 * @return
	 */
	protected ImplementedPricingReference createNewImplementedPricing(OrderingCatalogPricing iCatalogPricing) {
		ImplementedPricingReference newPrice = new ImplementedPricingReference() ;
		newPrice.setCatalogPricing(iCatalogPricing) ;
		newPrice.setAction(new ImplementedProductActionRVT("AD")) ;
		return newPrice ;
	}

	/**
	 * Update action for implemented prodcut
	 * @param item
	 * @param iImplProd
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	protected void performUpdateAction(OptionalConfigurationItem item, ImplementedProduct iImplProd) throws FatalErrorDuringRequestHandlingException {
		if ( ! this.isActionRelevant(item, iImplProd)) {
			return ;
		}
		this.updateImplementedAttributes(iImplProd,item.getOptionalConfigurationPropertyX1()) ;
		iImplProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode())) ;
		mUsedItems.add(item) ;
	}

	/**
	 * Update the List of implemented attributes with Values based on the Input OptionalConfigurationProperty 
	 * instances.
	 * @param iImplProd Parent ImplementedProdct that contains the attributes that we will modify
	 * @param propertyArray Values to Properties changes
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	protected void updateImplementedAttributes(ImplementedProduct iImplProd, OptionalConfigurationProperty[] propertyArray) throws FatalErrorDuringRequestHandlingException {
		if (propertyArray == null || propertyArray.length == 0) {
			return ;
		}
		// Attributes are keyed by the PcProperty name looked up from the catalog attribute name.
		// If two attributes resolve to the same name, the later one wins.
		Map<String,ImplementedAttribute> implAttrsMap = new HashMap<String,ImplementedAttribute>() ;
		for (ImplementedAttribute attr : iImplProd.getImplementedAttributes()) {
			String propID = attr.getCatalogAttribute().getCatalogAttributeDetails().getName().getValueAsString() ;
			PcProperty pcProp = (PcProperty) PcProperty.find(propID) ;
			if (pcProp == null) {
				throw new FatalErrorDuringRequestHandlingException(
						"unable to load PcProperty instances to memmory") ;
			}
			String attrName = pcProp.getPropertyNameVal() ;
			implAttrsMap.put(attrName, attr) ;
		}
		for (OptionalConfigurationProperty prop : propertyArray) {
			String propName = prop.getPropertyNameX1() ;
			String propValue = prop.getPropertyValueX1() ;
			
			ImplementedAttribute implAttr = implAttrsMap.get(propName) ;
			// Properties applied before a failing one keep their new values. The exception does
			// not undo them.
			if (implAttr == null) {
				throw new FatalErrorDuringRequestHandlingException("Failed to Locate Property named - " + propName + "") ;
			}
			// Date values are converted from the request pattern to the GUI pattern, both built in
			// executeImpl.
			if (prop.isIsDateX1()) {  // we need to adjust the format of the Date 
				propValue = ProductConfigurationServices.getInstance()._convertDateFormat(propValue,mRequestDateFormat,mGUIDateFormat) ;
			}
			implAttr.setSelectedValue(propValue) ;
		}
			 
		
	}

	/**
	 * Perform internal action to change the status of a given Implemented product, while 
	 * verifying that the action is not restricted for the product
	 * @param iItem
	 * @param iImplProd
	 * @param iAction
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	protected void performStatusChangeAction(OptionalConfigurationItem iItem, ImplementedProduct iImplProd , ItemActionTP.ItemAction iAction) throws FatalErrorDuringRequestHandlingException {
		// This check comes before the relevance check, so any SU or RS item throws without
		// OrderActionData, even for a non-matching instance.
		if (mOrderActionData == null ) {
			throw new FatalErrorDuringRequestHandlingException("Cannot support Status Change Actions") ;
		}
		if ( ! this.isActionRelevant(iItem, iImplProd)) {
			return ;
		}
		// With the default hook (true) this block is skipped, so suspending an instance that is
		// already suspended is not an error. SU is compared against status "SU", and RS against
		// "AC".
		if ( ! this.shouldAlreadyPresentStatusChangeBeIgnored()) {
			String strStatus = (iAction == ItemActionTP.SU ? "SU" : "AC") ;
			AssignedProductStatusRVT statusRVT = iImplProd.getProductStatus() ;
			if (statusRVT != null && statusRVT.getValueAsString().equals(strStatus)) {
				StringBuilder strB = new StringBuilder("Cannot change Subproduct status: ") ;
				strB.append(MassServicesPHD.toString(iItem.getSubProductIDElementX1())) ;
				strB.append(", it is already in ") ;
				strB.append(statusRVT.getLocalizedValue()) ;
				strB.append(" state.") ;
				throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
			}
		}
		boolean isStatusChangeAllowed = true ; 
		ProductConfigurationAvailableActionRVT[] restrictedActions = iImplProd.getRestrictedActions() ;
		if (restrictedActions != null) {
			for (ProductConfigurationAvailableActionRVT restrictedAction : restrictedActions) {
				if (iAction == ItemActionTP.SU && restrictedAction.getValueAsString().equals("SU")) {
					isStatusChangeAllowed = false ;
					break ;
				} else if (iAction == ItemActionTP.RS && restrictedAction.getValueAsString().equals("RS")) {
					isStatusChangeAllowed = false ;
					break ;
				}
			}
		}
		if (! isStatusChangeAllowed) {
			if( ! this.shouldNotAllowedStatusChangeBeIgnored()) {
				StringBuilder strB = new StringBuilder("Cannot change Subproduct status: ") ;
				strB.append(MassServicesPHD.toString(iItem.getSubProductIDElementX1())) ;
				strB.append(", '") ;
				strB.append(iAction.getCode()) ;
				strB.append("' action is not allowed.") ;
				throw new FatalErrorDuringRequestHandlingException(strB.toString()) ;
			}
		} else {  // add implemented product to the correct list
			this.changeImplementedProductStatus(iImplProd,iAction) ;
		}
		// The item counts as used even when a restricted action was ignored and no list received
		// the product.
		mUsedItems.add(iItem) ;
	}

	/**
	 * Add a given Implemented product to the list of products to resume 
	 * or to the list of products to suspend.
	 * @param iImplProd Input Implemented product
	 */
	protected void changeImplementedProductStatus(ImplementedProduct iImplProd ,ItemActionTP.ItemAction iAction ) {
		if (iAction == ItemActionTP.RS) { 
			mSubProdToResumeList.add(iImplProd.getTemporaryID()) ;
		} else  {
			mSubProdToSuspendList.add(iImplProd.getTemporaryID()) ;
		}
		
	}

	/**
	 * Perform the required actions to remove a given ImplementedProduct
	 * @param iItem 
	 * @param iImplProd
	 */
	protected void performRemoveAction(OptionalConfigurationItem iItem , ImplementedProduct iImplProd) {
		if ( ! this.isActionRelevant(iItem, iImplProd)) {
			return ;
		}
		this.removeImplementedProduct(iImplProd) ;
		mUsedItems.add(iItem) ;
	}
	
	/**
	 * perform remove action for ImplementedPrice 
	 * @param iItem 
	 * @param iPrice
	 * @param iParent
	 */
	protected void performRemoveAction(OptionalConfigurationItem iItem, ImplementedPricingReference iPrice, ImplementedProduct iParent) {
		this.removeImplementedPricing(iPrice,iParent) ;
		mUsedItems.add(iItem) ;
	}
	
    private boolean isActionRelevant( OptionalConfigurationItem item, ImplementedProduct implProd) {
		String primaryID = item.getPrimaryIDX1() ;
		// The rules are: a null PrimaryID matches every instance. An instance without a ServiceID
		// matches any PrimaryID. Otherwise the two must be equal, compared case-sensitively.
		if (primaryID == null) {  // no PrimaryID given, applies to any instance
			return true ;
		}
		if (implProd.getServiceID() == null) { // no ServiceID to compare with
			return true ;
		}
		if (! implProd.getServiceID().equals(primaryID)) {
			return false ;
		}
		return true; 
	}

	/**
	 * Remove a given ImplementedProduct Instances
	 * @param iImplProd
	 */
	protected void removeImplementedProduct(ImplementedProduct iImplProd) {
		// Precondition: iImplProd is a child of its parent, and its TemporaryID occurs exactly
		// once among the siblings. The new array is sized length - 1. Example: with 3 children,
		// exactly 2 must be copied.
		String tempID = iImplProd.getTemporaryID() ;
		ImplementedProduct parent = iImplProd.getParentImplementedProduct() ;
		// A single child is taken to be this one, so the array is emptied without comparing IDs.
		if (parent.getChildImplementedProducts().length == 1) { 
			parent.setChildImplementedProducts(PHDConstants.EMPTY_IMPL_PROD_ARRAY) ;
			return ;
		}
		ImplementedProduct[] newChildImplProdArray = new ImplementedProduct[parent.getChildImplementedProducts().length - 1] ;
		int i = 0 ;
		for (ImplementedProduct currChild : parent.getChildImplementedProducts()) {
			if ( ! currChild.getTemporaryID().equals(tempID)) { 
				newChildImplProdArray[i] = currChild ;
				i++ ;
			}
		}
		parent.setChildImplementedProducts(newChildImplProdArray) ;
	}
	
	/**
	 * Remove a given ImplementedPricing instance from the list of Prices for 
	 * a given parent ImplemtnedProdct
	 * @param iPrice
	 * @param iParent
	 */
	protected void removeImplementedPricing(ImplementedPricingReference iPrice, ImplementedProduct iParent) {
		// Same sizing rule as removeImplementedProduct: exactly one price of the parent must carry
		// this AssignedPricingID.
		AssignedPricingReferenceID id = iPrice.getAssignedPricingID() ;
		if (iParent.getImplementedPricings().length == 1) {
			iParent.setImplementedPricings(PHDConstants.EMPTY_IMPL_PRICE_ARRAY) ;
			return ; // nothing else to do
		}
		ImplementedPricingReference[] newImplPriceArray = new ImplementedPricingReference[iParent.getImplementedPricings().length-1] ;
		int i = 0 ;
		for (ImplementedPricingReference currChild : iParent.getImplementedPricings()) {
			if ( ! currChild.getAssignedPricingID().equals(id)) {
				newImplPriceArray[i++] = currChild ;
			}
		}
		iParent.setImplementedPricings(newImplPriceArray) ;
				
	}
	
	/**
	 * translate the requested Action string value into the correct enum object 
	 * @param item
	 * @return
	 */
	protected ItemActionTP.ItemAction getItemAction(OptionalConfigurationItem item) {
		ItemActionTP.ItemAction action = (ItemActionTP.ItemAction) ItemActionTP.def.findByCodeNoAutoCreate(item.getActionX1()) ;
		return action ;		
	}
	
	/**
	 * In case that a given UPDATE action refers to a None exsiting Sub-Product (along its 
	 * PrimaryID)
	 * @return true to indicate that this event should be ignored (this is the default behavioral)
	 */
	protected boolean shouldMissingItemForUpdateBeIgnored() {
		// Subclasses override these hooks to change the behaviour. The defaults are: ignore
		// UPDATE, SUSPEND and RESUME on missing items, reject REMOVE, and ignore ADD on an
		// existing instance.
		return true ;
	}
	
	/**
	 * In case that a given STATUS CHANG action refers to a non existing Sub-Product (along its
	 * PrimaryID)
	 * @return true to indicate that this event should be ignored (this is the default behavioral)
	 */
	protected boolean shouldMissingItemForStatusChangeBeIgnored() {
		return true ;
	}
	
	/**
	 * In case that a given REMOVE action refers to a none existing Sub-Product (along with its
	 * PrimaryID)
	 * @return false to indicate that this event should result in an Exception
	 */
	protected boolean shouldMissingItemForRemoveBeIgnored() {
		return false ;
	}
	
	/**
	 * In case that a given ADD action refers to an existing Sub-Product (along its Assigned
	 * PricingID, or Assigned ProductID)
	 * @param isPricing if we are talking about a pricing action.
	 * @return
	 */
	protected boolean shouldExistingItemForAddBeIgnored(boolean isPricing) {
		return true ;
	}
	
	/**
	 * Whether to ignore an add action of a Sub-Product for which no potential parent 
	 * was found in the implemented product hierarchy.
	 * @return false to indicate that any Action in regard to such Sub-Product will result in an Exception
	 */
	protected boolean shouldNoPossibleParentImplProdForAddBeIgnored() {
		return false ;
	}
	
	/**
	 * Returns boolean that denotes if newly created Sub-Products should be completed with 
	 * their Default and Mandatory catalog Pricing elements
	 * @return 
	 */
	protected boolean shouldCompleteDefaultImplementedPricing() {
		return false ;
	}
	
	/**
	 * Return boolean that denotes if newly created Sub-Products should be completed with 
	 * child products according to the default quantity of the catalog definition
	 * @return
	 */
	protected boolean shouldCompleteDefaultChildImplementedProducts() {
		return false ;
	}
	
	/**
	 * In some business cases, the Sub-Products are eligible for MASS operations only if 
	 * their catalog defintion includes DynBillProperty with name and value of "MassAllowed"= "Y"
	 * @return false to indicate that we should not worry about the existence of such magic Dynamic property
	 */
	protected boolean shouldEnforceMassAllowedDynamicProperty() {
		return false ;
	}
	
	/**
	 * Whether a restricted SubProduct status change should be ignored instead of raising an error
	 * @return true for order actions of type CR, SC or HC
	 */
	protected boolean shouldNotAllowedStatusChangeBeIgnored() {
		boolean shouldChangeBeIgnored = false;
		OrderActionTypeRVT orderActionType = null;
		
		if ( (null != this.getOrderActionData()) && (null != this.getOrderActionData().getOrderActionInfo())
				&& ( null != this.getOrderActionData().getOrderActionInfo().getOrderActionDetails())) {
			
			orderActionType = this.getOrderActionData().getOrderActionInfo().getOrderActionDetails().getActionType();
			
			// Only the CR, SC and HC order action types tolerate a restricted status change.
			// Missing order action data, info or details gives false.
			if (ActionTypeTPImpl.CR.getCode().equals(orderActionType.getValueAsString()) ||
					ActionTypeTPImpl.SC.getCode().equals(orderActionType.getValueAsString()) ||
					ActionTypeTPImpl.HC.getCode().equals(orderActionType.getValueAsString()) ) {
				
				shouldChangeBeIgnored = true;
			}
		}
		
		return shouldChangeBeIgnored ;
	}
	
	/**
	 *  Look among the siblings of the given product for the one whose APID matches the item's APID 
	 *  (remove action) or the item's parent APID (add action)
	 *  @return Subproduct that should perform the action, or null if none matches
	 */
	private ImplementedProduct traverseToExactComponent(ImplementedProduct subProd, OptionalConfigurationItem item) {
		ItemActionTP.ItemAction action = this.getItemAction(item);
		ImplementedProduct parentProd = subProd.getParentImplementedProduct();
		ImplementedProduct[] childProds = parentProd.getChildImplementedProducts();
		
		// The search covers all children of subProd's parent, including subProd itself. The first
		// match wins. REMOVE compares the item's APID and ADD compares its parent APID. Any other
		// action returns null.
		for (ImplementedProduct childProd : childProds){
		    if (ItemActionTP.RM.equals(action)){
		        if(APEnitityIDBaseIDVersionAssist.getAPID(childProd.getAssignedProductID()).equals(item.getApIDX9())){
		            return childProd;
		        }
		    }
		    else if (ItemActionTP.AD.equals(action) && APEnitityIDBaseIDVersionAssist.getAPID(childProd.getAssignedProductID()).
		    		equals(item.getParentAPIDX9())){
		    	return childProd;
		    }
		}
		return null;
	}
	
	protected boolean shouldAlreadyPresentStatusChangeBeIgnored() {
	    return true;
	}
	
	
	
	
	
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return mErrorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.mErrorMessage = errorMessage;
	}

	public ImplementedProduct getImplProd() {
		return mImplProd;
	}

	public void setImplProd(ImplementedProduct implProd) {
		this.mImplProd = implProd;
	}

	public OrderActionData getOrderActionData() {
		return mOrderActionData;
	}

	public void setOrderActionData(OrderActionData iOrderActionData) {
		this.mOrderActionData = iOrderActionData;
	}

	public OptionalConfigurationItem[] getItems() {
		return mItems;
	}

	public void setItems(OptionalConfigurationItem[] items) {
		if (items == null) {
			this.mItems = new OptionalConfigurationItem[0] ;
		} else {
			// The array is copied, but the items themselves are shared with the caller.
			this.mItems = Arrays.copyOf(items, items.length);
		}
	}

	public String getDateFormat() {
		return mDateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.mDateFormat = dateFormat;
	}

}
