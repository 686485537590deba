/*
 * Notifies the billing system about an order action's product. run can skip the call entirely, for
 * example for prepaid offers, collection changes without price plan changes, or resumes that do
 * not end active. initActivityAttr prepares the activity's attributes and the standalone charges.
 * invokeInterface then optionally updates a CM parameter, and runs the group level offer (GLO)
 * notification and the main billing call in an order that depends on the OA type.
 * invokeInterfaceImpl picks one BillingInterface operation from billingInterfaceName, and
 * handleResponse completes change ownership and reestablish OAs. Price plans, GLOs, customer
 * products and the old billing snapshot are computed once and cached in fields, while the GLO
 * service is kept on the order and shared by its activities.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.alcore.Query;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.bpaproxy.OmsBpaStep;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.CmInterfacePHDImpl;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.PayerPaymentCategoryTP;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osact.foundation.MoveDirection;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.osact.general.BillingInterfaceName;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.osmediation.BillingSnapshot;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.general.NotifyBillingPHD;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract: storage for the agreement id, sub type, SAM key, AUID and HHID is left to subclasses,
 * and this object itself is passed to each billing call as several of its arguments.
 */
public abstract class NotifyBillingImpl extends NotifyBillingPHD {

	/**
	 * Class-wide logger used for info messages and for the owner and customer error logs in
	 * invokeInterfaceImpl.
	 */
	private static final Log log = LogManagerFactory.get().find(
			NotifyBillingImpl.class);
	/**
	 * CM state codes compared with FAState.getCMState() in isToCreatePayer, which stops at the
	 * first of them it meets.
	 */
	private static final String CMSTATE_TENTATIVE = "T";
	private static final String CMSTATE_OPENED = "O";

	//holds the productPricePlan list
	private List<ApPricePlanImpl> mPricePlanList = null;

	//holds the productGroupLevelOffer list
	private List<ApPricePlanImpl> mGroupLevelOfferList = null;
	/**
	 * Standalone charges read once in initActivityAttr; passed to every billing call in
	 * invokeInterfaceImpl and to BillingHooks.filterPricePlansAndChargeCodesForGLP.
	 */
	private List chargeInfos = null;
	/**
	 * Created only when the product has GLOs and then holds at most the first standalone charge;
	 * it is the charge list sent with notifySubscriberGroup.
	 */
	private List contextCharge = null;
	/**
	 * Handed to ceaseSubscriber as its final argument.
	 */
	private BillingSnapshot providePartOfOverlappMoveBillingSnapshot = null;

	/* 
	 * Dominant item of the RE association when the product belongs to the dependent products group
	 */
	private ApItem associatedProduct = null;
	/**
	 * Cache for getCustomerProducts, filled on the first call.
	 */
	private List<ApItem> customerProducts;
	/**
	 * Cache for getOldBillingSnapshot; once set, its price plan list no longer contains GLOs.
	 */
	private BillingSnapshot billingSnapshot;
    /**
     * GLOs split out of the old snapshot's price plans; read through getPreviousGLOs when building
     * the GLO list for CW OAs.
     */
    private List<ApPricePlanImpl> oldGLOs;
	
	/**
	 * The populate methods below set the sub type, SAM key, AUID and HHID from the product, and
	 * the agreement id is copied onto the product and GLOs after a group notification.
	 */
	public abstract String getAgreementId();
	public abstract void setAgreementId(String arg);
	public abstract String getProductSubType();
	public abstract void setProductSubType(String arg);
	public abstract String getSamKey();
	public abstract void setSamKey(String arg);	
	public abstract String getAUID();
	public abstract void setAUID(String arg);
	public abstract String getHHID();
	public abstract void setHHID(String arg);
	
	/**
	 * Checked by invokeInterface before anything else; returning false skips the
	 * suspend-with-commitment CM update.
	 */
	protected boolean shouldUpdateRCSuspensionLimitInCM() {
		return true;
	}

	/*
	 * For suspend with commitment OAs, updates the RC suspension limit in CM
	 * when no voluntary suspend days remain.
	 */
	@SuppressWarnings("unchecked")
	private ErrorCode handleUpdateBillingParamDuringSuspend(ErrorCode status){
		
		ApTechImpl mainItem = null;
		int remeiningSuspendDays = 0;
		List<String> oaGroupNames = new ArrayList<String>();
		// The incoming status is returned as passed unless the OA belongs to this group and the
		// product has no remaining voluntary suspend days; invokeInterface passes errorCN, which
		// its later calls overwrite.
		oaGroupNames.add("SuspendWithCommitmentExt");
		if (OaNameGroup.getInstance().isOATypeInGroup(oaGroupNames,getOrderAction().getOrderTypeNameVal())){
			mainItem = (ApTechImpl) this.getproductRef();	
			// A missing product replaces the incoming status with errorCN.
			if(null == mainItem){
				return ErrorCode.errorCN;
			}
			
			// Example: with 3 remaining days the CM update is skipped and status is returned
			// unchanged; with 0 it becomes callUpdateBillingParam's result.
			remeiningSuspendDays = mainItem.getAttributeAsInteger("Remaining_Voluntary_Suspend_Days");
			if (remeiningSuspendDays == 0){
				status = callUpdateBillingParam();
			}	
		}
		return status;
	}
	
	/**
	 * Completes the activity successfully without calling billing when the call
	 * should be skipped (prepaid products also get their subscriber id cleared).
	 * Otherwise runs the same way as super.run().
	 * @param oCompleteActivity
	 * @param oCompletionStatus
	 * @return
	 */
    @SuppressWarnings("unchecked")
	@Override
	public ErrorCode run(
			BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		
		ErrorCode retCode = ErrorCode.successCN;
		
		// The OA's main item is cast to ApTechImpl, since the skip rules read prepaid, installment
		// and final status facts from it.
		ApTechImpl product = (ApTechImpl)this.getOrderAction().getAPITEM_RELVal();
		
		if (shouldSkipCallToNotifyBilling(product)) {
			// Clearing depends only on the product being prepaid and billing not being called for
			// prepaid, whichever skip reason applied.
			boolean isProductPrepaid = product.isOfferPrepaid() && !ActivityServicesImpl.getInst().isToCallBillingForPrepaid(product);
			if (isProductPrepaid) {
				product.setsubscriberIDVal(null);
			}
			// The activity is reported complete with Success and invokeInterface is never reached.
			oCompleteActivity.value = true;
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			
		} else {
			retCode = super.run(oCompleteActivity,oCompletionStatus);
		}
		
		return retCode;
	}
	
    /**
     * Skips when any of three conditions holds: a prepaid offer without installments outside a
     * post-to-pre OA, an HC OA that added or removed no price plan, or a CR OA whose product does
     * not end AC. The initial true is always overwritten.
     */
    @SuppressWarnings("unchecked")
	protected boolean shouldSkipCallToNotifyBilling(ApTechImpl product) {
		    
    	      boolean shouldSkipCallToNotifyBilling = true;
    	      
    	      // Example: a prepaid offer with installments makes this false, so billing is still
    	      // called unless another condition holds.
    	      boolean isProductPrepaidAndNoInstallments = product.isOfferPrepaid()&&!EPCDependentServices.getInstance().isInstallmentsExist(product)&&   
    	                                                  !((OmOrderActionImpl)this.getorderActionRef()).isPostToPreOA();
    	    	      
    	      boolean isNoPPAddedInCollectionChange = this.isNoPPUpdatedInCollectionOA(product);
    	          
    	      boolean shouldSkipCallForCollectionResume=shouldSkipCallForCollectionResume(product);

    	      shouldSkipCallToNotifyBilling =   isProductPrepaidAndNoInstallments || isNoPPAddedInCollectionChange || shouldSkipCallForCollectionResume;
    	
		return shouldSkipCallToNotifyBilling;
	}
	/**
	 * Skip the call on collection resume when the main item does not end up active
	 * @return
	 */
    @SuppressWarnings("unchecked")
	protected boolean shouldSkipCallForCollectionResume(ApTechImpl mainItem)
    {
    	boolean shouldSkipCallForCollectionResume = false;
    	
    	// Reference comparison with the CR constant; the product's final status must be anything
    	// other than AC to skip.
    	if (ActionTypeTPImpl.CR == mainItem.getOrderActionVal().getOrderTypeNameVal() &&
    		mainItem.getFinalStatusVal()!=APStatusTP.AC)
    	{
    		shouldSkipCallForCollectionResume=true;
    	}
    	
    	return shouldSkipCallForCollectionResume;
    }

