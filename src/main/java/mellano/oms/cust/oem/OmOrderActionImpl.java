/*
 * Adds business queries to an abstract order-action entity built on OmOrderActionPHD, mostly by
 * reading the action's main product item (APITEM_REL), its components, its previous version and
 * the catalog "Plan Type" billing property. Product-line checks (DTH, TFI, wireless, wireline and
 * others) cast the main item to ApTechImpl and delegate to it. Change checks for phone number,
 * static IP, port and PIC compare a component's attributes with its previous version and report
 * through caller-supplied holders. The cancel, discontinue and withdraw-cancel checks return at
 * the first blocking condition. Many failures are pushed as message 3009 on the session message
 * stack and a default is returned instead of being thrown.
 */
package mellano.oms.cust.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.CancelProblem;
import mellano.ofc.process.CancelProblemHolder;
import mellano.oms.affiliate.infra.domains.WithdrawCancelStatusAffiliateTP;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.Constants;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.OAFulfillmentPriorityTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.ndd.ProductAppointmentDetails;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.WorkOrderStatusTp;
import mellano.oms.cust.osact.foundation.alerts.ActivityAlert;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AmendAllowedTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.WithdrawCancelStatusTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.ocs.CancelOrderUnitParameters;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class OmOrderActionImpl extends OmOrderActionPHD {
	
	/**
	 * A public constant holding the string ObjName; find and create below take the key value
	 * itself as a plain string.
	 */
	public static final String atch$OmOrderActionImpl$PrimaryKey = "ObjName";
	
 	/**
 	 * Refuses first on a replace-offer member, a sales channel the order disallows, an inactive
 	 * action, status CA, TC or FI, or parent relation CA. Otherwise an MR product in the main
 	 * item's offer allows the cancel before the superclass is asked. The order from
 	 * getOrderVal(false) is used without a null test.
 	 */
 	@Override
 	public boolean isCancelOfferAllowed()
  {
	  
	  OmOrder order = this.getOrderVal(false);
		
		if(isPartOfReplaceOffer() ||
		   (!order.isAllowedBySalesChannel()) ||
		   (!this.isActive())||
		   this.getOrderActionStatusVal() == OrderActionStatusTP.CA ||
		   this.getOrderActionStatusVal() == OrderActionStatusTP.TC ||
		   this.getparentRelation() == OrderActionParentRelationTP.CA)
			 return false;
		
		if(this.getOrderActionStatusVal() == OrderActionStatusTP.FI )
			return false;
		
		// The offer is only scanned when the main item exists, its version state is not FI and it
		// has an offer. One product whose order action type is MR is enough to return true.
		if(this.getAPITEM_RELVal()!=null&&this.getAPITEM_RELVal().getVersionStateVal()!=APStateTP.FI &&  this.getAPITEM_RELVal().getOffer()!=null)
		{
			ListSet products = this.getAPITEM_RELVal().getOffer().getProducts();
			
			Iterator it = products.iterator();
	
			while(it.hasNext())
			{
			  ApItem product = (ApItem) it.next();
				
				if(product.getOrderActionType()==ActionTypeTPImpl.MR)
					return true;
			}
		}
		
		// Reached when there is no main item, its version state is FI, it has no offer, or none of
		// its products is MR.
		return super.isCancelOfferAllowed();
    
    
  }
 	

	/**
	 * Looks up a stored instance through the data manager by primary key value and casts the
	 * result to IlEntity.
	 */
	public static IlEntity find(String pk)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(OmOrderActionImpl.class, pk);
	}
	/**
	 * Creates a new instance of this class under the given key; a DataManagerException from the
	 * data manager passes straight to the caller.
	 */
	public static IlEntity create(String pk) throws DataManagerException{return (IlEntity) DataManagerFactory.get().create(OmOrderActionImpl.class, pk);
	}	
    @Override
    public void onCreate()
    {
      // The base initialisation runs first, so the flag set next is not overwritten by it, and
      // every new order action starts with NrisPonrReached false.
      super.onCreate();
      this.setNrisPonrReached(false);
    }
	/**
	 * From here the abstract getter and setter pairs are attributes whose storage comes from a
	 * concrete subclass. This class only reads or writes them; for example onCreate clears
	 * NrisPonrReached and getWorkOrder reads WorkOrderId.
	 */
	public abstract OAFulfillmentPriorityTP.OAFulfillmentPriority getm_FulfillmentPriority();

	public abstract void setm_FulfillmentPriority(OAFulfillmentPriorityTP.OAFulfillmentPriority lFulfillmentPriority);
	
	public abstract boolean getm_notificationFollowed();

	public abstract void setm_notificationFollowed(boolean lnotificationFollowed);
	
	public abstract void setm_CommisionId (String commisionId); 

	public abstract String getm_CommisionId (); 

	public abstract String getm_ProposalCommissionID ();

	public abstract void setm_ProposalCommissionID (String mProposalCommissionID);
	
	public abstract void setm_SubReasonId (String SubReasonId); 

	public abstract String getm_SubReasonId ();
	
	public abstract void setm_QuoteDate (Date QuoteDate);
	
	public abstract Date getm_QuoteDate ();
	
	
	@Override
	public abstract String getmShippingAddressId();

	@Override
	public abstract void setmShippingAddressId(String value);
	
	public abstract boolean getm_IsEquipmentReturnedIndicator();
	public abstract void setm_IsEquipmentReturnedIndicator(boolean value);

	public abstract void setm_SAMKey(String samKey);
	public abstract String getm_SAMKey();
	
	public abstract boolean getm_IsAutoCancelIndicator();
	public abstract void setm_IsAutoCancelIndicator(boolean value);
	
	public abstract String getm_PolicyAppliedIndicator();
	public abstract void setm_PolicyAppliedIndicator(String m_PolicyAppliedIndicator);
	
	public abstract Date getm_BillCycleStartDate();
	public abstract void setm_BillCycleStartDate(Date m_BillCycleStartDate);

	public abstract Date getm_BillCycleEndDate();
	public abstract void setm_BillCycleEndDate(Date m_BillCycleEndDate);
	
	public abstract String getm_MoveInWithExistCust();

	public abstract void setm_MoveInWithExistCust(String m_MoveInWithExistCust);

	public abstract boolean getNrisPonrReached();
	public abstract void setNrisPonrReached(boolean value);
	
	public abstract boolean getIsNFORMSaved();
	public abstract void setIsNFORMSaved(boolean value);
	
	public abstract String getSNCapturedInNPC();
	public abstract void setSNCapturedInNPC(String value);
	
	public abstract String getSalesPersonRUT();
	public abstract void setSalesPersonRUT(String value);

	public abstract String getActivationLocation(); 
	public abstract void setActivationLocation(String value);
	 
	/**
	 * Any exception from the abstract getter is pushed as message 3009 and null is returned. A
	 * caller cannot tell a missing id from a failed read.
	 */
	public String getWorkOrderIdVal() 
	{
		try 
		{
			return getWorkOrderId();
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Returns the code of the order type name. When that read throws, for instance because the
	 * type is null, message 3009 is pushed and null is returned.
	 */
	public String getEventsTypeVal() {
		try 
		{
			return this.getorderTypeName().getCode();
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}
	
	/**
	 * True only when the owning order's mode is RA. A failure while reading the order or its mode
	 * yields false after message 3009 is pushed.
	 */
	public boolean getIsRetroactiveVal() {
		try 
		{
			return this.getorder().getorderMode() == DynOrderModeTP.RA;
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return false;
	}
	
	public abstract String getWorkOrderId();
	public abstract void setWorkOrderId(String id);

	/**
	 * The id is passed to find without a null test. A found work order whose status is not the CA
	 * code gets its earliest schedulable date recalculated against this action before it is
	 * returned. A CA work order is returned as found.
	 */
	public WorkOrderDetails getWorkOrder() {
		String workOrderId = this.getWorkOrderId();
		WorkOrderDetails wo = WorkOrderDetails.find(workOrderId);
		if (wo != null && !WorkOrderStatusTp.CA.getCode().equals(wo.getStatus()))
			wo.calculateAndSetEarliestSchedulableDate(this);
		return wo;
	}
	/**
	 * This overload goes through getWorkOrder, so it triggers the date recalculation, and it does
	 * not catch exceptions. Duplicate ids are kept, and null or empty ids are skipped. With no work
	 * order found, the list is empty.
	 */
	public ArrayList<String> getOrderActionsWithSameWorkOrder() 
	{
		WorkOrderDetails wo = this.getWorkOrder();
		if (wo == null)
			return new ArrayList<String>();
		List<ProductAppointmentDetails> prodList = wo.getProductDetails();
		ArrayList<String> retList = new ArrayList<String>();
		ProductAppointmentDetails prodDetails;
		for (    Iterator<ProductAppointmentDetails> it =prodList.iterator(); it.hasNext();) 
		{
			prodDetails =  it.next();
			String orderUnitId = prodDetails.getOrderActionId();
			if(! Utils.isNullOrEmpty(orderUnitId))
				retList.add(prodDetails.getOrderActionId());
		}
		return retList;
	}
	
	/**
	 * Unlike the instance overload, this finds the work order directly, so no schedulable-date
	 * recalculation happens, and it turns each id into an order action through
	 * findAnyOrderActionByID.
	 */
	public static ArrayList<OmOrderActionImpl> getOrderActionsWithSameWorkOrder(String woId) 
	{
		try
		{
			// A null work order id gives an empty list before any lookup.
			if (woId == null)
				return new ArrayList<OmOrderActionImpl>();
				
			WorkOrderDetails wo = WorkOrderDetails.find(woId);
			List<ProductAppointmentDetails> prodList = wo.getProductDetails();
			ArrayList<OmOrderActionImpl> retList = 
				new ArrayList<OmOrderActionImpl>();
			ProductAppointmentDetails prodDetails;
			for (Iterator<ProductAppointmentDetails> it =prodList.iterator(); it.hasNext();) 
			{
				prodDetails = it.next();
				String orderUnitId = prodDetails.getOrderActionId();
				if(! Utils.isNullOrEmpty(orderUnitId))
					retList.add((OmOrderActionImpl)findAnyOrderActionByID(prodDetails.getOrderActionId()));
			}
			return retList;
		}
		catch(Exception e)
		{
			// Any exception in the lookup or the loop is pushed as message 3009. The empty list
			// returned then cannot be told apart from a work order that has no linked actions.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return new ArrayList<OmOrderActionImpl>();
	}

	/**
	* isTNRelatedOA() method: Checks if oa and main product is telephony
	* @return true if orderaction and main product is telephony
	*/
	public boolean isTNRelatedOA(){
		// Reads only the main item's service type code. isStringInArray returns a position, so any
		// result above -1 means the code is listed in Constants.tnServiceTypeArr.
		_log.debug("===> Enter OmOrderActionImpl.isTNRelatedOA()");
		String type;
		ApItem item = this.getAPITEM_REL();
		if(item ==  null){
			_log.info("@@@ OmOrderActionImpl.isTNRelatedOA: The order action "+(this.getParentOrderUnitIdVal())+" has no APItems");
			_log.debug("<=== Exit OmOrderActionImpl.isTNRelatedOA()");
			return false;
		}
		
		type = item.getServiceTypeVal().getCode();

		if (mellano.oms.cust.osact.general.ActivityServicesImpl.isStringInArray(type, Constants.tnServiceTypeArr) > -1) {
			_log.debug("<=== Exit OmOrderActionImpl.isTNRelatedOA()");
			return true;
		}
		_log.debug("<=== Exit OmOrderActionImpl.isTNRelatedOA()");
		return false;
	}
	//isStaticIPRelatedOA() method: Checks if oa and main product is static IP
	public boolean isStaticIPRelatedOA() {
		_log.debug("===> Enter OmOrderActionImpl.isStaticIPRelatedOA()");
		String type;
		ApItem item = this.getAPITEM_REL();
		if(item ==  null){
			_log.info("@@@ OmOrderActionImpl.isStaticIPRelatedOA: The order action "+(this.getParentOrderUnitIdVal())+" has no APItems");
			_log.debug("<=== Exit OmOrderActionImpl.isStaticIPRelatedOA()");
			return false;
		}
		
		type = item.getServiceTypeVal().getCode();

		if (mellano.oms.cust.osact.general.ActivityServicesImpl.isStringInArray(type, Constants.staticIPServiceTypeArr) > -1) {
			_log.debug("<=== Exit OmOrderActionImpl.isStaticIPRelatedOA()");
			return true;
		}
		_log.debug("<=== Exit OmOrderActionImpl.isStaticIPRelatedOA()");
		return false;
	}
	
	/**
	* isTNAffected() method: Checks if a given Order Action is TN affected for OA
	* @return true if it is considered TN affected
	*  else false
	*/
	public boolean isTNAffected(StringBuffer changedTnVal){
		_log.debug("===> Enter OmOrderActionImpl.isTNAffected()");
		
		_log.debug("@@@ OmOrderActionImpl.isTNAffected: checking if TN affected for OA:"+this.getOrderUnitIdVal()+" ApItem: "+(this.getAPITEM_RELVal() != null ? this.getAPITEM_RELVal().getAPIdVal() : null) );
		
		if(changedTnVal == null) changedTnVal = new StringBuffer();
		
		if( this.getAPITEM_RELVal()!=null ){
			// Only active components are fetched. The main item is appended so it is examined too,
			// but only when that list is non-empty: a main item with no active components is never
			// checked.
			List allComps = this.getAPITEM_RELVal().getAllComponents(APStatusTP.AC);
			
			if(!Utils.isNullOrEmpty(allComps)){
	
				allComps.add(this.getAPITEM_RELVal());
				Iterator compsItr = allComps.iterator();
				while(compsItr.hasNext())
				{
					ApItem sub = (ApItem)compsItr.next();
	
					// Skips items whose context order action is another unit, so only changes made
					// by this action count.
					if(!this.getorderUnitId().equals(sub.getContextOrderAction().getorderUnitId())){
						continue;
					}
					if(!Utils.isNullOrEmpty(sub.getAllAttributes())){
						// True when Phone_Number is set and either differs from the previous
						// version's value or the item has no previous version. For example,
						// previous 5551000 and current 5552000 returns true, and a first version
						// with 5551000 also returns true.
						if(sub.getAttribute("Phone_Number") !=null && sub.getPreviousVersion()!=null && !sub.getAttribute("Phone_Number").equals(sub.getPreviousVersion().getAttribute("Phone_Number")) 
							|| (sub.getAttribute("Phone_Number") !=null && sub.getPreviousVersion()==null) ) 
						{
							
							_log.debug("@@@ OmOrderActionImpl.isTNAffected: Return true");
							_log.debug("<=== Exit OmOrderActionImpl --> isTNAffected()");
							return true;
						}
					}				
				}
			}
			else{
				_log.debug("@@@ OmOrderActionImpl.isTNAffected: No attributes present");
			}	
		}
		else{
			_log.debug("@@@ OmOrderActionImpl.isTNAffected: No ApItems present for this OA");
		}
		_log.debug("@@@ OmOrderActionImpl.isTNAffected: Returning false");
		_log.debug("<=== Exit OmOrderActionImpl.isTNAffected()");
		return false;
	}//End:isTNAffected

	/**
	* isStaticIPAffected() method: Checks if a given Order Action is STATIC_IP affected for OA
	* @return true if it is considered STATIC_IP affected
	*  else false
	*/
	public boolean isStaticIPAffected(List<String> listChangedAttr,BooleanHolder isRegStaticIp) {
		_log.debug("===> Enter OmOrderActionImpl.isStaticIPAffected()");
		
		_log.debug("@@@ OmOrderActionImpl.isStaticIPAffected: checking if TN affected for OA:"+this.getOrderUnitIdVal()+" ApItem: "+(this.getAPITEM_RELVal() != null ? this.getAPITEM_RELVal().getAPIdVal() : null) );
		
		if( this.getAPITEM_RELVal()!=null ){
			List allComps = this.getAPITEM_RELVal().getAllComponents(APStatusTP.AC);
			
			if(Utils.isNotEmpty(allComps)){
	
				allComps.add(this.getAPITEM_RELVal());
				Iterator compsItr = allComps.iterator();
				while(compsItr.hasNext())
				{
					ApItem sub = (ApItem)compsItr.next();
	
					if(!this.getorderUnitId().equals(sub.getContextOrderAction().getorderUnitId())){
						continue;
					}
					if(!Utils.isNullOrEmpty(sub.getAllAttributes())){
						// Each code in Constants.staticIP_attr_code_arr is checked separately.
						// When a previous version exists, a code counts as changed only if both
						// the old and new values are non-null and differ.
						int attrLength = Constants.staticIP_attr_code_arr.length;
						int noOfStaticIp = 0;
						for(int i=0;i<attrLength;i++){
							ApVersion pVersion =sub.getPreviousVersion();
							if(pVersion!=null){
								String pValue= pVersion.getAttribute(Constants.staticIP_attr_code_arr[i]);
								String cValue= sub.getAttribute(Constants.staticIP_attr_code_arr[i]); 
								if(null != pValue 
										&& ((cValue != null && pVersion !=null && !pValue.equals(cValue)) 
										|| pVersion ==null))
								{
									// The current value, not the attribute code, is what goes into
									// the caller's list.
									String changedAttr= ((ApTech)sub).getAttribute(Constants.staticIP_attr_code_arr[i]);
									listChangedAttr.add(changedAttr);
									// Static IP addresses are counted only for codes that start
									// with Static_IP_Address, so other changed codes add to the
									// list without raising the count.
									if(Constants.staticIP_attr_code_arr[i].startsWith("Static_IP_Address")){
										noOfStaticIp++;
									}
									_log.debug("@@@ OmOrderActionImpl.isStaticIPAffected: Attr: "+Constants.staticIP_attr_code_arr[i]+" is changed");
								}
							}else if(Constants.staticIP_attr_code_arr[i].startsWith("Static_IP_Address")){
								//if pVersion=null, meaning cAttr is a new attribute
								//check if static_ip_address and increment no. of static_ip to 1
								if(sub.getAttribute(Constants.staticIP_attr_code_arr[i])!=null){
									noOfStaticIp++;
								}
							}
						}//end for  			  
						// The emptiness test reads the caller's whole list, so entries added
						// before the call or for an earlier component also lead to true here.
						if(!Utils.isNullOrEmpty(listChangedAttr)){
							//1 static_ip_addr would be new, >1 means regrade
							if(noOfStaticIp>1){
								isRegStaticIp.setValue(true);
							}
																
							_log.debug("@@@ OmOrderActionImpl.isStaticIPAffected: Returning true");
							_log.debug("<=== Exit OmOrderActionImpl.isStaticIPAffected()");
							return true;
						}else{
							// Example: a first-version item with two Static_IP_Address values adds
							// nothing to the list but counts 2. The holder is set to true, the
							// scan moves on, and the method can still end by returning false.
							if(noOfStaticIp>1){
								isRegStaticIp.setValue(true);
							}
							
						}
					}
				}//end while loop
			}
			else{
				_log.debug("@@@ OmOrderActionImpl.isStaticIPAffected: No attributes present");
			}	
		}
		else{
			_log.debug("@@@ OmOrderActionImpl.isStaticIPAffected: No ApItems present for this OA");
		}
		
		_log.debug("@@@ OmOrderActionImpl.isStaticIPAffected: Returningg false");
		_log.debug("<=== Exit OmOrderActionImpl.isStaticIPAffected()");
		return false;
	}

/**
* isOrderActionUpgrade() method: Checks if a given OA is Upgrade for Product
* @return true if it is considered Upgrade
*  else false
*/	
public boolean isOrderActionUpgrade(){
	// Upgrade detection lives entirely in ActivityServicesImpl.isUpgradeOrderAction.
	boolean isUpgrade = ActivityServicesImpl.isUpgradeOrderAction(this);
	return isUpgrade;
}

	/**
	* isOrderActionDowngrade() method: Checks if a given OA is Downgrade for Product
	* @return true if it is considered Downgrade
	*  else false
	*/
	public boolean isOrderActionDowngrade(){
		// The negation of the same upgrade test, so for any action exactly one of
		// isOrderActionUpgrade and isOrderActionDowngrade is true.
		boolean isDowngrade = !(ActivityServicesImpl.isUpgradeOrderAction(this));
		return isDowngrade;
	}

	
	/**
	 * All three holders must be non-null and are reset first, so values from an earlier call never
	 * leak into this one. The result is always successCN; the answer is carried only in the
	 * holders.
	 */
	public ErrorCode isPortOA(BooleanHolder isPortIn, BooleanHolder isPortOut, BooleanHolder isPortInEMUI )
	{
		//Init first
		isPortOut.value = false;
		isPortIn.value = false;
		isPortInEMUI.value = false;
		
		// An ICS cease whose reason id is POUT is a port out and returns at once. Any other ICS
		// cease still goes on to the provide test.
		if ( isICS() && getOrderTypeNameVal() == ActionTypeTP.CE )
		{
			if ( "POUT".equals( getReasonIdVal() ) )
			{
			    isPortOut.value = true;
				return ErrorCode.successCN;
			}
		}
		
		//Now check provide of POIN
		if ( OaNameGroup.getInstance().isProvideOA(getOrderTypeNameVal() ) )
		{
			// Components are fetched with a null status argument rather than the AC filter used in
			// the other scans. The main item must exist for a provide action.
			List subordinates = getAPITEM_RELVal().getAllComponents(null);
			Iterator i_itr = subordinates.iterator();
			while(i_itr.hasNext())
			{
				ApItem comp = (ApItem) i_itr.next();
				if (	"POIN".equals(comp.getServiceTypeVal().getCode() ) )
				{
					// Only a first-version POIN component counts. The loop stops at the first one,
					// so later POIN components are not inspected.
					if (comp.isFirstVersion ())
					{
						//POIN provide found, check if this is an EMUI
						if( comp.getBooleanAttribute("EMUI") )
						{
							isPortInEMUI.value = true;
		    			    isPortIn.value = true;
						}
						else
						{
	    			    	isPortIn.value = true;
						}
    			         //Stop loop
    			            break;
					}
				} //if POIN
			} //while
		}//if provide
		return ErrorCode.successCN;
	}
	
	/**
	 * Both holders must be non-null and are reset first; the return value is always successCN.
	 * Each branch sets at most one holder and returns, so isPICIn and isPICOut are never both
	 * true.
	 */
	public ErrorCode isPicOA(BooleanHolder isPICIn, BooleanHolder isPICOut) {
		
		//Init first
		isPICOut.value = false;
		isPICIn.value = false;
		
		//Cease of LD ends in de-activation of PIC
		if (isICS() && getOrderTypeNameVal() == ActionTypeTP.CE){
			// An ICS cease on an LD main item means PIC out, unless the reason free text is
			// exactly that standalone long-distance wording; either way the method returns here.
			if ("LD".equals(getAPITEM_RELVal().getServiceTypeVal().getCode())) {
				if(!"Cease Stand alone Long distance Product".equals(getReasonFreeTextVal()))
					isPICOut.value = true;
				
				return ErrorCode.successCN;
			} 
		}
			
		//PROVIDE
		if ("LD".equals(getAPITEM_RELVal().getServiceTypeVal().getCode())) {
			
			// A main item of service type LD that is a first version is a new PIC, so isPICIn is
			// set without scanning the components.
			if (getAPITEM_RELVal().isFirstVersion()) {//main product is new PIC LD & PIC 
				isPICIn.value = true;
				return ErrorCode.successCN;
			}
		}
		
		//Check if the new provider is 743B for PIC Service
		List subordinates = getAPITEM_RELVal().getAllComponents(APStatusTP.AC);
		Iterator i_itr = subordinates.iterator();
		while (i_itr.hasNext()) {
			ApItem comp = (ApItem) i_itr.next();

			if ("LD".equals(comp.getServiceTypeVal().getCode()) || "LDIS".equals(comp.getServiceTypeVal().getCode())) {

				if (comp.isFirstVersion()) {//main product is new PIC lD and first version

					break;
				} else {//main product already exist PIC LD 
					
					ApVersion prevVersion = comp.getPreviousVersion();
					
					if (comp.getAttribute("Current_Long_Distance_Provider") != null && prevVersion.getAttribute("Current_Long_Distance_Provider") != null) {
						String currProvider = comp.getAttribute("Current_Long_Distance_Provider");
						String prevProvider = prevVersion.getAttribute("Current_Long_Distance_Provider");
						
						//CEASE : previous value is 743B and current value is not 743B
						if ("743B".equals(prevProvider) && !"743B".equals(currProvider)) {
							isPICOut.value = true;
							return ErrorCode.successCN;
						}
						//PROVIDE: previous value is not 743B & current value is 743B
						else if (!"743B".equals(prevProvider) && "743B".equals(currProvider)) {
							isPICIn.value = true;
							return ErrorCode.successCN;
						}
					}
				}
			}
		}
		
		return ErrorCode.successCN;
	}	
	
	/**
	 * Held only in this instance and null until setAlerts is called. getAlerts returns the field
	 * itself, not a copy.
	 */
	private Map<String, ActivityAlert> activityAlerts;
	
	public Map getAlerts() {
		return activityAlerts;
	}

	public void setAlerts(Map actAlt) {
		activityAlerts = actAlt;

	}
	/**
	 * A typed view of the same map returned by getAlerts.
	 */
	public Map <String, ActivityAlert> getActivityAlertsVal() {
		return getAlerts();
	}
	
	/**
	 * True when NegotiateDueDate finds the main item, or any of its components fetched with a null
	 * status argument, eligible for a work order. The scan stops at the first eligible one, and
	 * each component is cast to ApTechPHD.
	 */
	public boolean isTechRequired() {

		boolean result = false;
		ApItem mainItem = this.getAPITEM_REL();
		if (mainItem == null)
			return result;

		if (mellano.oms.cust.ndd.NegotiateDueDate.isEligibleForWorkOrder(mainItem)) {
			result = true;
		} else {
			ListSet componentList = mainItem.getAllComponents(null);
			if (componentList != null) {
				Iterator it = componentList.iterator();

				while (it.hasNext()) {
					ApTechPHD apTech = (ApTechPHD) it.next();
					if (mellano.oms.cust.ndd.NegotiateDueDate.isEligibleForWorkOrder(apTech)) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Checked only when the main item contains an equipment component. Then Fulfillment_Options
	 * equal to CO, ignoring case, on the main item or any active component makes the result true.
	 * For example, a main item with co returns true without scanning the components.
	 */
	public boolean isShipmentRequired() {

		boolean result = false;
		ApTechPHD mainItem = (ApTechPHD) this.getAPITEM_REL();
		if (mainItem == null)
			return result;

		if (EquipmentHelper.containsEquipmentComp(mainItem)) {
			if (mainItem.getAttribute("Fulfillment_Options")!=null&&
					mainItem.getAttribute("Fulfillment_Options").equalsIgnoreCase("CO")) {
				result = true;
			} else {
				ListSet componentList = mainItem.getAllComponents(APStatusTP.AC);
				if (componentList != null) {
					Iterator it = componentList.iterator();

					while (it.hasNext()) {
						ApTechPHD apTech = (ApTechPHD) it.next();
						if (apTech.getAttribute("Fulfillment_Options")!=null&&
								apTech.getAttribute("Fulfillment_Options").equalsIgnoreCase("CO")) {
							result = true;
							break;
						}
					}
				}
			}
		}
		return result;
	}
	
     /**
      * Filled once by the static block with eight action types. The getter returns this same set,
      * so a change made through it is seen by every instance.
      */
     protected static Set<ActionTypeTP.ActionType> troubleShootingAutomaticActivities = new HashSet<ActionTypeTP.ActionType>();

     /**
      * Held only in memory on this instance and set only through setContactImpl.
      */
     private ContactImpl contact;
     
     static
     {
      
    	 troubleShootingAutomaticActivities.add(ActionTypeTPImpl.FM);
    	 troubleShootingAutomaticActivities.add(ActionTypeTPImpl.PW);
    	 
    	 troubleShootingAutomaticActivities.add(ActionTypeTPImpl.SE);
   	 troubleShootingAutomaticActivities.add(ActionTypeTPImpl.CP);
   	 troubleShootingAutomaticActivities.add(ActionTypeTPImpl.CK);
   	 
   	 troubleShootingAutomaticActivities.add(ActionTypeTPImpl.SI);
   	 troubleShootingAutomaticActivities.add(ActionTypeTPImpl.RI);
   	troubleShootingAutomaticActivities.add(ActionTypeTPImpl.TI);
      }

     public static Set<ActionTypeTP.ActionType> getTroubleShootingAutomaticActivities()
     {
      return troubleShootingAutomaticActivities;
     }

     public boolean isTroubleShootingAutomaticActivityOA()
     {
     	// Membership test of this action's order type in the shared troubleshooting set.
     	return getTroubleShootingAutomaticActivities().contains(getOrderTypeNameVal());

     }
     
     /**
      * Move-related state held only on this instance. The two lists start empty, only grow through
      * the add methods, keep duplicates, and are handed out as the live lists by their getters.
      */
     private boolean isConfirmedByUserForMove = false;
     
 	private List<String> custListCaseOpenForMove = new ArrayList<String>();
 	
 	private List<String> custListTVCaseOpenForMove = new ArrayList<String>();
 	
 	private Date connectionDateForMove = null;
 	
     
 	
 	
     public void setUserConfirmationForMove(boolean userConfirmation){
 	    isConfirmedByUserForMove=userConfirmation;
 	}
     
     public boolean getUserConfirmationForMove(){
 	    return isConfirmedByUserForMove;
 	}
     
     public List<String> getm_custListCaseOpenForMove(){
 	    return custListCaseOpenForMove;
 	}
     
     public void addCustListCaseOpenForMove(String custList){
 	    custListCaseOpenForMove.add(custList);
 	}
     
     public List<String> getm_custListTVCaseOpenForMove(){
 	    return custListTVCaseOpenForMove;
 	}
     
     public void addCustListTVCaseOpenForMove(String custList){
 	    custListTVCaseOpenForMove.add(custList);
 	}
     
     public Date getm_connectionDateForMove(){
 	    return connectionDateForMove;
 	}
     
     public void setm_connectionDateForMove(Date connectionDate){
 	    connectionDateForMove=connectionDate;
 	}
    
     
	/**
	 * Always false for order actions; it only logs the refusal.
	 */
	public boolean isAmendAllowed() {
		_log.info("@@@ Amend is not Allowed");
		return false;
	}

	/*IsValidForAmend is not supported for order actions*/
	@Override	
	public boolean isValidForAmend() {
		_log.info("@@@ Amend is not Allowed");
		return false;
		
	}
	
	/**
	 * Gets all the OA Assignments for an Order
	 */	
	public ListSet getAllOA_Assignments() {			
		// Delegates to getOA_ASSIGNMENTs without filtering.
		return getOA_ASSIGNMENTs();
	}
	  
	
  /**
   * The main item must exist, because its previous item is read before any null test. True when
   * the previous Plan Type is the PrePaid code and the current one is anything else, including
   * null when the current item has no offer. For example, PrePaid to Hybrid returns true.
   */
  public boolean isPreToPostOA(){
   ApItem currItem = this.getAPITEM_RELVal();
    ApItem prevItem =   this.getAPITEM_RELVal().getPreviousItem();
    boolean result = false;
    String currPlanTypeProp = null;
    String prevPlanTypeProp = null;
    
    
    if(currItem!=null&& currItem.getOffer()!=null){
     currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
    }
    
    if(prevItem!=null&&prevItem.getOffer()!=null){
     prevPlanTypeProp = prevItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
    }
    
    if (AbsHybridTypeTP.PrePaid.getCode().equals(prevPlanTypeProp)){     
     if(!AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)){
      result = true;
     }
    }    
    return result;
   }
  
  /**
   * The reverse check: the current Plan Type must be PrePaid and the previous one present and not
   * PrePaid. A previous item without an offer therefore gives false here, while the same case can
   * give true in isPreToPostOA.
   */
  public boolean isPostToPreOA(){
	    ApItem currItem = this.getAPITEM_RELVal();
	    ApItem prevItem =   this.getAPITEM_RELVal().getPreviousItem();
	    boolean result = false;
	    String currPlanTypeProp = null;
	    String prevPlanTypeProp = null;
	    
	    if(currItem!=null&& currItem.getOffer()!=null){
	     currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
	    }
	    
	    if(prevItem!=null&& prevItem.getOffer()!=null){
	     prevPlanTypeProp = prevItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
	    }
	    
	    if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp) && prevPlanTypeProp!=null){     
	     if(!AbsHybridTypeTP.PrePaid.getCode().equals(prevPlanTypeProp)){
	      result = true;
	     }
	    }    
	    return result;
	   
	  }
  
  /**
   * True when the previous offer's catalog id differs from the current one, the current item's
   * action type is not PR, and the action is wireline. For example, catalog id A to B with action
   * type CH on wireline returns true. A missing previous offer gives false.
   */
  public boolean isROForWireline(){
	   ApItem currItem = this.getAPITEM_RELVal();
	    ApItem prevItem =   this.getAPITEM_RELVal().getPreviousItem();
	    boolean result = false;
	    String currOffer = null;
	    String prevOffer = null;
	    String actionType = null;
	    
	    if(currItem!=null){
	     actionType = currItem.getActionTypeVal().getCode();
	    }
	    if(currItem!=null&& currItem.getOffer()!=null){
	     currOffer = currItem.getOffer().getCATALOG_ITEM().getcId();
	    }
	    
	    if(prevItem!=null&& prevItem.getOffer()!=null){
	     prevOffer = prevItem.getOffer().getCATALOG_ITEM().getcId();
	    }
	    
	    if (prevOffer!=null &&!currOffer.equals(prevOffer) && !ActionTypeTPImpl.PR.getCode().equals(actionType) && this.isWirelineServiceType()){ 
	     result = true;
	    }
	    return result;
  
  }
  
  		
  	/**
  	 * True only for CA; any other action type, or null, gives false.
  	 */
  	public static boolean isCancel(ActionTypeTP.ActionType actionType){
        boolean isCancelOrderAction = false;
                                                                        
            if (actionType == ActionTypeTP.CA) {
                isCancelOrderAction = true;
            }
            
        return isCancelOrderAction;
        
    }
  	
  	 public ContactImpl getContactImplVal(){
         return contact;
     }
     public void setContactImpl(ContactImpl contact){
         this.contact = contact;
     }
     /**
      * Any order type other than PR returns false before the catalog is read. A PR with no offer
      * also returns false.
      */
     public boolean isProvidePrepaid() {
     		boolean result = false;
     		if (ActionTypeTP.PR != this.getorderTypeName()) {
     			return result;
     		}

     		ApItem currItem = this.getAPITEM_RELVal();
     		String currPlanTypeProp = null;
        if(currItem!=null&& currItem.getOffer()!=null){
         currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
        }
        
        if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)){    	 
            result = true;
    	 }
        return result;
     }
     
     /**
      * Suspend covers SU, SF and SL. The resume and other type tests below likewise compare the
      * order type name by identity.
      */
     public boolean isSuspend(){
    	 ActionTypeTP.ActionType actionType = this.getorderTypeName();
    	 return actionType==ActionTypeTPImpl.SU||actionType==ActionTypeTPImpl.SF||actionType==ActionTypeTPImpl.SL;
     }
 
   	public boolean isResume(){
   		ActionTypeTP.ActionType actionType = this.getorderTypeName();
   		return actionType==ActionTypeTPImpl.R1||actionType==ActionTypeTPImpl.R2||actionType==ActionTypeTPImpl.R3||
   				actionType==ActionTypeTPImpl.RF||actionType==ActionTypeTPImpl.RS||actionType==ActionTypeTPImpl.RL;
   	}
   	
   	public boolean isReestablish(){
   		ActionTypeTP.ActionType actionType = this.getorderTypeName();
   		return actionType==ActionTypeTPImpl.ES;
 	 }

   	public boolean isChange(){
   		ActionTypeTP.ActionType actionType = this.getorderTypeName();
   		return actionType==ActionTypeTPImpl.CH;
 	 }
   	
   	public boolean isChangeOfOwnership(){
   		ActionTypeTP.ActionType actionType = this.getorderTypeName();
   		return actionType==ActionTypeTPImpl.CW;
 	 }
   	
   	/**
   	 * Also needs the MULTILINE_KIT_SKU dynamic attribute to exist on the order, whatever its
   	 * value. The order is cast to OmOrderImpl for that lookup.
   	 */
   	public boolean isProvidePrepaidAndMultiLine() {
   		return isProvidePrepaid() && ((OmOrderImpl)getorder()).getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_KIT_SKU) != null;
   	}
   	
   	/**
   	* isPreToPreOA() method: Checks if the current product is Prepaid and also the previous product is Prepaid
   	* @return true if it is considered Prepaid
   	*  else false
   	*/ 
  	public boolean isPreToPreOA() {
   		// The main item must exist, since its previous item is read first. A missing offer on
   		// either side leaves that plan type null and gives false.
   		ApItem currItem = this.getAPITEM_RELVal();
   		ApItem prevItem = this.getAPITEM_RELVal().getPreviousItem();
   		boolean result = false;
   		String currPlanTypeProp = null;
   		String prevPlanTypeProp = null;
    
   		if (currItem != null && currItem.getOffer() != null) {
   			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
   		}
    
   		if (prevItem != null && prevItem.getOffer() != null) {
   			prevPlanTypeProp = prevItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
    	}

   		if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp) && AbsHybridTypeTP.PrePaid.getCode().equals(prevPlanTypeProp)) {
   			result = true;
   		}

   		return result;
  	}
  	
  	/* Method to check if an activity is the first billable event
  	 */
   
  	public boolean isFirstBillableEvent(){
	  boolean result = false;
	  // Both conditions are needed: sales channel MS and order type PR.
	  if("MS".equals(this.getSalesChannelVal()) && this.getOrderTypeNameVal()==ActionTypeTP.PR){
		  result = true;
	  }
	  return result;
  	}
  	
   /**
    * Both balances are held only in memory on this instance and stay null until their setters run.
    */
   private String prepaidBalanceOA;
   
   private String promotionalBalanceOA;
   
   public String getPrepaidBalanceForThisOA(){
   	return prepaidBalanceOA;
   }
   
   public void setPrepaidBalanceForThisOA(String prepaidBalanceOA){
   	this.prepaidBalanceOA=prepaidBalanceOA;
   }
   
   public void setPromotionalBalanceOA(String promotionalBalanceOA){
	   this.promotionalBalanceOA=promotionalBalanceOA;
   }
   
   public String getPromotionalBalanceOA(){
	   return promotionalBalanceOA;
   }
   
   /* Method to check if the API call is required, unless the given dynamic attribute is set to true
*/
   public boolean isCallApiRequired(OmDYNAtrNameTP.OmDYNAtrName dynAttr){
	   boolean isCallToCMRequired = true; 
	   DynOrderingAtr isCMCallDynAttr = getDynAtrByName(dynAttr);   
	   
	   if(null!=isCMCallDynAttr){   
		   isCallToCMRequired = !isCMCallDynAttr.getDynAtrValAsBoolean();   
	   }   
	   
	   return isCallToCMRequired;
	   
   }
   
   /**
    * The value is set first so that updateAttributes writes it, and only the cancelAllowed column
    * is written. refresh(true) then reloads the instance. On a DataManagerException the refresh is
    * skipped and message 3009 is pushed, so the value in memory may differ from the stored one.
    */
   public static void updateOrderActionCancelAllowedUsingDataManager(OmOrderActionImpl orderActionImpl, CancelAllowedTP.CancelAllowed cancelAllowed) {
		try {
			orderActionImpl.setCancelAllowedVal(cancelAllowed);
			Attribute[] orderActionCancelAllowedAttribute = new Attribute[] { Utils.requireAttribute(OmOrderAction.class, "cancelAllowed") };
			DataManagerFactory.get().updateAttributes(orderActionImpl, orderActionCancelAllowedAttribute);
			orderActionImpl.refresh(true);
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
		}
   }
   
	public boolean isTargetOfferHybrid() {
		boolean result = false;
		ApItem currItem = this.getAPITEM_RELVal();
		String currPlanTypeProp = null;

		if (currItem != null && currItem.getOffer() != null) {
			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
		}

		if (AbsHybridTypeTP.Hybrid.getCode().equals(currPlanTypeProp)) {
			result = true;
		}

		return result;
	}

	/**
	 * The value is added to the dynamic-attribute container first, so getDynAtrByName then finds
	 * the row to write. Only its AtrValue_Int attribute is passed to updateAttributes before the
	 * row is refreshed.
	 */
	public void updateDynamicAttributeInDB(OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) {
		try {
			addDynAtrToContainer(atrName, value);
			Attribute[] dynamicAttribute = new Attribute[] { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
			DynOrderingAtr dynAtrToUpdate = getDynAtrByName(atrName);
			DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
			dynAtrToUpdate.refresh(true);			
		} catch (DataManagerException e) {
			_log.error("Failed to update dynamic attribute " + atrName.getCode() + " for order action id "+ this.getorderUnitId()+ "with value "+ value.toString());
			IlMessage message = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(message);

		}
	}
	
	@Override
	public boolean doIsValidForDiscontinueCancel(CancelOrderUnitParameters coup, OmOrderUnit iOriginalCancelledOrderUnit)
	   {
	     // Adds nothing to the base check.
	     return super.doIsValidForDiscontinueCancel(coup, iOriginalCancelledOrderUnit);
	   }
	
	/**
	 * Instance form of updateOrderActionCancelAllowedUsingDataManager with the same set, write and
	 * refresh order, plus an error log on failure.
	 */
	public void updateCancelAllowedUsingDataManager(CancelAllowedTP.CancelAllowed cancelAllowed) {
		try {
			setCancelAllowedVal(cancelAllowed);
			Attribute[] orderActionCancelAllowedAttribute = new Attribute[] { Utils.requireAttribute(OmOrderAction.class, "cancelAllowed") };
			DataManagerFactory.get().updateAttributes(this, orderActionCancelAllowedAttribute);
			this.refresh(true);
		} catch (DataManagerException e) {
			_log.error("Failed to update cancel allowed for order action id "+ this.getorderUnitId()+ "with value "+ cancelAllowed.getCode());
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}
	
	public boolean executeChecksForDiscontinue(CancelProblemHolder problem){
	      try{
	        // A null holder is replaced by a local one, so the problem code is then lost to the
	        // caller and only the boolean result is seen.
	        if(problem == null) {              
	            problem = new CancelProblemHolder();
	        }     
	        
	        OrderActionStatusTP.OrderActionStatus oaStatus= this.getOrderActionStatusVal();
	        Boolean isDiscontinue=true;
	        
	        if (!this.getOrderVal(false).isAllowedBySalesChannel()){
	        	if (null!=problem)problem.value = CancelProblem.CantCancelMigrateOA;
	       	 	return false;	       	 	
	        }
	        // Status CA, DO, AM or DC blocks the discontinue. So does a parent relation of CA,
	        // unless the status is NE.
	        if((oaStatus==OrderActionStatusTP.CA)||(oaStatus==OrderActionStatusTP.DO)||(oaStatus==OrderActionStatusTP.AM)||
	        		(oaStatus==OrderActionStatusTP.DC)||(this.getParentRelationVal()==OrderActionParentRelationTP.CA && oaStatus!=OrderActionStatusTP.NE)){
	          if (null!=problem)problem.value = CancelProblem.NotAllowedForStatus;
	          return false;
	        }
	        
	        if((oaStatus==OrderActionStatusTP.NO)&&(!isDiscontinue)){
	          if (null!=problem)problem.value = CancelProblem.PointOfNoReturn;
	          return false;
	        }
	        // An action whose IsActive value is _0 is blocked unless its status is OH or TC.
	        if((this.getCancelAllowedVal()==CancelAllowedTP.NA)&&(!isDiscontinue)||(this.getIsActiveVal() == BooleanValTP._0 && oaStatus != OrderActionStatusTP.OH && oaStatus != OrderActionStatusTP.TC)) {
	             
	           if (null!=problem)problem.value = CancelProblem.OrderActionNotActive;
	           return false;
	        }
	        
	        // A status of FI allows the discontinue before the milestone check runs.
	        if((oaStatus==OrderActionStatusTP.FI)){ 
	         return true;
	        }
	        
	       // For a GLP service type isReached always answers _0, so this milestone test never
	       // blocks such actions.
	       if((this.isReached(MilestoneTypeTP.Completed)==BooleanValTP._1)&&(!isDiscontinue)){
	         if (null!=problem)problem.value = CancelProblem.NotAllowedForStatus;
	         return false;
	       }
	      }catch (Exception e){
	              IlMessage msg = new IlMessage(3009, e, true);
	              IlSession.getSession().getMessageStack().push(msg);
	              // Any exception while checking is pushed as message 3009 and reported as
	              // FailedRetrieveCancelMode.
	              if (null!=problem)problem.value = CancelProblem.FailedRetrieveCancelMode;
	              return false;
	      }
	   return true;
	  }
	
	
    /**
    * isDTH() method: Checks if oa is DTH
    * @return true if orderaction is DTH
    */
    public boolean isDTH(){
    	// Casts the main item to ApTechImpl and asks it directly, with no fallback item.
    	ApTechImpl currProd = (ApTechImpl)getAPITEM_RELVal();
    	return currProd.isDTH();
    }
    
	/**
     * isWireless() method: Checks if oa is Wireless Standalone
     * @return true if orderaction is wireless stand alone
     */
     public boolean isWireless(){
     	ApTechImpl currProd = (ApTechImpl)getAPITEM_RELVal();
    	 //Use the item of the fictitious order action when the catalog item or root relation is missing
     	if (null == currProd.getCATALOG_ITEM() || null == currProd.getRootRelationVal())
     	{
     		// The fallback runs only when the catalog item or the root relation is missing.
     		currProd = (ApTechImpl)getImpItemOfFictitiousOA();
     	}
     	//getImpItemOfFictitiousOA may return null
     	if (currProd == null){
     		currProd = (ApTechImpl)getAPITEM_RELVal();
     	}
     	// If both lookups leave an item without a catalog item, the original main item is still
     	// the one asked.
     	return currProd.isWireless();
     }

  /**
   * isTFI, isTV, isFTEL, isBB, isTVMA, isTELMA and isHFC all ask the main item directly, without
   * the fictitious-order-action fallback used by the wireless and wireline checks.
   */
  public boolean isTFI(){
  	ApTechImpl currProd = (ApTechImpl)getAPITEM_RELVal();
  	return currProd.isTFI();
  }
    
  public boolean isDTHOrTFI(){
  	return this.isDTH()|| this.isTFI();
  }
 
  public boolean isTV(){
  	ApTechImpl currProd = (ApTechImpl)getAPITEM_RELVal();
  	return currProd.isTV();
  }
  
  public boolean isFTEL(){
  	ApTechImpl currProd = (ApTechImpl)getAPITEM_RELVal();
  	return currProd.isFTEL();
  }

  public boolean isBB(){
  	ApTechImpl currProd = (ApTechImpl)getAPITEM_RELVal();
  	return currProd.isBB();
  }
  
  /**
   * Marks both amend and cancel as NA on this instance; this method makes no data manager call of
   * its own.
   */
  public void setPONR(){
	  this.setAmendAllowedIndVal(AmendAllowedTP.NA);
	  this.setCancelAllowedVal(CancelAllowedTP.NA);
  }
  
  public boolean isNonProvideOrderAction(){
  	// Any order type other than PR and PI counts as non-provide, including a null type.
  	return (this.getOrderTypeNameVal() != ActionTypeTPImpl.PR && this.getOrderTypeNameVal() != ActionTypeTPImpl.PI);
  }
  
  public String getStringValueFromDynAtrFromOA(OmDYNAtrNameTP.OmDYNAtrName atrName) {
	  DynOrderingAtr dynOrderingAtr = getDynAtrByName(atrName);
	  	// A missing attribute gives null instead of failing.
	  	return UtilsImpl.getInstance().isNullObject(dynOrderingAtr) ? null : dynOrderingAtr.getDynAtrValAsString();
  }
  
  public boolean getBooleanValueFromDynAtrFromOA(OmDYNAtrNameTP.OmDYNAtrName atrName) {
	  DynOrderingAtr dynOrderingAtr = getDynAtrByName(atrName);
	  // A missing attribute gives false.
	  return UtilsImpl.getInstance().isNullObject(dynOrderingAtr) ? false : dynOrderingAtr.getDynAtrValAsBoolean();
  }

  /**
   * isTVMA() method: Checks if oa is TV MA
   * @return true if orderaction is TV MA
   */
   public boolean isTVMA(){
   	ApTechImpl currProd = (ApTechImpl)this.getAPITEM_RELVal();
   	return currProd.isTVMA();
   }
   
   /**
    * isTELMA() method: Checks if oa is TEL MA
    * @return true if orderaction is TEL MA
    */
    public boolean isTELMA(){
    	ApTechImpl currProd = (ApTechImpl)getAPITEM_RELVal();
    	return currProd.isTELMA();
    }
    public boolean isHFC(){
    	ApTechImpl currProd = (ApTechImpl)this.getAPITEM_RELVal();
    	return currProd.isHFC();
    }
    
    public boolean isWirelineServiceType(){
    	// Uses the same fallback as isWireless: the fictitious order action's item is used when
    	// the catalog item or the root relation is missing, and the original item again when that
    	// lookup gives null.
    	ApTechImpl currProd = (ApTechImpl)this.getAPITEM_RELVal();
    	//Use the item of the fictitious order action when the catalog item or root relation is missing
	    if (null == currProd.getCATALOG_ITEM() || null == currProd.getRootRelationVal())
	    {
	    	currProd = (ApTechImpl)getImpItemOfFictitiousOA();
	    }
	    //getImpItemOfFictitiousOA may return null
     	if (currProd == null){
     		currProd = (ApTechImpl)getAPITEM_RELVal();
     	}
     	
     	return currProd.isWireline();
    }

    public boolean isStandaloneServiceType(){
    	// Same fallback sequence as isWirelineServiceType, ending in the standalone
    	// line-of-business test.
    	ApTechImpl currProd = (ApTechImpl)this.getAPITEM_RELVal();
    	//Use the item of the fictitious order action when the catalog item or root relation is missing
	    if (null == currProd.getCATALOG_ITEM() || null == currProd.getRootRelationVal())
	    {
	    	currProd = (ApTechImpl)getImpItemOfFictitiousOA();
	    }
	    //getImpItemOfFictitiousOA may return null
     	if (currProd == null){
     		currProd = (ApTechImpl)getAPITEM_RELVal();
     	}
     	
     	return currProd.isStandaloneLOB();
    }
    
    /**
    * executeChecksForWithdrawCancel() method: Override to not allow withdraw
    * cancel for products other than wireless
    */
    @Override
    public WithdrawCancelStatusTP.WithdrawCancelStatus executeChecksForWithdrawCancel(){
    	// Anything not wireless returns the affiliate NOT_ALLOWED_DUE_TO_LOB status without
    	// running the base checks.
    	if(!this.isWireless())
    	{
    		return WithdrawCancelStatusAffiliateTP.NOT_ALLOWED_DUE_TO_LOB;
    	}
    	return super.executeChecksForWithdrawCancel();
    }
	
    public boolean isMoveOrder(){
		// Only MV, PV and CM count as moves.
		if( !( (ActionTypeTP.MV == this.getorderTypeName()) || (ActionTypeTP.PV == this.getorderTypeName()) || (ActionTypeTP.CM == this.getorderTypeName())) ){
			return false;
		}
		else{
			return true;
		}
	}
    
    /*
	 * Checks if the order action is a TFI telephony product
	 */
	public boolean isTelephonyTFI(){
		boolean isTelephonyTFI = false;
		ApTechImpl apItem = (ApTechImpl)this.getAPITEM_RELVal();
		
		// Needs FTEL together with an offer whose catalog Plan Type is one of three codes: the
		// residential or corporate TFI telephony code, or BAFI.
		if(this.isFTEL() && null != apItem && null != apItem.getOffer() && null != apItem.getOffer().getCATALOG_ITEM()){
			String planType = apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
			if(AbsHybridTypeTP.Fix_Telephony_TFI_Residential.getCode().equals(planType)
				|| AbsHybridTypeTP.Fix_Telephony_TFI_Corporate.getCode().equals(planType)
				||  AbsHybridTypeTP.BAFI.getCode().equals(planType) ){
				isTelephonyTFI = true;
			}
		}
		return isTelephonyTFI;
	}
	/*
	 * Checks if the order action is an HFC telephony product
	*/
	public boolean isTelephonyHFC(){
		// Every FTEL action is exactly one of telephony TFI or telephony HFC, because HFC is
		// defined as FTEL and not TFI.
		if(this.isFTEL() && !this.isTelephonyTFI()){
			return true;
		}
		else {
			return false;			
		}
	}
	
	
	@Override
	public  BooleanValTP.BooleanVal isReached(MilestoneTypeTP.MilestoneType milestoneType){
		// For service type GLP, compared without case, every milestone reads as not reached (_0).
		// The service type must not be null.
		if(! getServiceType().equalsIgnoreCase("GLP")){
			return super.isReached(milestoneType);
		}else{
			return BooleanValTP._0;
		}
	}

	/**
	 * isChangeInTechnologyForWireline() method: Checks if the replace order for
	 * wireline has different Technology with respect to previous and current
	 * version of ApItem
	 * 
	 * @return true if the technology is different
	 */
	public boolean isChangeInTechnologyForWireline() {
		boolean result = false;
		ApTechImpl currItem = null;
		ApTechImpl prevItem = null;

		if (this.isWirelineServiceType()) {
			// For a move, the previous item comes from the first counterpart order action found by
			// getCounterpartMoveOARecursively, so at least one counterpart must exist. For other
			// actions it is the main item's previous item.
			if (this.isMoveOrder()) {
				List<OmOrderAction> refOAs = new ArrayList<OmOrderAction>();
				this.getAPITEM_REL().getService_Move().getCounterpartMoveOARecursively(this, refOAs);
				currItem = (ApTechImpl) this.getAPITEM_RELVal();
				prevItem = (ApTechImpl) refOAs.get(0).getAPITEM_REL();
			} else {
				currItem = (ApTechImpl) this.getAPITEM_RELVal();
				prevItem = (ApTechImpl) this.getAPITEM_RELVal().getPreviousItem();
			}
			if (null != currItem && null != prevItem) {
				String currTech = currItem.getOfferAttributeValue("Tech");
				String prevTech = prevItem.getOfferAttributeValue("Tech");
				if (null != currTech && null != prevTech) {
					// True only when both Tech values are present, the action is part of a replace
					// offer, and the values differ.
					result = this.isPartOfReplaceOffer() && !(currTech.equals(prevTech));
				}
			}
		}
		return result;
	}

	/**
	 * @return Boolean value based on the plan type property of the product
	 */
	public boolean isBAFIProduct() {

		// Uses the same fallback as isWirelineServiceType, but reads Plan Type through
		// getOfferAttributeValue instead of the catalog billing property.
		ApTechImpl currProd = (ApTechImpl) getAPITEM_RELVal();
		// Use the item of the fictitious order action when the catalog item or root relation is missing
		if (null == currProd.getCATALOG_ITEM() || null == currProd.getRootRelationVal()) {
			currProd = (ApTechImpl) getImpItemOfFictitiousOA();
		}

		if (currProd == null) {
			currProd = (ApTechImpl) getAPITEM_RELVal();
		}

		String planType = currProd.getOfferAttributeValue("Plan Type");

		return AbsHybridTypeTP.BAFI.getCode().equals(planType);
	}

	/**
	 * @param status
	 * @param onlyCurrentOA
	 * @return list of cross product rule ids which satisfies the status parameter
	 */
	public List<String> getCrossProductRuleIds(APStatusTP.APStatus status, boolean onlyCurrentOA) {
		// Price plans are fetched with a null status argument and then filtered here.
		// onlyCurrentOA keeps only plans whose order action id matches this unit. A non-null
		// status keeps only plans with that status code. Plans without a rule id are skipped.
		List<ApPricePlanImpl> allPricePlans = this.getAPITEM_RELVal().getAllPricePlans(null);
		List<String> crossProductRuleIds = new ArrayList<String>();
		for (ApPricePlanImpl pricePlan : allPricePlans) {
			if (onlyCurrentOA && !this.getOrderUnitIdVal().equals(pricePlan.getOrderActionIdVal())) {
				continue;
			}
			if (null != status && !status.getCode().equals(pricePlan.getStatus())) {
				continue;
			}
			if (null == pricePlan.getCrossProductRuleID()) {
				continue;
			}
			// Removes duplicates while keeping first-seen order. For example, rule ids R1, R1,
			// none and R2 give [R1, R2].
			if (!crossProductRuleIds.contains(pricePlan.getCrossProductRuleID())) {
				crossProductRuleIds.add(pricePlan.getCrossProductRuleID());
			}
		}
		return crossProductRuleIds;
	}

}