	/**
	 * True only for an HC order type, compared by code, when isPPAddedOrRemovedInProduct finds no
	 * qualifying price plan change.
	 */
	@SuppressWarnings("unchecked")
	protected boolean isNoPPUpdatedInCollectionOA(ApTechImpl product) {
		
    	boolean isNoPPAddedInCollectionChange = false;
		
		isNoPPAddedInCollectionChange = 
			ActionTypeTPImpl.HC.getCode().equals(getOrderAction().getOrderTypeNameVal().getCode()) && !this.isPPAddedOrRemovedInProduct();
		
		return isNoPPAddedInCollectionChange;
		    		
	}

	/**
	 * Scans every version the OA touched and stops at the first price plan that qualifies;
	 * versions that are not price plans are ignored.
	 */
	@SuppressWarnings("unchecked")
	public boolean isPPAddedOrRemovedInProduct() {
		
		boolean isPPAddedOrRemoved = false;
		
		//get all the PP changes on the OA
		List<ApVersion> allVersionsInOA = getOrderAction().getAP_VERSIONsVal();
		
		for (ApVersion version : allVersionsInOA) {
			
			if (!(version instanceof ApPricePlan)) {
				continue;
			}
			ApPricePlan pricePlan = (ApPricePlan) version;

			//in case of concatenated OA we dont want to take in consideration the source
			boolean checkAgainstSource = !APStateTP.CA.equals(pricePlan.getVersionStateVal());

			//new price plan, changed status, or price plan suspended with the "Is Suspended" relation attribute
			if (checkAgainstSource && (pricePlan.isFirstVersion()
				|| pricePlan.hasChangedAttr(ApVersion._itemStatus.getName()) 
				|| APStatusTP.SU.getCode().equals(pricePlan.getStatus()) &&
				null!=pricePlan.getRelAttribute("Is Suspended"))) {		
				isPPAddedOrRemoved = true;
				break;
			}
		}
		
		return isPPAddedOrRemoved;
		
	}


	@SuppressWarnings("unchecked")
	@Override
	public ErrorCode initActivityAttr() {

	      // A failed parent initialisation returns errorCN before any of the steps below run.
	      if (super.initActivityAttr() != ErrorCode.successCN) {
	            return ErrorCode.errorCN;
	      }


	      String salesChannel = getOrderAction().getsalesChannel();

	      /* Populate the pay channel on the new product from another product of the customer
	       * when the product has no main payer */

	      if (!SalesChannelImplTP.IVR.getCode().equals(salesChannel) && !SalesChannelImplTP.MS.getCode().equals(salesChannel)) {
	    	  populatePayChannel4GLP();
	      
	      } else {
	    	  populatePayChannel4GLPForIVR();
	    	  
	    	  /*
	    	   * Create POSTPAID payer if it's pre-paid to post-paid OA
	    	   */
	    	  if ( ((OmOrderActionImpl)getOrderAction()).isPreToPostOA()) {
	    		  createNewPayerForPostpaid();
	    	  }
	      }
	      
	      // populateAssProduct must run before populateProductSubType, which reads
	      // associatedProduct to choose the item whose subtype is sent.
	      populateAssProduct();
	      populateProductSubType();
	      populateSamKey();
	      populateAuidAndHhid();
	     
	      // For reestablish OAs the GLO list is rebuilt from ceased offers here, so the
	      // getGroupLevelOffersFromProduct call below returns that cached list.
	      if(OaNameGroup.getInstance().isReestablishOA(getOrderAction().getOrderTypeNameVal()))
	      {
	    	  prepareGLO4Reestablish();
	      }
	      // Read once and kept in chargeInfos for the billing calls in invokeInterfaceImpl.
	      chargeInfos = ActivityServices.getInstance().getAllStandaloneChargesForNotify(
	            this.getproductRef(),this.getorderActionRef());
	      
	      //If there are GLO prices, only the first charge is passed as the context charge
	      if(!getGroupLevelOffersFromProduct().isEmpty()){
	    	  // Without GLOs contextCharge stays null; with GLOs but no charges it is an empty
	    	  // list.
	    	  contextCharge = new ArrayList<Object>(1);
	    	  if(!chargeInfos.isEmpty()){
	    		  contextCharge.add(chargeInfos.get(0));
	    	  }
	      }
	    
	      // Fills missing equipment MAC addresses on the current product for every OA type that
	      // reaches this point.
	      populateDataMACAddress(getproductRef());
	      return ErrorCode.successCN;
	}
	
	/*
	 * Method to create POSTPAID payer for Pre-paid to post-paid scenarios
	 */
	
	private void createNewPayerForPostpaid() {
		
		// The payer is created for the owner's customer only when isToCreatePayer finds a
		// tentative financial account before any opened one; it gets the MN purpose and that
		// account's id.
		MlCustomerPHDImpl mlCustomer = (MlCustomerPHDImpl) getOrderAction().getAPITEM_RELVal().getOwner().getCustomer();
		
		AnyObjectHolder finAccountHolder = new AnyObjectHolder();
		if(isToCreatePayer(mlCustomer, finAccountHolder)) {
			FAState faState = (FAState) finAccountHolder.value;
			ErrorCodeHolder oStatus = new ErrorCodeHolder(ErrorCode.successCN);
			ApPayerReference newPayer = getOrderAction().getAPITEM_RELVal().createNewPayer(mlCustomer, 
					faState.getAccountID(), null, PayingPurposeTP.MN, oStatus);
			// A null payer from createNewPayer leaves the product without a postpaid payer.
			if (newPayer != null)
				newPayer.setpaymentCategory(PayerPaymentCategoryTP.POSTPAID);
		} 
	}
	
	/*
	 * Returns true (holding the financial account) when a tentative account is found
	 * before any opened one; an opened account means no payer is created.
	 */
	private boolean isToCreatePayer(MlCustomerPHDImpl mlCustomer,AnyObjectHolder faStateHolder) {
        // Example: states [T, O] give true with the first account; [O, T] give false; an empty
        // list or one with neither code gives false and leaves the holder untouched.
        boolean status=false;
        List<FAState> faStateList=mlCustomer.getFAStateList();
       for(FAState faState:faStateList){
            if(CMSTATE_OPENED.equals(faState.getCMState())){
            	status =false;
            	break;
            }
            if(CMSTATE_TENTATIVE.equals(faState.getCMState())){
	            	faStateHolder.value=faState;
	            	status =true;
	            	break;
            }
        }
        return status;
	}

	
	/**
	 * Sets the CM parameter RC suspension limit to Y for the product's subscriber, between the pre
	 * and post hooks.
	 */
	protected ErrorCode callUpdateBillingParam() {
		
		ErrorCode status = ErrorCode.successCN;;
		ApTechImpl mainItem = null;
		
		mainItem = (ApTechImpl) this.getproductRef();
		if(null == mainItem){
			return ErrorCode.errorCN;
		}
		
		// parseInt throws NumberFormatException on a null or non-numeric subscriber id; through
		// invokeInterface that becomes errorCN in its catch.
		int subscriberID = Integer.parseInt(mainItem.getsubscriberID());

		// The post hook runs only when updateParameter returns normally.
		preExecuteupdateBillingParamHook();
		
		status = CmInterfacePHDImpl.getCmInstancePHDImpl().updateParameter(subscriberID, "RC suspension limit", "Y");
		
		postExecuteupdateBillingParamHook();
		
		return status;
	}	
	
	/*
	 * pre hook
	 */
	 protected void preExecuteupdateBillingParamHook(){	 
	 }
	
	 /*
	  * post hook
	  */
	 protected void postExecuteupdateBillingParamHook(){
		 
	 }
	 
	 /* Method to populate DATA_MAC_ADDRESS of active equipments with their serial number
	  * when it is empty. */
	 
	 private void populateDataMACAddress(ApItem mainItem){
		 
		 // Only AC equipments are considered; a null or empty list is logged and nothing is
		 // changed.
		 List<ApItem> equipments = EquipmentHelper.getEquipmentsByStatus(mainItem, APStatusTP.AC);
		 if (equipments == null || equipments.isEmpty()) {
			 log.info("No equipments present inside main Item: "+mainItem.getAPIdVal());
			 return;
		 }
		 
//		Iterating through equipments Level for populating the DATA_MAC_ADDRESS
		 for (ApItem equip : equipments) {
			 // Existing Data_MAC_Address values are never overwritten.
			 if(Utils.isNullOrEmpty(equip.getAttribute("Data_MAC_Address"))) {
//				 Populating the DATA_MAC_ADDRESS attribute with Serial number
				 equip.setAttribute("Data_MAC_Address", equip.getAttribute("Serial_Number"));
			 }
		 }
		
	 }
	 
	
	private void populateAssProduct() {

		// Only products in the dependent products group are linked; for others associatedProduct
		// keeps its current value.
		if (!getproductRef().isBelongToGroup(ApConstants.grpDepProdCN)) {
			return;
		}

		ListSet assItems = getproductRef().getAssociations(
				false,
				EpiCollections
						.singletonTypedList(
								AssociationTypeTP.AssociationType.class,
								AssociationTypeTP.RE),
				new TypedList(RoleTP.Role.class),
				new TypedList(CatalogItemTypeTP.CatalogItemType.class),
				Boolean.TRUE, null);

		if (assItems.isEmpty()) {
			return;
		}

		// With several RE associations only the dominant item of the first one returned is used.
		associatedProduct = ((ApAssociation) assItems.get(0)).getDominantItem();
		
		
	}
	 
	/*
	 * Method to populate Product Sub Type attribute for notification to NB f/w
	 */	 
	private void populateProductSubType() {
		  
		// The associated dominant item, when found, supplies the subtype instead of the product
		// itself.
		ApItem product;
		if (associatedProduct != null) {
			product = associatedProduct;
		} else {
			product = this.getproductRef();
		}
		
		String subscriberSubType = product.getAttribute("Subscriber_Subtype_Indicator");
		
		// Example: null, "" or "z" in any case give "9"; "A" is copied unchanged.
		if (null == subscriberSubType || 0 == subscriberSubType.length()
				|| "Z".equalsIgnoreCase(subscriberSubType)) {
			setProductSubType("9");
		} else {
			setProductSubType(subscriberSubType);
		}
	}

	/**
	 * Populate SAM key attribute for the notification to NB f/w
	 */
	  private void populateSamKey(){
		  // Both this and the AUID and HHID setters cast the product to ApTechImpl and pass its
		  // values through unchanged.
		  setSamKey(((ApTechImpl)(this.getproductRef())).getSamKeyVal());
	  }
	  
	    /**
		* Populate AUID and HHID attribute for the notification to NB f/w
		*/
		private void populateAuidAndHhid(){
			setAUID(((ApTechImpl)(this.getproductRef())).getAUIDVal());
		    setHHID(((ApTechImpl)(this.getproductRef())).getHHIDVal());
		 }
  
	/**
	 * Any exception saves the GLO billing IDs and agreement ids, pushes a session message and
	 * returns errorCN.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ErrorCode invokeInterface() {

		try{
			// Starts as errorCN and is replaced by the CM update result and then by
			// invokeInterfaceImpl; the last assignment wins.
			ErrorCode status = ErrorCode.errorCN;;
			
			/*
			 * special case for suspend with commitment: the CM attribute is updated
			 * before notifying billing.
			 */

			if(shouldUpdateRCSuspensionLimitInCM()){
				status = this.handleUpdateBillingParamDuringSuspend(status);
			}
			
			// Reference comparison with ES: for ES the main billing call runs before the group
			// notification, for all other types after it.
			boolean isToRunFirst = (this.getorderActionRef().getOrderTypeNameVal() == ActionTypeTP.ES);

			// The ES result is kept even though the group step still runs, unless that step fails
			// and errorCN is returned instead.
			if (isToRunFirst) {
				status = invokeInterfaceImpl();
			}

			/*
			 * Notify to the group is called before the main call, except for ES OAs.
			 */

			if (isNotifySubsriberGroupNeeded()) {
				// On group failure the GLO attributes are saved and, for non-ES OAs, the main
				// billing call never runs.
				if (notifySubscriberGroup() != ErrorCode.successCN) {
					saveGroupLevelOffers();
					return ErrorCode.errorCN;
				}
			}
			if (!isToRunFirst) {
				status = invokeInterfaceImpl();
			}

			return status;
		}
		catch (Exception e) {
			saveGroupLevelOffers();
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Builds the billing request: splits the price plans into regular and GLO lists, sets shared
	 * parameters, language, move date type and the interface name, chooses product and customer,
	 * then calls exactly one BillingInterface method.
	 */
	private ErrorCode invokeInterfaceImpl() {
		try	{
			ApTech product = null;
			ApItem previousMainItem = null;
			MlCustomer customer = null;
			ApOwnerReference ownerReference = null;
			// Both lists come from the same cached price plan list, and together they split it by
			// isGroupLevelOffer.
			List<ApPricePlanImpl> pricePlans = filterOutGroupLevelOffers(getPricePlansFromProduct());
			List<ApPricePlanImpl> groupLevelPP = filterGroupLevelOffers(getPricePlansFromProduct());
			// Receives the price plans returned by the update, reestablish, resume and ownership
			// calls; copied to the output price plans after those calls.
			List tempOutputPricePlans = new ArrayList();

			// Thrown after the lists are built; the catch below turns it into a session message
			// and errorCN.
			if (!(this.getproductRef() instanceof ApTech)) {
				throw new RuntimeException("The product is not instanceof of ApTech ");
			}

			this.setglobalBillingParameters(BillingHooks.getSharedParameters(this
					.getorderActionRef()));
			this.setlanguage(IlSession.getSession().getLanguageCodeVal());
			setMoveDateType(retrieveMoveDateType());
			// Only the non-GLO plans are stored as the activity's price plans; GLO plans are sent
			// only by the group call in case 8.
			setpricePlansVal(pricePlans);

			// Receives the same list object later passed to billing, so any filtering the hook
			// does in place reaches the billing call.
			BillingHooks.filterPricePlansAndChargeCodesForGLP(getproductRef(),
					pricePlans, chargeInfos);

			// An errorCN here ends the call before any owner or customer lookup.
			if (setBillingInterfaceName() == ErrorCode.errorCN) {
				return ErrorCode.errorCN;
			}

			/**
			 * for create subscriber, filter out all the price plans with a remove action.
			 */
			if (billingInterfaceName.value == 2) {
				// Removes RM plans from both lists in place.
				filterOutRmActionPricePlans(pricePlans);
				filterOutRmActionPricePlans(groupLevelPP);
			}

			ErrorCode invokationErrorCode = ErrorCode.errorCN;
			// Read before the branch so a cancelled OA falls back to the current product when no
			// previous version exists.
			previousMainItem = (ApItem) this.getproductRef().getPreviousVersion();
			/*
			 * On cancellation the previous version of the product is used when it exists
			 */
			if (this.getorderActionRef().isCancel() == BooleanValTP._1 && previousMainItem != null) {
				ownerReference = previousMainItem.getOwner();
				product = (ApTech) previousMainItem;
			} else {
				ownerReference = this.getproductRef().getOwner();
				product = (ApTech) this.getproductRef();
			}

			// A dependent product's dominant item replaces the chosen product even on
			// cancellation, while ownerReference still comes from this product.
			if (associatedProduct != null) {
				product = (ApTech) associatedProduct;
			}

			ActionTypeTP.ActionType orderActionType = product.getOrderActionType();
			// Provide, change ownership and reestablish OAs set the flag, but it stays true only
			// on the retry returns below; once the customer is found it is cleared.
			if (OaNameGroupPHDImpl.getInstance().isProvideOA(orderActionType) ||
				OaNameGroupPHDImpl.getInstance().isChangeOwnershipOA(orderActionType) ||
				OaNameGroupPHDImpl.getInstance().isReestablishOA(orderActionType)) {

				setCustomerDataShouldBeUpdated(true);
			} else {
				setCustomerDataShouldBeUpdated(false);
			}
			
			if (log.canLogError()) {
		       if(null!=ownerReference)
		    	   log.error("Defect 13386:"+ownerReference.getrootCustomerID());
		       else
		    	   log.error("ownerReference is null");
				log.error("Defect 13386:"+product.getCustomerIdVal());				
			}

			// A missing owner or customer is not treated as a failure by itself; the retry policy
			// for the current execution mode decides the result.
			if (ownerReference == null) {
				return handleRetryPolicy(this.getActivityExecutionModeVal());
			}

			// Looked up by the product's customer id together with the owner's root customer id.
			customer = MlCustomer.GetCustomerByIDs(product.getCustomerIdVal(),
					ownerReference.getrootCustomerID(), null, null);

			if (customer == null) {
				return handleRetryPolicy(this.getActivityExecutionModeVal());
			}

			setCustomerDataShouldBeUpdated(false);

			// Each value from 0 to 9 maps to one BillingInterface method; any other value throws
			// and is caught below.
			int bi = billingInterfaceName.value;

			switch (bi) {
				case 0 : {

					invokationErrorCode = BillingInterface.getBillingInstance()
							.notifyOrderActionCancellation(this, this.getorderActionRef(), product, customer,
									this.chargeInfos, pricePlans, this);
					break;
				}
				case 1 : {
					invokationErrorCode = BillingInterface.getBillingInstance()
							.updateSubscriber(this, this.getorderActionRef(), product,
									customer, this.chargeInfos, pricePlans, tempOutputPricePlans,this);

					// Output price plans are set only by the calls that take tempOutputPricePlans:
					// cases 1, 4, 6 and 7.
					setoutputPricePlansVal(tempOutputPricePlans);
					
					break;
				}
				case 2 : {
					invokationErrorCode = BillingInterface.getBillingInstance()
							.createSubscriber(this, this.getorderActionRef(), product,
									customer, this.chargeInfos, pricePlans, this);

					break;
				}
				case 3 : {
					invokationErrorCode = BillingInterface.getBillingInstance()
							.ceaseSubscriber(this, this.getorderActionRef(), product,
									customer, chargeInfos, pricePlans, this,this.providePartOfOverlappMoveBillingSnapshot);

					break;
				}
				case 4 : {
					invokationErrorCode = BillingInterface.getBillingInstance()
							.reestablishSubscriber(this, this.getorderActionRef(), product,
									customer, chargeInfos, pricePlans, tempOutputPricePlans, this);

					setoutputPricePlansVal(tempOutputPricePlans);

					break;
				}
				case 5 : {
					invokationErrorCode = BillingInterface.getBillingInstance()
							.suspendSubscriber(this, this.getorderActionRef(), product,
									customer, chargeInfos, pricePlans, this);
					break;
				}
				case 6 : {
					invokationErrorCode = BillingInterface.getBillingInstance()
							.resumeSubscriber(this, this.getorderActionRef(), product,
									customer, chargeInfos, pricePlans, tempOutputPricePlans, this);

					setoutputPricePlansVal(tempOutputPricePlans);
					break;
				}
				case 7 : {
					
					// When the CM call is done and the invoicing status is "0", the previous
					// version of each price plan is sent instead of the current one.
					boolean isCMCallDone = ( (OmOrderActionImpl)this.getOrderAction()).getBooleanValueFromDynAtrFromOA(OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE);
				    String invoicingCallStatus = ( (OmOrderActionImpl)this.getOrderAction()).getStringValueFromDynAtrFromOA(OmDYNAtrNameImplTP.INVOICING_CALL_STATUS);	
				    
				    if(isCMCallDone && ("0").equals(invoicingCallStatus)) {
				    	
				    	List<ApPricePlanImpl> oldPP = new ArrayList<ApPricePlanImpl>();
				    	for(ApPricePlanImpl pp : pricePlans) {
				    		oldPP.add((ApPricePlanImpl)pp.getPreviousVersion());
				    	}
				    	
				    	pricePlans = oldPP;
				    }
				    
					// getOldBillingSnapshot also removes GLOs from the snapshot's price plan list
					// before it is sent.
					invokationErrorCode = BillingInterface.getBillingInstance()
							.receiveSubscriberOwnership(this,
									this.getorderActionRef(), product, customer,
									this.chargeInfos, pricePlans,
									getOldBillingSnapshot(), tempOutputPricePlans, this);

					setoutputPricePlansVal(tempOutputPricePlans);
					break;
				}
				case 8 : {
					// Only this case sends the GLO list; afterwards the activity's agreement id is
					// copied onto the product.
					invokationErrorCode = BillingInterface.getBillingInstance()
							.notifySubscriberGroup(this,
									this.getorderActionRef(), product, customer,
									this.chargeInfos, groupLevelPP, this);

					((ApTechImpl) this.getproductRef())
							.setagreementId(this.getAgreementId());
					break;
				}
				case 9 : {
					invokationErrorCode = BillingInterface.getBillingInstance()
							.changeSubscriptionGroup(this,
									this.getorderActionRef(), product, customer,
									this.chargeInfos, pricePlans, this);
					break;
				}
				default:
					throw new NoSuchElementException(
							"BillingInterfaceName.valueOf "
									+ this.billingInterfaceName);
			}

			// After the group call the agreement id is also written to each GLO, on its version
			// for change when one exists, else on the plan itself.
			if (billingInterfaceName.value == 8) {
				for (ApPricePlanImpl apPricePlanImpl : getGroupLevelOffersFromProduct()) {
					ApPricePlanImpl tempPP = (ApPricePlanImpl) apPricePlanImpl.getVersionForChange();
					if (tempPP != null) {
						apPricePlanImpl = tempPP;
					}
					apPricePlanImpl.setAgreementId(this.getAgreementId());
				}
			}

			// After a cease, the subscriber id is cleared for replace-offer, non-finance prepaid
			// OAs whose product still carries one.
			if (3 == billingInterfaceName.value
					&& isClearSubscriberIdRequired(product)) {

				product.setsubscriberIDVal(null);
			}

			// A failed billing call persists the GLO billing IDs and agreement ids before the
			// error is returned.
			if (ErrorCode.successCN != invokationErrorCode) {
				saveGroupLevelOffers();
			}

			return invokationErrorCode;
		} 
		catch (Exception e) {
			// Exceptions become a session message and errorCN; GLO attributes are not saved on
			// this path.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
			
		}
	}

    /**
     * True only when all three hold: the product has a non-empty subscriber id, the OA replaces an
     * offer, and it is a non-finance prepaid OA.
     */
    @SuppressWarnings("unchecked")
	protected boolean isClearSubscriberIdRequired(ApItem product){
      
    	boolean result = false;
    	
    	OmOrderActionImpl orderAction = (OmOrderActionImpl)this.getOrderAction();
    	
    	if (!StringUtil.isEmptyOrNull(product.getsubscriberIDVal()) &&
    			ActivityServicesImpl.getInst().isReplaceOfferOA(orderAction) &&
    			ActivityServicesImpl.getInst().isNonFinancePrepaidOA(orderAction)) {
    		
    		result = true;
    		
    	}
    	return result;
    }
	
	/**
	 * RM plans are collected first and removed after the loop, so the list is not changed while it
	 * is iterated; removeAll drops every element equal to a collected plan.
	 */
	@SuppressWarnings("unchecked")
	protected void filterOutRmActionPricePlans(List<ApPricePlanImpl> pricePlans) {

		List<ApPricePlanImpl> ceasedPricePlan = new ArrayList<ApPricePlanImpl>();

		for (ApPricePlanImpl apPricePlan : pricePlans)	{
			ItemActionTP.ItemAction itemAction = BillingHooks.getAction(apPricePlan);
			if (ItemActionTP.RM.equals(itemAction)) {
				ceasedPricePlan.add(apPricePlan);
			}
		}

		pricePlans.removeAll(ceasedPricePlan);
	}
	
	/**
	 * Rules are tried in order: RD, then the prepaid replace-offer rule, then EX, then the
	 * parent's rules; the first match wins and returns successCN.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected ErrorCode setBillingInterfaceName() {
		
		//RD: cancel the OA for a ceased product, otherwise update
		if(this.getorderActionRef().getorderTypeName()==ActionTypeTPImpl.RD)
		{
			if(APStatusTP.CE==this.getproductRef().getFinalStatusVal())
			{
				billingInterfaceName=BillingInterfaceName.cancelOrderActionCN;
			}else
			{
				billingInterfaceName=BillingInterfaceName.updateSubscriberCN;
			}
			return ErrorCode.successCN;
		
		}
		
		if (setBillingInterfaceNameForPrepaid()) {
			return ErrorCode.successCN;
		}
		
		// EX updates the subscriber only when neither the RD nor the prepaid rule matched.
		if (this.getorderActionRef().getorderTypeName() == ActionTypeTPImpl.EX) {
			this.billingInterfaceName = BillingInterfaceName.updateSubscriberCN;
			return ErrorCode.successCN;
		}
		
		return super.setBillingInterfaceName();
	}

    /**
     * Returns true when it set the name: a replace-offer OA with a previous item that goes
     * post-to-pre. With installments the subscriber is kept (reestablish, ownership receive or
     * update by OA type), otherwise it is ceased.
     */
    @SuppressWarnings("unchecked")
	protected boolean setBillingInterfaceNameForPrepaid()
	{
		OmOrderActionImpl oa = (OmOrderActionImpl)this.getorderActionRef();
		//if replace offer, has old main item and is post to pre - we need to cease 
		if (ActivityServicesImpl.getInst().isReplaceOfferOA((OmOrderActionImpl)this.getorderActionRef())
				&& this.getproductRef().getPreviousItem()!=null && oa.isPostToPreOA())
		{
			boolean isinstallementsExist = EPCDependentServices.getInstance().isInstallmentsExist((ApTechImpl)this.getorderActionRef().getAPITEM_RELVal());
			//should not call cease when installments exist
			if(isinstallementsExist)
			{                      
				if(OaNameGroupPHDImpl.getInst().isReestablishOA(oa.getorderTypeName()))
				{
					this.billingInterfaceName=BillingInterfaceName.reestablishSubscriberCN;
				}else if(OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(oa.getorderTypeName())){
					
					this.billingInterfaceName=BillingInterfaceName.receiveSubscriberOwnershipCN;
				}else{
					this.billingInterfaceName=BillingInterfaceName.updateSubscriberCN;
				}
		
			}
			else
			{
			   this.billingInterfaceName = BillingInterfaceName.ceaseSubscriberCN;
		    }
			return true;
		}
		return false;
	}

	/**
	 *  Method takes a list of pricePlans and returns a list without GLO
	 * 
	 * @param pricePlans
	 * 
	 * @return the list of price plans without the price plans of GLOs
	 */
	private List<ApPricePlanImpl> filterOutGroupLevelOffers(
			List<ApPricePlanImpl> pricePlans) {

		@SuppressWarnings("unchecked")
		List<ApPricePlanImpl> retPricePlans = new ArrayList<ApPricePlanImpl>(
				pricePlans.size());

		// Keeps the input order and leaves the input list unchanged.
		for (ApPricePlanImpl pricePlanImpl : pricePlans) {
			if (!pricePlanImpl.isGroupLevelOffer()) {
				retPricePlans.add(pricePlanImpl);
			}
		}

		return retPricePlans;
	}
	
	/**
	 * Method takes a list of price plans that contains price plan of GLOs, and
	 * returns a list of the price plans of the GLOs only.
	 * 
	 * @param pricePlans
	 * 
	 * @return the list of the price plans of the GLOs only
	 */
	private List<ApPricePlanImpl> filterGroupLevelOffers(
			List<ApPricePlanImpl> pricePlans) {

		@SuppressWarnings("unchecked")
		List<ApPricePlanImpl> retPricePlans = new ArrayList<ApPricePlanImpl>(
				pricePlans.size());

		// The complement of filterOutGroupLevelOffers on the same input.
		for (ApPricePlanImpl pricePlanImpl : pricePlans) {
			if (pricePlanImpl.isGroupLevelOffer()) {
				retPricePlans.add(pricePlanImpl);
			}
		}

		return retPricePlans;
	}

	//not needed for cancelled OAs, group level products, or products without group level offers
	@SuppressWarnings("unchecked")
	private boolean isNotifySubsriberGroupNeeded() {

		// The GLO list is only requested when the first two checks pass, and it is cached by
		// getGroupLevelOffersFromProduct on first use.
		if (this.getorderActionRef().getparentRelation() == OrderActionParentRelationTP.CA) {
			return false;
		}

		if (this.getproductRef().isGroupLevel()) {
			return false;
		}

		if (getGroupLevelOffersFromProduct().isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * 	Method take All group level offers and call the interface NotifySubscriberGroup.
	 * 
	 * @return 
	 */
	private ErrorCode notifySubscriberGroup() {
		// Returns errorCN only when the billing group call fails; with no GLOs the call is skipped
		// and only the agreement id step runs.
		List<ApPricePlanImpl> inputList = prepareInputForNotifyGroup();

		if (inputList != null) {
			// The customer comes from the OA's and the order's customer ids, not from the product
			// owner used by invokeInterfaceImpl.
			MlCustomer customer = MlCustomer.GetCustomer(
					this.getorderActionRef().getCustomerIdVal(),
					this.getorderActionRef().getorder().getCustomerIdVal());

			// Sends contextCharge, which holds at most the first standalone charge.
			if (BillingInterface.getBillingInstance().notifySubscriberGroup(this,this.getorderActionRef(), (ApTech) this.getproductRef(),customer, contextCharge, inputList, this) != ErrorCode.successCN) {
				return ErrorCode.errorCN;
			}

			// Runs only after a successful call: added GLOs get the agreement id and enter the
			// order's GLO map; removed ones leave it and are marked removed.
			updatePricePlans(inputList);
		}
		
		// The agreement id is filled on the product and on each GLO only where none is set yet.
		if (getAgreementId() != null) {
			String tempAgreementId = ((ApTechImpl) this.getproductRef()).getagreementId();
			if (tempAgreementId == null) {
				((ApTechImpl) this.getproductRef()).setagreementId(getAgreementId());
			}
			
			// Reached from invokeInterface only when the GLO list is non-empty, so inputList has
			// been created.
			for (ApPricePlanImpl ppImp : inputList) {
				if (ppImp.getAgreementId() == null) {
					ppImp.setAgreementId(getAgreementId());
				}
			}
		}
		
		return ErrorCode.successCN;
	}

	@SuppressWarnings("unchecked")
	private List<ApPricePlanImpl> prepareInputForNotifyGroup() {
		// Returns null for an empty GLO list, otherwise a new list holding every GLO in the same
		// order, whatever its action.
		List<ApPricePlanImpl> inputList = null;

		for (ApPricePlanImpl apPricePlan : getGroupLevelOffersFromProduct()) {
			@SuppressWarnings("unused")
			ItemActionTP.ItemAction itemAction = BillingHooks.getAction(apPricePlan);
			if (inputList == null) {
				inputList = new ArrayList<ApPricePlanImpl>(getGroupLevelOffersFromProduct().size());
			}
						
			inputList.add(apPricePlan);
		}

		return inputList;
	}

	private void updatePricePlans(List<ApPricePlanImpl> inputList) {
		// The action is read from the original plan before switching to its version for change,
		// which is the object updated.
		ItemActionTP.ItemAction itemAction = null;

		for (ApPricePlanImpl apPricePlan : inputList) {
			itemAction = BillingHooks.getAction(apPricePlan);

			ApPricePlanImpl tempPP = (ApPricePlanImpl) apPricePlan.getVersionForChange();
			if (tempPP != null) {
				apPricePlan = tempPP;
			}

			// Plans whose action is neither AD nor RM are left untouched.
			if (itemAction == ItemActionTP.AD) {
				apPricePlan.setAgreementId(getAgreementId());
				getGLOservice().addGLOtoMap(apPricePlan);

			} else if (itemAction == ItemActionTP.RM) {
				getGLOservice().removeGLOfromMap(apPricePlan);
				apPricePlan.setGLORemoved();
			}
		}
	}

	/**
	 * For RM: false if already marked removed or lacking an agreement id, true if GLOService
	 * reports it as the last GLO, otherwise it is marked removed and false is returned. For AD:
	 * false if an agreement id exists, true if the GLO map has no plan with its billing ID,
	 * otherwise the mapped agreement id is copied and false returned.
	 */
	private boolean isNotifyGroupNeededForOffer(ApPricePlanImpl apPricePlan,
			ItemActionTP.ItemAction itemAction) {

		if (itemAction == ItemActionTP.RM) {

			if (apPricePlan.isGLORemoved()) {
				return false;
			}

			if (apPricePlan.isGroupLevelOffer()
					&& apPricePlan.getAgreementId() == null) {
				return false;
			}

			if (getGLOservice()
					.isLastGroupLevelOffer(apPricePlan)) {
				return true;
			} else {

				ApPricePlanImpl tempPP = (ApPricePlanImpl) apPricePlan
						.getVersionForChange();
				if (tempPP != null) {
					apPricePlan = tempPP;
				}
				apPricePlan.setGLORemoved();
			}

		} else if (itemAction == ItemActionTP.AD) {

			if (apPricePlan.getAgreementId() != null) {
				return false;
			}

			ApPricePlanImpl planImplMap = (ApPricePlanImpl) getGLOservice()
					.getGroupLevelOfferMap().get(apPricePlan.getbillingID());

			if (planImplMap == null) {
				return true;
			}
			
			apPricePlan = (ApPricePlanImpl) apPricePlan.getVersionForChange();
			apPricePlan.setAgreementId(planImplMap.getAgreementId());
		}

		return false;
	}

	/**
	 * Method generates or fetches the price plans productGroupLevelOffer list and return that list.
	 * If this method is activated a second time, the mGroupLevelOfferList is returned without execution.
	 * 
	 * @return mGroupLevelOfferList - all group level offer related to the OA
	 */
	@SuppressWarnings("unchecked")
	private List<ApPricePlanImpl> getGroupLevelOffersFromProduct() {

		//avoid second calculation
		if (mGroupLevelOfferList != null) {
			return mGroupLevelOfferList;
		}

		// Derived from the cached price plan list; for CW OAs the GLOs of the old billing snapshot
		// are appended, which loads that snapshot if it is not cached yet.
		mGroupLevelOfferList =
			GLOService.getGroupLevelOffersFromPricePlans(getPricePlansFromProduct());
		
		if (this.getOrderAction().getOrderTypeNameVal() == ActionTypeTP.CW) {
			List<ApPricePlanImpl> prevList = getPreviousGLOs();
			if(prevList != null) {
				mGroupLevelOfferList.addAll(prevList);
			}
		}
		return mGroupLevelOfferList;
	}

	/**
	 * Method generates or fetches the price plans list and returns that list.
	 * If this method is activated a second time, the mPricePlanList is returned without execution.
	 *
	 * @return mPricePlanList - all price plan related to the OA
	 */
	@SuppressWarnings("unchecked")
	private List<ApPricePlanImpl> getPricePlansFromProduct() {

		//avoid second calculation
		if (mPricePlanList != null) {
			return mPricePlanList;
		}
		
		// The same ActivityServices query serves non-CE OAs, CE OAs whose status is not NO, and CE
		// NO OAs without a returned equipment; only a CE NO OA with equipment returned uses
		// primary and equipment plans.
		if (this.getorderActionRef().getorderTypeName() != ActionTypeTP.CE) {
				mPricePlanList = ActivityServices.getInstance().getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(
				getproductRef(), this.getorderActionRef());
		
				//case of RD for CE product no price plans are passed
				 if(this.getorderActionRef().getorderTypeName() == ActionTypeTPImpl.RD && APStatusTP.CE == this.getproductRef().getFinalStatusVal() )
				 {
					  @SuppressWarnings("rawtypes")
					  List pricePlans = new ArrayList();
				      mPricePlanList = pricePlans;
				 }
            
	
			} else if (this.getorderActionRef().getStatus() != OrderActionStatusTP.NO) {

			mPricePlanList = ActivityServices.getInstance().getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(
					getproductRef(), this.getorderActionRef());
		} else if (isEquipmentReturned()){	           
			mPricePlanList = this.getPrimaryAndEquipmentPricePlans();
		} else			{
			mPricePlanList = ActivityServices.getInstance().getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(
			getproductRef(), this.getorderActionRef());
		}
		/* For PV, filter out concatenated-source price plans moved with an overlapping move */
		if (this.getorderActionRef().getorderTypeName() == ActionTypeTPImpl.PV ) {
	        List<ApPricePlanImpl> pricePlansToBeFiltered =new ArrayList<ApPricePlanImpl>();
	        
	        // Plans are collected first and removed after the loop, so the iteration is not
	        // disturbed.
	        for(Iterator iterator=mPricePlanList.iterator();iterator.hasNext();) {
	        	ApPricePlanImpl item=(ApPricePlanImpl)iterator.next();
	        	
	        	ApVersion movedItem = item.getService_Move().getMovedFromItemVal();
	    		if(movedItem != null) {
	    	         MoveDateType moveDateType = BillingHooks.getMoveType(item, MoveDirection.MovedTo);
	    	         // Only CA-state plans moved in by an overlapping move are dropped; other
	    	         // moved plans stay.
	    	         if(moveDateType.equals(MoveDateType.OverlappingMove) && item.getVersionStateVal() == APStateTP.CA) {
	    	        	 pricePlansToBeFiltered.add(item);
	    	         }
	    	     }	
	    	  }
	        
	        if(!pricePlansToBeFiltered.isEmpty())
	        		mPricePlanList.removeAll(pricePlansToBeFiltered);
	        
	
		}
		return mPricePlanList;
	}

	/**
	 * Checks whether the completed NB assignment of the OA was invoked on the delivery.
	 */
	@SuppressWarnings("unchecked")
	private boolean isEquipmentReturned() 
	{ 
		// Only the first NB assignment of the OA is examined; it counts when it is CO and its
		// step's third additional text is non-null.
		ErrorCode status = ErrorCode.successCN;; 
		ListSetHolder oAssignmentHolder = new ListSetHolder(); 
		
		try {
			Assignment assign = null;
			
			status = Query.getAssignmentsByOAIdAndActivityName(this.getorderActionRef().getOrderUnitIdVal(), 
					Utils.strCast(DescTextTPImpl.ACTIVITY_DISP_NAME_NB), 
					oAssignmentHolder);

			// A failed query or no assignments gives false.
			if (status != ErrorCode.successCN || oAssignmentHolder.value == null || oAssignmentHolder.value.isEmpty()) { 
				return false;
			} 
			assign = (Assignment) oAssignmentHolder.value.get(0); 

			if (assign != null &&  assign.getAssignmentState() == AssignmentStateTP.CO) { 
				//For NodeId check 
				String isDelivery = ((OmsBpaStep)assign.getStep()).getAdditionalText3Val();

				if(isDelivery != null) { 
					log.info("NB was invoked on the Delivery for OA ID = " +
					this.getorderActionRef().getOrderUnitIdVal()); 
					return true; 
				} 
			}
			
			log.info("NB was NOT invoked on the Delivery for OA ID = " + this.getorderActionRef().getOrderUnitIdVal()); 
			return false;
		}
		catch(Exception e) {
			// Exceptions are reported as a session message and treated as false.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}
	} 

	/**
	 * lazy initialization for GLOService
	 * 
	 * @return GLOService
	 */
	public GLOService getGLOservice() {
		// The service is kept on the order, so every activity of that order shares one instance,
		// created with the product of the first caller.
		OmOrderImpl omOrder = (OmOrderImpl) this.getorderActionRef().getorder();

		if (omOrder.getGloService() == null) {
			omOrder.setGloService(new GLOService(this.getproductRef()));
		}
		
		return omOrder.getGloService();
	}

    @SuppressWarnings("unchecked")
	private void populatePayChannel4GLP() {
        	      
	      // Only BCB service types are handled; for others the payer is left as it is.
	      if (!"BCB".equals(getproductRef().getserviceType().getCode())) {
	            return;
	      }
	      
	      ApPayerReference payer =  getproductRef().getMainPayer();
	      //There is no need to populate the payer when main payer already exists
	      if (payer != null) {
	            return;
	      }
	      
	      List<ApItem> productList = getCustomerProducts();
	            
	      // The first other product of the customer that has a main payer is copied; if none has
	      // one, no payer is created.
	      for (ApItem product : productList) {
	            // skip the product we are handling
	            if (this.getproductRef().getAPId().equals(product.getAPId())) {
	                  continue;
	            }
	            payer = product.getMainPayer();
	            if(payer != null) {
	                  copyPayer(payer);
	                  break;
	            }
	      }
	}
	

    @SuppressWarnings("unchecked")
	private void populatePayChannel4GLPForIVR() {
                    
        // Same as populatePayChannel4GLP without the BCB service type check.
        ApPayerReference payer =  getproductRef().getMainPayer();
        //There is no need to populate the payer when main payer already exists
        
        
        
        if (payer != null) {
              return;
        }
        
        List<ApItem> productList = getCustomerProducts();
              
        for (ApItem product : productList) {
              // skip the product we are handling
              if (this.getproductRef().getAPId().equals(product.getAPId())) {
                    continue;
              }
              payer = product.getMainPayer();
              if(payer != null) {
                    copyPayer(payer);
                    break;
              }
        }
	}


	@SuppressWarnings("unchecked")
	private List<ApItem> getCustomerProducts() {

		if (customerProducts != null) {
			return customerProducts;
		}
		
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		String customerId = this.getproductRef().getCustomerIdVal();
		// Owner-role products valid at the maximum time are read from the customer's partition; a
		// null result is not cached, so the query runs again on the next call.
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		customerProducts = ApController.getProductsByCustomer(customerId,
				CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey,
				oStatusH);

		return customerProducts;
	}
	
	@SuppressWarnings("unchecked")
	private void copyPayer(ApPayerReference payer) {
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		// The new payer takes the source payer's customer, BAN and paying purpose, then its
		// payment category and name.
		ApPayerReference newPayer = getproductRef().createNewPayer(payer.getCustomer(), 
				payer.getBanVal(),
				null, payer.getpayingPurposeVal(), oStatus);
		if (null != newPayer) {
			newPayer.setpaymentCategory(payer.getpaymentCategory());
			newPayer.setNameVal(payer.getNameVal());
		}
	}

	@SuppressWarnings("unchecked")
    protected BillingSnapshot getOldBillingSnapshot() {
        // Cached after the first successful call; the parent fills the snapshot, then its price
        // plan list is replaced by a copy without GLOs, which go to oldGLOs.
        ErrorCode status = ErrorCode.successCN;
        if (billingSnapshot != null) {
              return billingSnapshot;
        }
        billingSnapshot = (BillingSnapshot) Factory.CreateAnon(BillingSnapshot.class);
        status = super.fillOldBillingSnapshot(billingSnapshot);
        // On errorCN the cache is cleared, so a later call tries again.
        if (status.equals(ErrorCode.errorCN)) {
              billingSnapshot = null;
        }
        try {
              oldGLOs = GLOService.getGroupLevelOffersFromPricePlans(billingSnapshot.getpricePlansVal());
              List<ApPricePlanImpl> pricePlans = new ArrayList<ApPricePlanImpl>(billingSnapshot.getpricePlansVal().size());
              pricePlans.addAll(billingSnapshot.getpricePlansVal());
              // removeAll uses equals, so every plan equal to an old GLO is dropped from the copy.
              pricePlans.removeAll(oldGLOs);
              billingSnapshot.setpricePlansVal(pricePlans);
              return billingSnapshot;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "The Customer Information API failed for Customer : ".concat(this.getorderActionRef().getCustomerIdVal()));
            log.error("Original Error is :- "+e);
            IlSession.getSession().getMessageStack().push(msg);
            IlSession.getSession().getMESSAGE_STACKVal().flush();
            return billingSnapshot;
    }
}
	
	@SuppressWarnings("unchecked")
	private List<ApPricePlanImpl> getPreviousGLOs(){
		// Called for its side effect: getOldBillingSnapshot fills oldGLOs on first use.
		@SuppressWarnings("unused")
		BillingSnapshot snapshot = getOldBillingSnapshot();
		return oldGLOs;
	}

    /**
	 * This method will return the primary price plan and all the standalone price plan which 
	 * are associated with equipment.
	 * @return pricePlanList All the Primary and equipment standalone price plans.
	 */
	@SuppressWarnings("unchecked")
	public List<ApPricePlanImpl> getPrimaryAndEquipmentPricePlans(){
	    // Starts from the product's active PR plans and appends all active plans of each active
	    // equipment and grouping component.
	    List<ApPricePlanImpl> pricePlanList = getPrimaryPricePlans();
		List<ApItem> equipList = EquipmentHelper.getAllActiveEqAndGroupingEqComponentsFromOrderedProduct(getproductRef());
		
		if (equipList == null || equipList.isEmpty()) {
			return pricePlanList;
		}
		
		for (ApItem apItem : equipList) {
			pricePlanList.addAll(apItem.getAllPricePlans(APStatusTP.AC));
		}
		
		return pricePlanList;
	}
	
    /**
	 * This method will return the price plans of the product that are not
	 * owned by its equipments.
	 * @return pricePlanList
	 */
	@SuppressWarnings("unchecked")
	public List getPrimaryAndServicePricePlans(){
		// Returns the unfiltered query result when there is no equipment; otherwise drops plans
		// whose parent is one of the equipments, compared by reference. On an exception, the plans
		// filtered so far are returned.
		List<ApPricePlanImpl> filteredList = new ArrayList<ApPricePlanImpl>();
		try{
			List pricePlanList = 	ActivityServices.getInstance().getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(
			getproductRef(), this.getorderActionRef());
			

			//Get all equipments associated with the product.
			List<ApItem> equipList = EquipmentHelper.getAllActiveEqAndGroupingEqComponentsFromOrderedProduct(getproductRef());
			
			if (equipList == null || equipList.isEmpty()) {
				return pricePlanList;
			}
			
	  		for(Iterator iter = pricePlanList.iterator(); iter.hasNext(); )                  
			{     
			    Object obj =  iter.next();   
		    	ApPricePlanImpl apPlan = (ApPricePlanImpl)obj;
		    	boolean isEquipment = false;
		    
				for (ApItem apItem : equipList) {
					if(apPlan.getParent() == apItem){
						isEquipment = true;
					}
				}
				
				if(!isEquipment){
					filteredList.add(apPlan);
				}
			}
	
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		
		return filteredList;
	}

	
	/**
	 * This method will return all the active primary plans from parent using product reference.
	 * @return List of price plans
	 */
	@SuppressWarnings("unchecked")
	public List<ApPricePlanImpl> getPrimaryPricePlans() {
		// Keeps only active plans whose catalog price plan type is PR, in a new LinkedList.
		List<ApPricePlanImpl> pricePlanList = new LinkedList<ApPricePlanImpl>();
		List allPPs = getproductRef().getAllPricePlans(APStatusTP.AC);
		
		Iterator iter = allPPs.iterator();
		
		while(iter.hasNext()){
			ApPricePlanImpl app = (ApPricePlanImpl)iter.next();
			PcPricePlan cpp = (PcPricePlan) app.getCatalogItem();
			if(cpp.getPricePlanTypeVal() == PlanTypeTP.PR){
				pricePlanList.add(app);
			}
		}
		return pricePlanList;
	}
 
	@SuppressWarnings({ "unchecked", "unused" })
	private void prepareGLO4Reestablish() {

		// Replaces the cached GLO list with the version for change of each ceased GLO, each given
		// a billing ID recalculated from its dominant item.
		List<ApPricePlanImpl> ceasedGLOs = GLOService.getGroupLevelOffersForReestablish(
						   getPricePlansFromProduct());
		
		mGroupLevelOfferList = new LinkedList<ApPricePlanImpl>();

		for (ApPricePlanImpl apPricePlan : ceasedGLOs) {
			ApPricePlanImpl tempPP =
				(ApPricePlanImpl) apPricePlan.getVersionForChange();
			
			String billingId =tempPP.calculateBillingId((ApTechImpl) tempPP.getDominantItem());
				tempPP.setbillingID(billingId);
			mGroupLevelOfferList.add(tempPP);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void saveGroupLevelOffers() {
		// Only billingID and AgreementId are written for each GLO.
		Attribute[] attrsToUpdate = {
				Utils.requireAttribute(ApPricePlanImpl.class,"billingID"),
				Utils.requireAttribute(ApPricePlanImpl.class,"AgreementId")};
		
		for (ApPricePlanImpl apPricePlan : getGroupLevelOffersFromProduct()) {
			// Each update runs with the current transaction suspended and resumed in finally; a
			// failed update is only logged, so the remaining plans are still saved.
			Transaction.suspend();
			try {
				DataManagerFactory.get().updateAttributes(apPricePlan, attrsToUpdate);
				
			} catch (DataManagerException e) {
				log.info(e.getMessage());
				
			} finally {
				Transaction.resume();
			}
		}
	}
	
	/*
	 * Returns true if the customer has an order action with the given status,
	 * or if the query fails.
	 */
	@SuppressWarnings("unchecked")
	public static boolean pendingOAOfATypeExistsOnCustomer(String customerId, String status) {
		
		try {
			// Fetches every order action of the customer by example, then keeps those whose status
			// code matches, ignoring case; any match gives true.
			DataManager dm = DataManagerFactory.get();
			OmOrderAction example = (OmOrderAction) dm.createTemporary(OmOrderAction.class);
			example.setcustomerId(customerId);
			List<OmOrderAction> resultSet = new ArrayList();
			
			dm.queryByExample(example, resultSet);
			
			for (Iterator<OmOrderAction> iterator = resultSet.iterator(); iterator.hasNext();) {
			      OmOrderAction orderAction = iterator.next();
			      if (!orderAction.getStatus().getCode().equalsIgnoreCase(status)) {
			                    iterator.remove();
			             }
			      }
			
			if (resultSet.size() != 0){
				return true;
			}
			
			return false;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3004, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return true;
		}
	}

	@SuppressWarnings("unchecked")
	private Set getAllOrderActionsOfACustomer(String customerId) {
		// Collects the distinct order actions referenced by the customer's owner-role products;
		// entries that are not ApItem, or have no order action, are skipped, and a query error
		// gives an empty set.
		Set orderActionsOfCustomer = new HashSet();
		
		ErrorCodeHolder errorCodeHolder = new ErrorCodeHolder();
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		ListSet allProductsForCustomer = ApControllerImpl.getProductsByCustomer(customerId, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, errorCodeHolder);
		
		if (errorCodeHolder.value != ErrorCode.errorCN) {
			for (Object temp : allProductsForCustomer) {
				if (temp instanceof ApItem) {
					ApItem product = (ApItem) temp;
					if (product.getOrderActionVal() != null) {
						orderActionsOfCustomer.add(product.getOrderActionVal());
					}
				}
			}
		}
		return orderActionsOfCustomer;
	}
	
	/**
	 * Returns true for every instance of this class.
	 */
	public boolean isRulesAllowed() {
		return true;
	}

	@Override
	public ErrorCode setRulesAttributeHook() {

		// After the parent hook succeeds, rules cover CO, CC and PP items, CN and RE associations
		// with all roles, not just one subtree level, and optional items are created.
		ErrorCode retStatus = null;

		try	{
			@SuppressWarnings("unchecked")
			List<CatalogItemTypeTP.CatalogItemType> catalogItemsType =
				new TypedList(CatalogItemTypeTP.CatalogItemType.class);

			retStatus = super.setRulesAttributeHook();

			// A parent failure pushes a session message with no arguments and returns errorCN.
			if (retStatus != ErrorCode.successCN) {
				IlSession.getSession().getMESSAGE_STACKVal().push(381,
						new TypedList(String.class), null, null, null, null, 0);

				return ErrorCode.errorCN;
			} else {
				//item types checked by the rules: customer order, CC items and price plans
				catalogItemsType.add(CatalogItemTypeTP.CO);
				catalogItemsType.add(CatalogItemTypeTP.CC);
				catalogItemsType.add(CatalogItemTypeTP.PP);
				setItemTypesVal(catalogItemsType);
			}

			setOneLevelSubTreeVal(false);

			@SuppressWarnings("unchecked")
			List<AssociationTypeTP.AssociationType> assTypes =
				new TypedList(AssociationTypeTP.AssociationType.class);
			assTypes.add(AssociationTypeTP.CN);
			assTypes.add(AssociationTypeTP.RE);
			setassociationTypes(assTypes);
 
 
			//add all relation roles associated with the association type
			setRelationRolesVal(new TypedList(RoleTP.Role.class));

			setcreateOptionalItems(BooleanValTP.TRUE);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}
	
	
	//sets BaseItemForRules to the main item when it is not set
	@SuppressWarnings("unchecked")
	@Override
	public ErrorCode runRulesForAutomatic() {
		if(getBaseItemForRulesVal() == null ) {
			setBaseItemForRulesVal(getOrderAction().getAPITEM_REL());
		}
		
		return super.runRulesForAutomatic();
	}
	
	

	/*
	 * Own response handling for change ownership and reestablish OAs;
	 * all other OAs use the default handling.
	 */
	@Override
	protected ErrorCode handleResponse(){
		
		// Change ownership and reestablish OAs: RE goes to retry, automatic retry stops after the
		// first run, the activity is locked, plans and sales channel are updated, and the
		// invoicing status is checked before completing.
		if ((OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(this.getOrderAction().
     			 getOrderTypeNameVal())) ||
     			(OaNameGroupPHDImpl.getInst().isReestablishOA(this.getOrderAction().
           			 getOrderTypeNameVal()))) {

     		try	{
				ExecutionMode excecutionMode = getActivityExecutionModeVal();

				// An RE notification status goes to the retry policy before anything is locked.
				if (getNotificationStatusVal() == NotificationStatusTP.RE) {
					return handleRetryPolicy(excecutionMode);
				}

				if (excecutionMode != ExecutionMode.firstTimeCN) {
					stopAutomaticRetry();
				}

                // If the lock fails the transaction ends with false before errorCN is returned.
                if (lockActivity() != ErrorCode.successCN) {
					endTransaction(false);
					return ErrorCode.errorCN;
                }

				// receive subscriber ownership
				if (billingInterfaceName!=null && 
						billingInterfaceName.value == 7) {
					createNewVersionOfAllProductPricePlans();
                }

                if (updatePricePlansDates() == ErrorCode.errorCN) {
					return ErrorCode.errorCN;
				}

				/*---------------------------------------------------------------------
					update the salesChannel on the mainItem
				  ---------------------------------------------------------------------*/
				if (updateSalesChannelOnMainItem() == ErrorCode.errorCN) {
					return ErrorCode.errorCN;
				}

			    if ((getoutputPricePlansVal() != null) && 
			            !getoutputPricePlansVal().isEmpty() ) {
				        updateProductPricePlans();
                }


				handleProvidePartOfOverlappingMovePricePlans();
				
				ErrorCode localStatus = ErrorCode.successCN;
				
				// invoice call should be checked first
				boolean isInvoicingCallFailed = true;
				DynOrderingAtr isCallToInvoicingDoneForOldSubscriberAtr =
					((OmOrderActionImpl)getOrderAction()).getDynAtrByName(OmDYNAtrNameImplTP.INVOICING_CALL_STATUS);
				
				// Example: a missing attribute, or any value other than "2", counts as failed; the
				// transaction is ended with true and errorCN returned.
				if(null != isCallToInvoicingDoneForOldSubscriberAtr) {
					isInvoicingCallFailed = 
						!"2".equals(isCallToInvoicingDoneForOldSubscriberAtr.getDynAtrValAsString());
				}
				
				if(isInvoicingCallFailed) {
					IlSession.endTransaction(true);
					log.error("handleResponse : Error returned. isInvoicingCallFailed is true. Please check ");
					
					return ErrorCode.errorCN;
				}
				
				// A returned subscriber id is stored on the product and completes the activity.
				// Without one, if an interface was called and the status is AC, the activity is
				// marked semi-final; any other status except UP keeps successCN without
				// completing. Otherwise it completes.
				if (this.getsubscriberId() != null) {
					getproductRef().setsubscriberIDVal(this.getsubscriberId());
					localStatus = this.complete(ActivityCompletionStatusTP.Success);
				//no subscriber id returned but a billing interface was called
       		    }else if(getNotificationStatusVal() != NotificationStatusTP.UP && isAnyInterfaceWasCalled()){
       		    	if(getNotificationStatusVal() == NotificationStatusTP.AC) {
       		    		localStatus = this.markAsSemiFinal();
       		    	}
       		    }
				else {
					localStatus = this.complete(ActivityCompletionStatusTP.Success);
				}

				return localStatus;
			} 
     		
       		catch (Exception e) {
       			IlMessage msg = new IlMessage(3009, e, true);
       			IlSession.getSession().getMessageStack().push(msg);
       			return ErrorCode.errorCN;
 			}
       		
   		}
		else
		{
			return super.handleResponse();
		}
		
	}
	
}
