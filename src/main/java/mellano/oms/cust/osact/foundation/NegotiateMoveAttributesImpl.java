/*
 * Drives a negotiate-move activity through its load, check and save steps for the cease and
 * provide order actions of a move. load reads configuration flags. For a move order action it also
 * closes open CRM cases when the moved product is the last pending one at the source address. It
 * then sets the billing indicator and commission id and reports other pending moves. check gathers
 * the connect and disconnect dates, from this activity or from the paired synchronized activity,
 * into fields that save later uses for equipment defaults and commitment end dates, so save
 * depends on a prior check. Further helpers reschedule order actions and copy order attributes
 * onto them.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizationManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.activities.ShipmentPreferencesHelper;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.CaseStatusTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.dynamic.DynReasonTP;
import mellano.oms.ocs.InitOrderActionAttrsService;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmProvisioningInfo;
import mellano.oms.osact.foundation.MoveDirection;
import mellano.oms.osact.foundation.NegotiateMoveAttributes;
import mellano.oms.osact.services.MoveAttributesData;
import mellano.oms.osact.services.OrderAttributesData;

import com.mellano.cih.services.orderingactivities.lib.NegotiateMoveAttributesSDO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import mellano.oms.cust.infra.MsgImpl;

/**
 * The persistent attributes (commission id, SAM key, HHID, order unit id and the indicators) are
 * declared abstract and supplied by a subclass; the activity logic lives here. Instances are
 * looked up and created through the data manager by primary key.
 */
public abstract class NegotiateMoveAttributesImpl extends
		NegotiateMoveAttributes {

	/**
	 * This is the primary key (System Generated).
	 */
	public final static String atch$NegotiateMoveAttributesImpl$PrimaryKey = "ObjName";
	/**
	 * Set to false by load on a move order action and back to true at the start of check and save.
	 * It is exposed through getMapDates.
	 */
	private boolean mapDates = true;
	/**
	 * Cached by check from getorderActionRef so the date branches below can use it.
	 */
	private OmOrderAction activityOrderAction;
	private static final Log _log = LogManagerFactory.get().find(
			NegotiateMoveAttributesImpl.class);
	/**
	 * Recomputed on every check: true when the disconnect date falls after the connect date. save
	 * reads it to reinitialise equipment on a PV order action, so it reflects the last check that
	 * ran.
	 */
	public boolean isDatesOverlap = false;
	/**
	 * When true, check skips the inherited validation. load clears it on move order actions.
	 * validateAddressForProducts sets and clears it together with the order action's own
	 * confirmation flag.
	 */
	private boolean isConfirmedByUser = false;
    /**
     * Prefix of the key that tracks a target customer and address in the case-open lists. The key
     * is built as prefix+customer+address, for example AutoDialler+C7+A42.
     */
    private static final String autoDialler = "AutoDialler";
    /**
     * Set by check from this activity's data or from the paired move activity, and read by
     * checkGapValidation and udpateCommEndDate. It stays null until check assigns it.
     */
    private Date connectedDate=null;
    /**
     * Filled by check: from this activity for cease and global-on-AP actions, or from the activity
     * synchronized on the cease order action for a provide.
     */
    private Date disconnectedDate=null;
    /**
     * Both indicators start false and change only in load, when the matching configuration value
     * exists. Boolean.valueOf maps any text other than a case-insensitive "true" to false.
     */
    private boolean connectedDateInd;
    private boolean disconnectedDateInd;
    
    
	

	public boolean isConnectedDateInd() {
		return connectedDateInd;
	}

	public void setConnectedDateInd(boolean connectedDateInd) {
		this.connectedDateInd = connectedDateInd;
	}

	public boolean isDisconnectedDateInd() {
		return disconnectedDateInd;
	}

	public void setDisconnectedDateInd(boolean disconnectedDateInd) {
		this.disconnectedDateInd = disconnectedDateInd;
	}

	/**
	 * Storage for the commission id is left to the subclass. initCommissionID fills it, check
	 * requires it, and save copies it onto the order action.
	 */
	public abstract String getm_commisionId();

	public abstract void setm_commisionId(String value);

	public abstract void setAddressTypeInd(String typeInd);
	
	public abstract String getAddressTypeInd();
	
	public abstract void setBillingArrangementInd(String indicator);
	
	public abstract String getBillingArrangementInd();
	public abstract void setTotalPastDueAmount(double totalPastDueAmount);
	public abstract double getTotalPastDueAmount();

	/**
	 * The SAM key and HHID are stamped onto a moved-to ApTechImpl by updateProductAtt.
	 * validateCustomerSAM treats a null or empty SAM key as missing.
	 */
	protected abstract String getSamKey();

	protected abstract void setSamKey(String attr);

	protected abstract String getHhid();

	protected abstract void setHhid(String attr);

	protected abstract String getOrderUnitId();

	protected abstract void setOrderUnitId(String orderUnitId);

	/**
	 * Wraps the abstract setter so that any exception becomes a message pushed onto the session
	 * stack and an errorCN result, rather than propagating.
	 */
	public ErrorCode setOrderUnitIdVal(String newVal) {
		try {
			setOrderUnitId(newVal);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Applies the same wrapping to the getter and returns null when the read throws, so a caller
	 * cannot tell a failed read from an unset value.
	 */
	public String getOrderUnitIdVal() {
		try {
			return getOrderUnitId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * Runs before the form is shown. It forces no prompt, delegates to super.load, then prepares
	 * move-specific state. Each step after super.load stops at the first non-success code, so a
	 * failed case close skips the commission id and the pending-move report.
	 */
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		_log.info("NegotiateMoveAttributesImpl: load");
		// Reset before super.load, so any prompt request can come only from the inherited load.
		ioIsToPromptForm.value = false;

		ErrorCode returnedStatus = super.load(ioIsToPromptForm);
		// Only errorCN aborts here. Other codes from super.load are overwritten by the later
		// steps.
		if (returnedStatus == ErrorCode.errorCN) {
			return ErrorCode.errorCN;
		}
		// Flags are read as strings. A missing (null) configuration entry leaves the indicator at
		// its current value.
		String IsToEnableConnectionDate =   ConfigItemServicesAffiliate.getConfigValueByName("IsToEnableConnectionDate");
		String IsToEnableDisconnectedDate =   ConfigItemServicesAffiliate.getConfigValueByName("IsToEnableDisconnectedDate");
		if(IsToEnableConnectionDate != null){
			setConnectedDateInd(Boolean.valueOf(IsToEnableConnectionDate));
		}
		if(IsToEnableDisconnectedDate != null){
			setDisconnectedDateInd(Boolean.valueOf(IsToEnableDisconnectedDate));
		}
		// The move-specific setup runs only when the referenced order action has type MV. A null
		// reference skips it.
		OmOrderActionImpl  moveOrderAction = (OmOrderActionImpl) getorderActionRef();
		if(moveOrderAction != null && moveOrderAction.getorderTypeName().equals(ActionTypeTP.MV))
			{
			    // Clearing user confirmation makes the next check run super.check in full.
			    setMapDates(false);
			    setUserConfirmation(false);
			    OmOrderActionImpl currentOA = (OmOrderActionImpl) this
						.getOrderAttributesData().getOrderAction();
				// Copies the order unit id of the order action held in the order attributes data
				// onto this activity.
				this.setOrderUnitIdVal(currentOA.getOrderUnitIdVal());
				String customerId = (String)currentOA.getCustomerIdVal();
				String sourceAddressId = (String) this.getMoveAttributesData().getCurrentAddressID();
				// The original item is the parent item of that order action's service-move
				// relation.
				ApItem origItem=currentOA.getAPITEM_RELVal().getService_Move().getParentItem(); 
				// Open cases at the source address are closed only when no other product of the
				// customer there has a pending order action, that is, when the moved product is
				// the last one.
				if(this.lastCustProductAtAddress(origItem, customerId, sourceAddressId)){
					returnedStatus = this.closeOpenedCases(customerId ,sourceAddressId);
					if (returnedStatus != ErrorCode.successCN) {
						return returnedStatus;
					}
				}
				// Derived after case closing, so a failed close returns before the indicator is
				// set.
				setBillingArrangement();
			}
		// The commission id is initialised for every order type, not only MV.
		returnedStatus = initCommissionID();
		if (returnedStatus != ErrorCode.successCN) {
			return returnedStatus;
		}

		// This result becomes load's result, so an informationalCN from here is what load returns.
		returnedStatus = informAboutOtherPendingMoveOAs();
		return returnedStatus;

	}

	/**
	 * Collects the distinct BANs of the payers on every implemented item of every child order
	 * action of the order. More than one distinct BAN gives Y; one or none gives N. Example: two
	 * actions both billed to 1001 give N, while 1001 and 1002 give Y. With no order the indicator
	 * is left unchanged.
	 */
	private void setBillingArrangement() {

		OmOrder omOrder = (OmOrder) this.getorderActionRef().getorder();
		if(omOrder != null){
			ListSetHolder orderActionHolder = new ListSetHolder();
			omOrder.getAllChildren(orderActionHolder, true);
			// A set, so a BAN that repeats across actions and items is counted once.
			Set<Long> banSet = new HashSet<Long>();
			Iterator itr = orderActionHolder.value.iterator();
			while(itr.hasNext()){
				OmOrderAction oa = (OmOrderAction)itr.next();
				getAllAccountIdFromCustomerRef(oa, banSet);
			}
			if(banSet.size()>1){	
				//multiple bills for account
				setBillingArrangementInd("Y");
			}
			else{
				//single bill per account
				setBillingArrangementInd("N");
			}
		}
		
	}
	/**
	 * Adds to banSet, in place, the BAN of each payer on each currently assigned item named in the
	 * order action's implemented list. Ids with no currently assigned item, or items with no payer
	 * list, add nothing.
	 */
	private void  getAllAccountIdFromCustomerRef(OmOrderAction oa, Set<Long> banSet){
		List implList = oa.getimplementedItems();
		
		Iterator itr = implList.iterator();
		while(itr.hasNext()){
			ErrorCodeHolder  errorCode = new ErrorCodeHolder();
			// The implemented list holds ids as strings, which are resolved here to the currently
			// assigned item. The error code holder is not inspected.
			ApItem apItem = (ApItem) ApController.getCurrentlyAssignedItem((String)itr.next(), errorCode);
			if(null != apItem)
			{
				List<ApPayerReference> payer = apItem.getAssignedPayers();
				if(null != payer)
				{
					for(ApPayerReference payerRef:payer)
					{
						Long ban = Long.valueOf(payerRef.getBanVal());
						if(null != ban){
							banSet.add(ban);
						}
					}
				}
			}
		}		
	}
	/**
	 * Returns false as soon as any other product of the customer at the address has a pending
	 * order action. It returns true when the list is null or empty, or when none of the others is
	 * pending. The moved item itself is excluded through equals.
	 */
	private Boolean lastCustProductAtAddress(ApItem origItem, String customerId,
			String sourceAddressId) {
		List<ApItem> apList = MoveAddressValidationService.getInstance()
				.getAllProductsForGivenCustomerAndAddress(customerId,
						sourceAddressId);
		if (apList != null && apList.size() > 0) {
			for(ApItem apItem : apList){
				if(!origItem.equals(apItem) && MoveAddressValidationService.getInstance()
						.checkForPendingOAonProduct(apItem, null, false)){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Closes each open CRM case of the customer at the source address, one at a time. The first
	 * failed close returns its code at once: cases already closed stay closed and later ones stay
	 * open. Each successful close also marks the local case record Closed.
	 */
	private ErrorCode closeOpenedCases(String customerId, String sourceAddressId) {
		ErrorCode returnedStatus = ErrorCode.successCN;
		CrmCaseImpl crmCaseImpl = null;
		List<OmsCrmCase> caseList = OmsCrmCase.getAllCrmCasesForCustomerAndAddress(customerId, sourceAddressId);
		if (caseList != null && caseList.size() >0){
			Iterator it = caseList.iterator();
			while (it.hasNext()){
				OmsCrmCase crmCase = (OmsCrmCase) it.next();
				// The status is compared by equals against the Open code. Cases in any other
				// status are left untouched.
				if (crmCase.getmStatus().equals(CaseStatusTP.Open.getCode())){
					crmCaseImpl = CrmCaseImpl.initMoveCloseCase(crmCase);
					returnedStatus = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl()
							.closeCase(crmCaseImpl);
					if (returnedStatus != ErrorCode.successCN)
						return returnedStatus;
					else 
						crmCase.setmStatus(CaseStatusTP.Closed.getCode());
				}
			}
		}
		return returnedStatus;
	}

	/**
	 * Validation step run when the user submits. The order is: mapDates on, the inherited check
	 * unless already confirmed, date collection, the overlap flag, commission id, the day gap, the
	 * target address for a provide part of move, and cease alignment. The first failing step
	 * pushes a message and returns errorCN; any exception also ends as errorCN.
	 */
	public ErrorCode check() {
		_log.info("NegotiateMoveAttributesImpl: check");

		ErrorCode returnedStatus = ErrorCode.successCN;

		// Set before anything else, so it is true even when check returns early.
		this.setMapDates(true);
		
		// When the user-confirmation flag is set, the inherited check is skipped and
		// returnedStatus stays success.
		if(!this.getUserConfirmation())
		{
			returnedStatus = super.check();
		}

		// A confirmation from super.check is returned unchanged, so the user answers it before the
		// move-specific checks run.
		if (returnedStatus == ErrorCode.errorCN || returnedStatus == ErrorCode.confirmationCN) {
			return returnedStatus;
		}

		try {
			NegotiateMoveAttributes otherActivityInst = null;
			this.activityOrderAction = (OmOrderAction) this
					.getorderActionRef();
			OrderAttributesData orderAttributesData = (OrderAttributesData) this
					.getOrderAttributesData();
			
			// Without order attributes data or an order action, both dates keep their values from
			// a previous check, or null on first use.
			if (orderAttributesData != null && activityOrderAction != null) {
				// For a provide order action, the connect date is this activity's own. The
				// disconnect date comes from the activity synchronized on the original item's
				// order action under the same parent sync activity, or from this activity's data
				// when there is no such activity.
				if(OaNameGroup.getInstance().isProvideOA(this.activityOrderAction.getOrderTypeNameVal()))
				{
					this.connectedDate = orderAttributesData.getConnectedDate();

					// get the cease oa connected based on the same move order
					// in same process
					ApItem origItem = (ApItem) this.activityOrderAction
							.getAPITEM_RELVal().getService_Move().getFromItem(
									null);

					// If the original item is null or has no order action, disconnectedDate keeps
					// its earlier value.
					if (origItem != null && origItem.getOrderActionVal() != null) {
						OmOrderAction oa = origItem.getOrderActionVal();
						otherActivityInst = (NegotiateMoveAttributes) SynchronizationManager
								.getInstance().getSyncActivityByProcessObject(
										this.getParentSyncActivity(), oa);
						if (otherActivityInst == null) {
							disconnectedDate = (Date) orderAttributesData
									.getDisconnectedDate();
						} else {
							disconnectedDate = (Date) otherActivityInst
									.getOrderAttributesData()
									.getDisconnectedDate();
						}

					} 

					

			}
				else if (OaNameGroup.getInstance().isCeaseOA(this.activityOrderAction.getOrderTypeNameVal()))
				{
					// Mirrors the provide branch. The cease activity owns the disconnect date and
					// takes the connect date from the activity on the new item's order action when
					// one exists.
					disconnectedDate = (Date) orderAttributesData
							.getDisconnectedDate();

					ApItem newItem = (ApItem) this.activityOrderAction
							.getAPITEM_RELVal().getService_Move().getToItem(
									null);
					if (newItem != null && newItem.getOrderActionVal() != null) {
						OmOrderAction oa = newItem.getOrderActionVal();
						otherActivityInst = (NegotiateMoveAttributes) SynchronizationManager
								.getInstance().getSyncActivityByProcessObject(
										this.getParentSyncActivity(), oa);
						if (otherActivityInst == null) {
							this.connectedDate = (Date) orderAttributesData
									.getConnectedDate();
						} else {
							this.connectedDate = (Date) otherActivityInst
									.getOrderAttributesData().getConnectedDate();
						}						
											
					}
				}
				else if (OaNameGroup.getInstance().isGlobalOnAPOA(this.activityOrderAction.getOrderTypeNameVal()))
				{
					// A global-on-AP order action carries both dates in its own order attributes
					// data.
					this.connectedDate  = this.getOrderAttributesData().getConnectedDate();
					this.disconnectedDate  = this.getOrderAttributesData().getDisconnectedDate();
				}
			}

			
			// Example: disconnect on 10 March and connect on 8 March sets true. Disconnect on 8
			// March and connect on 10 March, or equal instants, leave it false.
			isDatesOverlap = false;
			if (disconnectedDate != null && disconnectedDate.after(connectedDate)) {
				isDatesOverlap = true;
			}
			
			// The commission id is mandatory here. load fills it from the order action or from the
			// creator id when it can.
			if(StringUtil.isEmptyOrNull(this.getm_commisionId()))
			{
				IlMessage msg = new IlMessage(MsgImpl.CommisionIdFieldCannotBeEmptyCN);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}

			// The gap is checked before the target-address checks, so an excessive gap is reported
			// even when the address would also fail.
			returnedStatus = this.checkGapValidation();
			if (returnedStatus != ErrorCode.successCN) {
				return returnedStatus;
			}

			OmOrderActionImpl currentOA = (OmOrderActionImpl) this
					.getOrderAttributesData().getOrderAction();
			ActionTypeTP.ActionType oaType = currentOA.getOrderTypeNameVal();

			// Only the provide part of a move checks the target address. The address must resolve
			// to a known shipping address, must not be fraudulent, and must differ from the
			// current address.
			if (OaNameGroup.getInstance().isProvidePartOfMoveOA(oaType)) {
				String strTargetAddrId = (String) this
						.getMoveAttributesData().getNewAddressID();

				// first check for the sites and for FDAUD
				returnedStatus = this.checkTargetAddressForFdaud();
				if (returnedStatus != ErrorCode.successCN) {
					return returnedStatus;
				}

				// The ids are compared as strings with equals. Moving to the same address is
				// rejected.
				if (strTargetAddrId.equals(this.getMoveAttributesData()
						.getCurrentAddressID())) {
					IlMessage msg = new IlMessage(3022);
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					return ErrorCode.errorCN;
				} 
			}
			// Delegates to ActivityServicesImpl with this activity. A false result blocks the move
			// with the cease-dates message.
			if(!ActivityServicesImpl.isCeaseDatesAlligned(this)){
				IlMessage msg = new IlMessage(MsgImpl.CeaseDatesNotAlignedCN);
				IlSession.getSession().getMessageStack().push(msg);				
				return ErrorCode.errorCN;
			}
		} catch (Exception e) {
			// Any exception from the steps above is wrapped in a message and ends as errorCN.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return returnedStatus;
	}

	/**
	 * Chooses a duplicate check by the service type of the order action's item. DL products use
	 * checkDuplicateDL; TV products whose Subscriber_Subtype_Indicator is A use checkDuplicateATV;
	 * any other type passes.
	 */
	private ErrorCode checkDuplicateProducts() {

		ErrorCode returnedStatus = ErrorCode.successCN;
		try {
			ApItem currProd = (ApItem)(this.getorderActionRef()).getAPITEM_RELVal();

			if (DynServiceTypeTPImpl.DL.equals(currProd.getServiceTypeVal())) {
				returnedStatus = this.checkDuplicateDL(currProd);
			} else if (DynServiceTypeTPImpl.TV.equals(currProd
					.getServiceTypeVal())
					&& "A".equals(currProd
							.getAttribute("Subscriber_Subtype_Indicator"))) {
				returnedStatus = this.checkDuplicateATV(currProd);
			}
			return returnedStatus;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Validate only one open order for specific DL
	 * 
	 * @param currProd
	 * 
	 * @return pass/fail
	 */
	private ErrorCode checkDuplicateDL(ApItem currProd) 
	{
		ErrorCode returnedStatus = ErrorCode.successCN;
		
		try
		{
			String customerId = (String)currProd.getCustomerIdVal();
			String addressId = (String)this.getMoveAttributesData().getNewAddressID();
	
			@SuppressWarnings("unchecked")
			List<ApItem> products = ApControllerImpl.getOrderedOrAssignedProductsByAddress(addressId, customerId, DynServiceTypeTPImpl.DL);
	
			if (products != null && !products.isEmpty())
			{
				for (ApItem prod : products)
				{
					ApVersion lastVer = prod.getLastVersion();
					
					// The product being moved is recognised by its AP id and skipped.
					if (lastVer.getAPIdVal().equals(currProd.getAPIdVal()) == false)
					{
						// Another DL product blocks the move unless its last version is in state
						// AS with status CE, or is in state CA. Example: AS with CE passes, AS
						// with any other status blocks, and CA passes whatever its status.
						if (DynServiceTypeTPImpl.DL.equals(lastVer.getItemVal().getServiceTypeVal()) &&
							(APStateTP.AS.equals(lastVer.getVersionStateVal()) == false || APStatusTP.CE.equals(lastVer.getItemStatusVal()) == false) &&
							APStateTP.CA.equals(lastVer.getVersionStateVal()) == false)
						{
							// Message references take the form 'caption - service id'.
							String currProdRef = "'" + currProd.getCatalogItem().getCaptionVal() + " - " + currProd.getServiceIdVal() + "'";
							String existingProdRef = "'" + prod.getCatalogItem().getCaptionVal() + " - " + prod.getServiceIdVal() + "'";
							
							IlMessage msg = new IlMessage(MsgImpl.BlockOnMoveCN, currProdRef, existingProdRef, addressId);
							IlSession.getSession().getMessageStack().push(msg);
							
							returnedStatus = ErrorCode.errorCN;
							
							return returnedStatus;
						}
					} 
				}// for
			}
		}
		catch (Exception exception)
		{
			IlMessage msg = new IlMessage(3009, exception, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		
		return ErrorCode.successCN;
	}

	/**
	 * Validate only one open order for specific ATV
	 * 
	 * @param currProd
	 * 
	 * @return pass/fail
	 */
	private ErrorCode checkDuplicateATV(ApItem currProd) 
	{
		ErrorCode returnedStatus = ErrorCode.successCN;
		List<ApItem> products = null;
		
		try
		{
			String addressId = (String)this.getMoveAttributesData().getNewAddressID();
	
			// Unlike the DL check, the customer argument is null here, so ATV products of any
			// customer at the address are considered.
			products = ApControllerImpl.getOrderedOrAssignedProductsByAddress(addressId, null, DynServiceTypeTPImpl.TV);
	
			if (products != null && !products.isEmpty())
			{
				for (ApItem prod : products)
				{
					ApVersion lastVer = prod.getLastVersion();
					
					if (lastVer.getAPIdVal().equals(currProd.getAPIdVal()) == false)
					{
						// Applies the same state and status rule as for DL, to products whose
						// subtype indicator is A.
						if ("A".equals(prod.getAttribute("Subscriber_Subtype_Indicator")) &&
							(APStateTP.AS.equals(lastVer.getVersionStateVal()) == false || APStatusTP.CE.equals(lastVer.getItemStatusVal()) == false) &&
							APStateTP.CA.equals(lastVer.getVersionStateVal()) == false)
						{
							String currProdRef = "'" + currProd.getCatalogItem().getCaptionVal() + " - " + currProd.getServiceIdVal() + "'";
							String existingProdRef = "'" + prod.getCatalogItem().getCaptionVal() + " - " + prod.getServiceIdVal() + "'";
							
							IlMessage msg = new IlMessage(MsgImpl.BlockOnMoveCN, currProdRef, existingProdRef, addressId);
							IlSession.getSession().getMessageStack().push(msg);
							
							returnedStatus = ErrorCode.errorCN;
							
							return returnedStatus;
						}
					} 
				}// for
			}
		}
		catch (Exception exception)
		{
			IlMessage msg = new IlMessage(3009, exception, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		
		return ErrorCode.successCN;
	}

	/**
	 * Validates that the customer's SAM key is set
	 * 
	 */

	private ErrorCode validateCustomerSAM(StringHolder strMessageHolder) {

		// When the key is missing, the field name is returned through the holder for the caller's
		// message. On success the holder is untouched.
		if (this.getSamKey() == null || this.getSamKey().length() == 0) {
			strMessageHolder.value = "Sam Key";
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Updates order action to identify that the process for move order is done
	 * 
	 * @param currentOA
	 * @param connectedDate
	 * @param totalProvideOA
	 * @param countProvideOA
	 * @return
	 */
	private ErrorCode processCurrentOA(OmOrderActionImpl currentOA,
			Date connectedDate, int totalProvideOA, int countProvideOA) {
		OmOrderImpl omOrder = (OmOrderImpl) currentOA.getorder();

		try {

			String targetAddressId = (String) this.getMoveAttributesData()
					.getNewAddressID();
			// check the tv existence for an order
			Boolean tvCustExist = MoveAddressValidationService.getInstance()
					.isTvCustExistOA(currentOA, connectedDate, targetAddressId);

			// The per-address TV flag on the order only moves from false to true. A later false
			// result never clears it.
			if (!omOrder.isTVCustExistForMoveOrder(targetAddressId)
					&& tvCustExist) {
				omOrder.setTVCustExistForMove(targetAddressId, tvCustExist);
			}

			// countProvideOA is incremented locally, so the caller passes the number already
			// processed. Example: with a total of 3, a count of 1 becomes 2 and the action is
			// marked processed; a count of 2 becomes 3 and the action is marked not processed.
			if (++countProvideOA != totalProvideOA) {
				omOrder.setOAProcessedForMove(currentOA.getOrderUnitIdVal());
			} else {
				omOrder
						.setOANotProcessedForMove(currentOA.getOrderUnitIdVal());
			}
			// The connect date is stored on the order action, where processLastOA reads it back.
			currentOA.setm_connectionDateForMove(connectedDate);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Returns the number of provide oa's in order
	 * 
	 * @param omOrder
	 * @return
	 */
	private int countProvideOAsinOrder(OmOrderImpl omOrder) {
		// Counts the order actions of the order that are provide parts of a move. The result is
		// zero when there are none.
		int totalProvideOA = 0;
		ListSetHolder oaListHld = new ListSetHolder();
		omOrder
				.getOMORDER_ACTION_CHILDsVal(true, oaListHld);

		ListSet orderActionsList = oaListHld.value;
		int totalCountOA = orderActionsList.size();
		// gets the count of provide oa's in an order
		for (int i = 0; i < totalCountOA; i++) {
			OmOrderAction otherOrderAction = (OmOrderAction) orderActionsList
					.get(i);
			ActionTypeTP.ActionType OaType = otherOrderAction
					.getOrderTypeNameVal();
			if (OaNameGroup.getInstance().isProvidePartOfMoveOA(OaType)) {
				totalProvideOA++;
			}
		}
		return totalProvideOA;
	}

	/**
	 * Validates the target address for the products of every provide part of
	 * move order action in the order
	 * 
	 * @param currentOA
	 * @return
	 */
	private ErrorCode processLastOA(OmOrderActionImpl currentOA) {
		ErrorCode returnedStatus = ErrorCode.successCN;
		ErrorCode status = ErrorCode.successCN;
		// The connect date stored on the given order action is applied to every provide part of
		// move in the order. A confirmation from any of them makes the whole result
		// confirmationCN.
		Date connectedDate = currentOA.getm_connectionDateForMove();
		OmOrderImpl omOrder = (OmOrderImpl) currentOA.getorder();
		try {
			ListSetHolder oaListHld = new ListSetHolder();
			omOrder
					.getOMORDER_ACTION_CHILDsVal(true,
							oaListHld);
			ListSet orderActionsList = oaListHld.value;
			int totalCountOA = orderActionsList.size();
			for (int i = 0; i < totalCountOA; i++) {
				OmOrderActionImpl orderAction = (OmOrderActionImpl) orderActionsList
						.get(i);
				ActionTypeTP.ActionType OaType = orderAction
						.getOrderTypeNameVal();
				if (OaNameGroup.getInstance().isProvidePartOfMoveOA(OaType)) {
					status = validateAddressForProducts(orderAction,
							connectedDate);
				}
				if (status == ErrorCode.confirmationCN) {
					returnedStatus = ErrorCode.confirmationCN;
				}
			}
			return returnedStatus;

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/*
	 * Validates the gap between the connection date for provide part of move
	 * action and disconnect date for cease part of move action. In case the
	 * gap exceeds maxGapAllowed, error message 2000141 is added and an error
	 * is returned.
	 */
	protected ErrorCode checkGapValidation() {
		ErrorCode returnedStatus = ErrorCode.successCN;

		// The limit is read from configuration on each call.
		int maxGapAllowed = ConfigItemServices
				.getIntConfigValueByName("maxGapAllowed");
		// The day difference is negated when compare reports the connect date as earlier (-1).
		// Example with maxGapAllowed 5: a difference of 7 with compare not -1 gives 7 > 5 and
		// errors, while the same 7 with compare -1 becomes -7 and passes.
		int currentGap = DateTime
				.getDayDiff(this.connectedDate, this.disconnectedDate);
		int compareDates = ApDatetime.compare(this.connectedDate,
				this.disconnectedDate);
		if (compareDates == -1) {
			currentGap = -currentGap;
		}
		if (currentGap > maxGapAllowed) {
			// The limit is passed as the message's single parameter.
			List<String> params = new ArrayList<String>();
			params.add(String.valueOf(maxGapAllowed));
			IlMessage msg = new IlMessage(MsgImpl.ConnectionDatesGapExceededCN, params);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		return returnedStatus;
	}

	/**
	 * A null or empty target address returns success without querying. An exception from the query
	 * is reported and turned into errorCN.
	 */
	protected ErrorCode checkTargetAddressValidation() {
		ErrorCode returnedStatus = ErrorCode.successCN;
		String targetAddressId = (String) this.getMoveAttributesData()
				.getNewAddressID();
		if (!StringUtil.isEmptyOrNull(targetAddressId)) {
			// check for products. if yes, check pending OA for them.
			try {
				List assignedProds = isProductAssignedAtTargetAddress(targetAddressId);

				if (!assignedProds.isEmpty()) {
					returnedStatus = checkPendingOaForAPs(assignedProds);
					if (returnedStatus == ErrorCode.confirmationCN
							&& this.isConfirmed())
						returnedStatus = callNotificationService();
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}
		return returnedStatus;
	}

	/**
	 * For one provide part of move, looks at products of other customers that are assigned (AS) at
	 * the target address and have a pending order action at the connect date. It asks the user at
	 * most once per round. State lives on the order action (case-open lists, confirmation flag)
	 * and on the order (customers with cases), so later rounds see earlier answers.
	 */
	private ErrorCode validateAddressForProducts(OmOrderActionImpl currentOA,
			Date connectedDate) {
		ErrorCode returnedStatus = ErrorCode.successCN;
		Boolean isMsgAddedToStack = false;
		OmOrderImpl omOrder = (OmOrderImpl) currentOA.getorder();
		String customerId = (String) currentOA.getCustomerIdVal();
		String targetAddressId = (String) this.getMoveAttributesData()
				.getNewAddressID();
		// When the order has no list, a fresh empty one is used so that the removeAll and addAll
		// calls below work.
		List<String> custHavingCasesOrder = omOrder
				.getm_crmCaseCustListForMove();
		if (custHavingCasesOrder == null) {
			custHavingCasesOrder = new ArrayList<String>();
		}
		List<String> customersList = currentOA.getm_custListCaseOpenForMove();
		List<String> customersListTVCaseOpen = currentOA
				.getm_custListTVCaseOpenForMove();

		// This is the round after the user was asked. Keys confirmed on this order action are
		// removed from the order-level list and the order action's list is emptied. When
		// isConfirmed is false, keys of TV cases opened earlier are added back to the order-level
		// list.
		if (currentOA.getUserConfirmationForMove()) {
			custHavingCasesOrder.removeAll(customersList);
			customersList.clear();
			if (!this.getisConfirmed()) {
				custHavingCasesOrder.addAll(customersListTVCaseOpen);
			}
		}
		// The original item is reached through the moved-from relation. Its service type decides
		// between TV and non-TV handling.
		ApItem origItem = (ApItem) currentOA.getAPITEM_RELVal()
				.getService_Move().getMovedFromItemVal();

		if (!StringUtil.isEmptyOrNull(targetAddressId)) {
			// check for products. if yes, check pending OA for them.
			try {
				// AS limits the search to assigned products of customers other than customerId at
				// the target address.
				List<ApItem> apList = MoveAddressValidationService
						.getInstance()
						.getNonCustProductsAtGivenAddress(customerId,
								targetAddressId, "AS");
				if (apList != null && apList.size() > 0) {
					for (ApItem apItem : apList) {
						if (apItem != null
								&& MoveAddressValidationService.getInstance()
										.checkForPendingOAonProduct(apItem,
												connectedDate, true)) {
							StringBuilder custCase = new StringBuilder();
							String targetCustomer = apItem.getCustomerIdVal();
							String serviceID = apItem.getServiceIdVal();
							// Builds a key such as AutoDialler+C7+A42, which tracks whether a
							// message or case already exists for that customer and address.
							custCase.append(autoDialler + "+" + targetCustomer
									+ "+" + targetAddressId);
							// TV handling applies only when both the moved product and the found
							// product are TV. The service types are compared by identity.
							if ((origItem.getserviceType() == DynServiceTypeTPImpl.TV)
									&& (apItem.getserviceType() == DynServiceTypeTPImpl.TV)) {
								returnedStatus = processTVProduct(currentOA,
										custHavingCasesOrder, targetCustomer,
										targetAddressId, serviceID, custCase
												.toString(), customersList,
										customersListTVCaseOpen);
							} else if (origItem.getserviceType() != DynServiceTypeTPImpl.TV
									&& !customersList.contains(custCase
											.toString())
									&& !custHavingCasesOrder.contains(custCase
											.toString())
									&& !omOrder
											.isTVCustExistForMoveOrder(targetAddressId)) {

								// Non-TV handling is skipped when the key was already handled on
								// the order action or the order, or when a TV customer already
								// exists at the target address for this order.
								returnedStatus = processNonTVProduct(
										currentOA, targetCustomer,
										targetAddressId, serviceID, custCase
												.toString());

							} if (returnedStatus == ErrorCode.confirmationCN) {
								// A confirmation marks that a message was pushed, and the loop
								// continues so each matching product adds its message before a
								// single prompt. An errorCN returns at once.
								isMsgAddedToStack = true;
							} else if (returnedStatus == ErrorCode.errorCN) {
								return returnedStatus;
							}
						}
					}
				}
				// To prompt the user, both confirmation flags are set and the order action's keys
				// are recorded on the order, then confirmationCN is returned.
				if (isMsgAddedToStack) {
					currentOA.setUserConfirmationForMove(true);
					this.setUserConfirmation(true);
					omOrder
							.addCrmCaseCustList(currentOA
									.getm_custListCaseOpenForMove());
					returnedStatus = ErrorCode.confirmationCN;
					return returnedStatus;
				}
				// This is the round after the user answered with no new message. Both flags are
				// cleared. The order records the TV-case keys when move-in with an existing
				// customer is 1, and otherwise the order action's case-open keys.
				if (currentOA.getUserConfirmationForMove()) {
					currentOA.setUserConfirmationForMove(false);
					this.setUserConfirmation(false);
					boolean isOAUpdateForTVMsg = false;
					if (currentOA.getm_MoveInWithExistCust() != null)
						isOAUpdateForTVMsg = currentOA
								.getm_MoveInWithExistCust().equals("1");
					if (isOAUpdateForTVMsg) {
						omOrder.addCrmCaseCustList(customersListTVCaseOpen);
					} else {
						omOrder
								.addCrmCaseCustList(currentOA
										.getm_custListCaseOpenForMove());
					}
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}
		return returnedStatus;
	}

	/**
	 * Handles an existing TV customer at the target address in two phases. In the first round (not
	 * yet confirmed, key not seen) it pushes the message, returns confirmationCN and remembers the
	 * key. In a later round, if the user confirmed, it marks move-in with an existing customer as
	 * 1; otherwise it opens one TV CRM case per key and records a local copy.
	 */
	private ErrorCode processTVProduct(OmOrderActionImpl currentOA,
			List<String> custHavingCasesOrder, String targetCustomer,
			String targetAddressId, String serviceID, String custCase,
			List<String> customersList, List<String> customersListTVCaseOpen) {
		ErrorCode returnedStatus = ErrorCode.successCN;
		IlMessage msgTv = null;
		OmOrder omOrder = currentOA.getorder();
		if (!currentOA.getUserConfirmationForMove()
				&& !customersList.contains(custCase)) {

			msgTv = new IlMessage(MsgImpl.ExistingCustomerWithTVProductCN, serviceID, targetCustomer);
			IlSession.getSession().getMessageStack().push(msgTv);
			returnedStatus = ErrorCode.confirmationCN;
			currentOA.addCustListCaseOpenForMove(custCase);
			// A key already on the order-level list is also kept in the TV case list, which
			// validateAddressForProducts adds back to the order when the user declines.
			if (custHavingCasesOrder.contains(custCase)) {
				currentOA.addCustListTVCaseOpenForMove(custCase);
			}
		}

		// The block above does not change the confirmation flag, so in the first round this block
		// is skipped.
		if (currentOA.getUserConfirmationForMove()) {
			if (this.getisConfirmed()) {
				currentOA.setm_MoveInWithExistCust("1");
			} else {
				if (!customersList.contains(custCase)
						&& !custHavingCasesOrder.contains(custCase)) {
					CRMCaseTypeEnum crmCaseType = CRMCaseTypeEnum.PROCESS_TVPRODUCT;
					CrmCaseImpl crmCaseImpl = CrmCaseImpl
							.createAndInitCrmCase(crmCaseType);

					// When the CRM create fails, its code is returned without recording the key,
					// so a later round tries again.
					returnedStatus = OmsCrmInterfaceImpl
							.getOmsCrmInstanceImpl().createCase(crmCaseImpl,
									omOrder);
					if (returnedStatus != ErrorCode.successCN) {
						return returnedStatus;
					}
					try {
						// The local case record is keyed by the case id of the created CRM case
						// and then filled from it.
						OmsCrmCase omsCrmCase = OmsCrmCase.create(crmCaseImpl
								.getCaseIDVal());
						OmsCrmCase.setOmsCrmCaseAttribute(crmCaseImpl,
								omsCrmCase);
					} catch (DataManagerException e) {
						IlMessage msg = new IlMessage(3009, e, true);
						IlSession.getSession().getMessageStack().push(msg);
						return ErrorCode.errorCN;
					}
					currentOA.addCustListCaseOpenForMove(custCase);
				}
			}
		}

		return returnedStatus;
	}

	/**
	 * In the first round it pushes the non-TV message and returns confirmationCN. Once the order
	 * action is confirmed, it opens a non-TV CRM case and a local record instead. Either way,
	 * reaching the end adds the key to the order action's case-open list.
	 */
	private ErrorCode processNonTVProduct(OmOrderActionImpl currentOA,
			String targetCustomer, String targetAddressId, String serviceID,
			String custCase) {
		// Adds an error message to error stack in infra.
		ErrorCode returnedStatus = ErrorCode.successCN;
		IlMessage msgNonTv = null;
		OmOrder omOrder = currentOA.getorder();

		if (!currentOA.getUserConfirmationForMove()) {
			msgNonTv = new IlMessage(MsgImpl.ExistingCustomerWithNonTVProductCN, serviceID, targetCustomer);
			IlSession.getSession().getMessageStack().push(msgNonTv);
			returnedStatus = ErrorCode.confirmationCN;
		} else {
			CRMCaseTypeEnum crmCaseType = CRMCaseTypeEnum.PROCESS_NONTVPRODUCT;
			CrmCaseImpl crmCaseImpl = CrmCaseImpl
					.createAndInitCrmCase(crmCaseType);
			returnedStatus = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl()
					.createCase(crmCaseImpl, omOrder);
			if (returnedStatus != ErrorCode.successCN) {
				return returnedStatus;
			}
			try {
				OmsCrmCase omsCrmCase = OmsCrmCase.create(crmCaseImpl
						.getCaseIDVal());
				OmsCrmCase.setOmsCrmCaseAttribute(crmCaseImpl, omsCrmCase);
			} catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}
		currentOA.addCustListCaseOpenForMove(custCase);

		return returnedStatus;
	}

	/**
	 * A null or empty target address passes. Otherwise the address must load through
	 * ShipmentPreferencesHelper. A failed load or a null value pushes a message carrying the
	 * address id, a fraudulent flag pushes another, and both return errorCN.
	 */
	private ErrorCode checkTargetAddressForFdaud() {
		String targetAddressId = (String) this.getMoveAttributesData()
				.getNewAddressID();
		if (!StringUtil.isEmptyOrNull(targetAddressId)) {
			AnyObjectHolder addressHolder = new AnyObjectHolder();
			AddressImpl targetAddress = null;

			if (ShipmentPreferencesHelper.getShippingAddress(targetAddressId,
					addressHolder) == ErrorCode.successCN) {
				targetAddress = (AddressImpl) addressHolder.getValue();
			}

			if (targetAddress == null) {
				IlMessage msg = new IlMessage(3021, targetAddressId);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			} else if (targetAddress.getfraudulentIndicator() == true) {
				IlMessage msg = new IlMessage(MsgImpl.FraudulentAddressCN);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}

		}
		return ErrorCode.successCN;
	}

	/**
	 * Reports pending move order actions of the original customer at the current address, and ICS
	 * order actions skip the report. Global-on-AP actions ignore nothing. Provide actions ignore
	 * their own id, the original item's order action id, and any other PV or CM action in that
	 * action's order. Any other type returns informationalCN.
	 */
	private ErrorCode informAboutOtherPendingMoveOAs() {
		OmOrderAction currentOA = (OmOrderAction) this
				.getOrderAttributesData().getOrderAction();
		if (currentOA.isICS()) {
			return ErrorCode.successCN;
		}
		ActionTypeTP.ActionType oaType = currentOA.getOrderTypeNameVal();
		if (OaNameGroup.getInstance().isGlobalOnAPOA(oaType)) {
			String originalCustomerId = currentOA.getCustomerIdVal();
			String originalAddressId = this.getMoveAttributesData()
					.getCurrentAddressID();
			return MoveAddressValidationService.getInstance()
					.informAboutPendingMoveOAs(originalCustomerId,
							originalAddressId, null);
		} else if (OaNameGroup.getInstance().isProvideOA(oaType)) {
			String provideOAId = currentOA.getOrderUnitIdVal();
			ApItem newItem = (ApItem) currentOA
					.getAPITEM_RELVal();
			ApItem originalItem = (ApItem) newItem.getService_Move()
					.getFromItem(null);
			String originalCustomerId = originalItem.getCustomerIdVal();
			// The original item's order action id is treated as the cease part of this move.
			String ceaseOAId = originalItem.getOrderActionIdVal();
			ArrayList<String> ignoreOAs = new ArrayList<String>();
			ignoreOAs.add(ceaseOAId);
			ignoreOAs.add(provideOAId);
			// Without an order action on the original item, only the two ids already added are
			// ignored.
			if (originalItem.getOrderActionVal() != null) {
				ListSet orderActionsInOrder = originalItem
						.getOrderActionVal().getorder().getOMORDER_ACTION_CHILDs();
				OmOrderAction orderAction = null;
				for (Iterator<?> _iter = orderActionsInOrder.iterator(); _iter
						.hasNext();) {
					orderAction = (OmOrderAction) _iter.next();
					if (!orderAction.getOrderUnitIdVal().equals(provideOAId)
							&& !orderAction.getOrderUnitIdVal().equals(
									ceaseOAId)
							&& (orderAction.getOrderTypeNameVal().equals(
									ActionTypeTP.PV) || orderAction
									.getOrderTypeNameVal().equals(
											ActionTypeTP.CM))) {
						ignoreOAs.add(orderAction.getOrderUnitIdVal());
					}
				}
			}
			String originalAddressId = this.getMoveAttributesData()
					.getCurrentAddressID();
			return MoveAddressValidationService.getInstance()
					.informAboutPendingMoveOAs(originalCustomerId,
							originalAddressId, ignoreOAs);
		} else {
			return ErrorCode.informationalCN;
		}

	}

	/**
	 * Keeps an existing value; otherwise takes the order action's commission id; otherwise falls
	 * back to the creator id. It returns errorCN only when there is no order action. When every
	 * source is empty, an error is logged, the empty value is stored and success is returned;
	 * check later rejects that empty value.
	 */
	protected ErrorCode initCommissionID() {
		String commissionId = this.getm_commisionId();

		if (StringUtil.isEmptyOrNull(commissionId)) {
			OmOrderActionImpl moveOrderAction = (OmOrderActionImpl) this
					.getorderActionRef();

			if (moveOrderAction == null) {
				return ErrorCode.errorCN;
			}
			commissionId = moveOrderAction.getm_CommisionId();

			// TODO in case commission-id is null should it throw an exception?
			if (StringUtil.isEmptyOrNull(commissionId)) {
				String creatorId = moveOrderAction.getcreatorId();
				if (!StringUtil.isEmptyOrNull(creatorId)) {
					this.setm_commisionId(creatorId);
					return ErrorCode.successCN;
				} else {
					if (_log.canLogError()) {
						_log
								.error("Error:The commissionId (creator id on the order action) is null, cannot continue with the move order action!!!");
					}
				}

			}
		}

		// Reached when the activity already had an id, which is written back unchanged, when the
		// order action supplied one, or when every source was empty.
		this.setm_commisionId(commissionId);
		return ErrorCode.successCN;
	}

	/**
	 * Persists the negotiated values and uses connectedDate, disconnectedDate and isDatesOverlap
	 * from the last check. For a cease order action, other products at the new address are checked
	 * for pending order actions. A failure there only pushes a message and becomes the return
	 * value; later steps still run and the completion status is set to Success.
	 */
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		_log.info("NegotiateMoveAttributesImpl: save");
		this.setMapDates(true);	
		ErrorCode returnedStatus = super.save(oCompletionStatus);

		if (returnedStatus == ErrorCode.errorCN)
			return ErrorCode.errorCN;

		// Inherited step, run right after super.save succeeds and before this order action is
		// updated.
		createDependencies();
		OmOrderActionImpl currentOA = (OmOrderActionImpl) this
				.getOrderAttributesData().getOrderAction();
		ActionTypeTP.ActionType oaType = currentOA.getOrderTypeNameVal();
		if (OaNameGroup.getInstance().isCeaseOA(oaType)) {
			ApItem mainItem = (ApItem) currentOA
					.getAPITEM_RELVal();
			String addressId = this.getMoveAttributesData().getNewAddressID();
			String customerId = currentOA.getCustomerIdVal();
			// The main item is excluded by AP id. An error means that at least one other assigned
			// product at the address failed the pending-order check.
			returnedStatus = this.validateMoveAllProducts(addressId,
					customerId, mainItem);
			if (returnedStatus == ErrorCode.errorCN) {
				IlMessage msg = new IlMessage(MsgImpl.ChooseAllProds);
				IlSession.getSession().getMessageStack().push(msg);
			}		

		}
		// Fills the billing indicator only when load did not set it.
		if(currentOA.isMoveOrder() && null == this.getBillingArrangementInd() ){
			setBillingArrangement();
		}

		OmOrderActionImpl currOa = (OmOrderActionImpl) this
				.getorderActionRef();

		if (currOa != null) {
			currOa.setm_CommisionId(this.getm_commisionId());
			// The address type indicator is stored as a dynamic attribute of the order action.
			currOa.addDynAtrToContainer(
					OmDYNAtrNameAffiliateTP.ADDRESS_TYPE_IND, this
							.getAddressTypeInd());
		}
		// The overlap flag is acted on only for PV order actions, whose equipment defaults are
		// then reinitialised.
		if (isDatesOverlap
				&& currOa.getorderTypeName().equals(ActionTypeTP.PV)) {
			initializeEquipmentInOverlap(currOa);
		}

		// These three steps run on every save, in this order: group-level offers, commitment end
		// dates (only when both dates are set and the connect date is later), then the default
		// reason CREQ.
		handleGroupLevelOffers();
		udpateCommEndDate();
        updateDefaultReason();
		// Set even when the cease check above returned errorCN.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return returnedStatus;
	}
	
	/**
	 * Sets reason CREQ on the item of the provide order action held in the order attributes data
	 * and on the item of the cease part of move. Each side is handled separately, and a missing
	 * side only logs an error.
	 */
	private void updateDefaultReason() {
		OmOrderActionImpl provideOA = (OmOrderActionImpl)getOrderAttributesData().getOrderAction();
		if(null != provideOA && null != provideOA.getAPITEM_RELVal()) {
			provideOA.getAPITEM_RELVal().setReasonVal((DynReasonTP.DynReason) DynReasonTP.def.findByCode("CREQ"));
		}
		else {
			_log.error("NegotiateMoveAttributesImpl::updateDefaultReason() ==> Failed to Update Default Reason Code for Provide Part Of Move OA");
		}
		
		OmOrderActionImpl ceaseOA = (OmOrderActionImpl)getMoverAttributes().getCeasePartOfMoveOA();
		if(null != ceaseOA && null != ceaseOA.getAPITEM_RELVal()) {
			ceaseOA.getAPITEM_RELVal().setReasonVal((DynReasonTP.DynReason) DynReasonTP.def.findByCode("CREQ"));
		}
		else {
			_log.error("NegotiateMoveAttributesImpl::updateDefaultReason() ==> Failed to Update Default Reason Code for Cease Part Of Move OA");
		}
	}

	private ErrorCode callNotificationService() {
		return ErrorCode.successCN;
	}

	/**
	 * Runs the named query AHProductAssignedAtTargetAddress with the address id as its one
	 * parameter and returns the rows. When the query is not found, an empty list is returned.
	 * Exceptions are pushed as a message and then rethrown.
	 */
	public List isProductAssignedAtTargetAddress(String aInstallAddressId)
			throws Exception {

		try {
			List lAssignedProducts = new TypedList(Object.class);
			IlQuery query = null;

			IlQueryHolder queryH = null;
			// The holder receives the query looked up by name.
			queryH = new IlQueryHolder(query);
			IlQuery.getTheQuery("AHProductAssignedAtTargetAddress", queryH);
			query = queryH.value;

			if (query != null) {
				query.addParameter(aInstallAddressId);
				query.executeQuery(lAssignedProducts);
			}

			return lAssignedProducts;

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		}
	}

	public ErrorCode checkPendingOaForAPs(List mainProducts) {
		// No pending order check is done here; always succeeds.
		return ErrorCode.successCN;
	}

	/*
	 * Updating equipment attributes in case of date overlap
	 * 
	 * @param currOa: The provide part of move order action
	 */

	public void initializeEquipmentInOverlap(OmOrderAction currOa) {
		ApItem mainItem = (ApItem) currOa
				.getAPITEM_RELVal();
		// Only equipment in status AC is reset. For each such item, its grouping component, if
		// any, is also reset from its own catalog item.
		List<ApItem> equipments = EquipmentHelper.getEquipmentsByStatus(
				mainItem, APStatusTP.AC);
		if (equipments == null || equipments.isEmpty()) {
			_log.info("No equipments present for orderAction + "
					+ currOa.getOrderUnitIdVal());
			return;
		}
		for (ApItem equip : equipments) {
			ApItem groupEquip = EquipmentHelper
					.getGroupingComponentForEquipment(equip);
			equip.initDefaultAttributesExternal(equip.getCATALOG_ITEM());
			if (groupEquip != null) {
				groupEquip.initDefaultAttributesExternal(groupEquip
						.getCATALOG_ITEM());
			}

		}
	}

	/*
	 * Sets the installation address and site of the item according to the
	 * move direction
	 */
	public void updateProductAtt(ApItem item, MoveDirection moveDirection) {

		// MovedFrom applies to any item. MovedTo applies only to ApTechImpl items, which also
		// receive the SAM key and HHID. Any other direction, or a MovedTo item that is not an
		// ApTechImpl, leaves the item untouched.
		if (MoveDirection.MovedFrom.equals(moveDirection)) {
			item.setInstallationAddressIdVal(this.getMoveAttributesData()
					.getCurrentAddressID());
			item.setSiteIDVal(this.getMoveAttributesData().getCurrentSiteID());
			MoveAttributesData moveAttrData = this.getMoveAttributesData();
			moveAttrData.setMoveAction(MoveDirection.MovedFrom);
			// The move action is written back through the setter, so the data object records the
			// last direction applied.
			this.setMoveAttributesData(moveAttrData);
		}
		if (MoveDirection.MovedTo.equals(moveDirection)
				&& item instanceof ApTechImpl) {
			item.setInstallationAddressIdVal(this.getMoveAttributesData()
					.getNewAddressID());
			item.setSiteIDVal(this.getMoveAttributesData().getNewSiteID());
			((ApTechImpl) item).setSamKeyVal(this.getSamKey());
			((ApTechImpl) item).setHHIDVal(this.getHhid());
			MoveAttributesData moveAttrData = this.getMoveAttributesData();
			moveAttrData.setMoveAction(MoveDirection.MovedTo);
			this.setMoveAttributesData(moveAttrData);
		}
	}

	public boolean getMapDates() {
		return mapDates;
	}

	public void setMapDates(boolean mapDate) {
		this.mapDates = mapDate;
	}

	public void setUserConfirmation(boolean userConfirmation) {
		this.isConfirmedByUser = userConfirmation;
	}

	public boolean getUserConfirmation() {
		return this.isConfirmedByUser;
	}

	/**
	 * Looks up an instance through the data manager by its ObjName primary key.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				NegotiateMoveAttributesImpl.class, pk);
	}

	/**
	 * Creates a persistent instance for the given key through the data manager, which may throw
	 * DataManagerException.
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				NegotiateMoveAttributesImpl.class, pk);
	}

	// /////////////////////
	// Logic methods /////
	// /////////////////////

	public static void run(StepInst step) {
		// Hands the workflow step to the activity manager to run.
		ActivityManager.getInstance().runActivity(step);
	}

	// /////////////////////
	// SDO Methods ///////
	// /////////////////////

	/**
	 * @return the sdo class of this object
	 */
	public Class getSdoClass() {
		_log.info("NegotiateMoveAttributesImpl: getSdoClass");
		return NegotiateMoveAttributesSDO.class;
	}

	/**
	 * There is no shared SDO class, so this returns null.
	 */
	public Class getSharedSdoClass() {
		_log.info("NegotiateMoveAttributesImpl: getSharedSdoClass");
		return null;
	}

	/**
	 * Returns every component from getAllComponents(null) whose role is EG, collected in a list
	 * typed to ApItem.
	 */
	public static List<ApItem> getAllGroupedEquipmentComponentsFromOrderedProduct(ApItem apItemProduct){
		ListSet equipmentComps= new TypedListSet(ApItem.class);
		ListSet allSubComponents = apItemProduct.getAllComponents(null);
		Iterator iter = allSubComponents.iterator();
		while(iter.hasNext()){
			ApItem item = (ApItem)iter.next();
			if(item.getRole()== RoleImplTP.EG){
				equipmentComps.add(item);
			}		
		}
		return equipmentComps;
	}

	/**
	 * PV order actions recalculate the billing id of group-level offers, and every other type
	 * refreshes them. Nothing happens without an order action.
	 */
	private void handleGroupLevelOffers() {

		OmOrderAction currOa = this.getorderActionRef();
		if (currOa == null) {
			return;
		}
		ApTechImpl product = (ApTechImpl) currOa.getAPITEM_REL();
		if (currOa.getorderTypeName().equals(ActionTypeTP.PV)) {
			GLOService.recalculateBillingIdForGroupLevelOffers(product);
		} else {
			GLOService.refreshGroupLevelOffers(product);
		}

	}
	/*
	 * Calculate the diff between the Connected Date and Disconnected date.  
	 * The Commitment End Date for each of the new non-grouping and grouping offer should be extended 
	 * to compensate for any gap of days between the Disconnect Date and the Connect Date of Cease and Provide respectively.
	 * The new compensated Commitment End Date should be the original commitment end date + no. day's between the DD & CD
	 * Any Commitment Serving Period should remain the same, i.e. no modification is allowed in regards to that.
	 */
	
	private void udpateCommEndDate(){
		if(null == connectedDate || null == disconnectedDate)
		{
			return;
		}
		
		// End dates are moved only when compare reports the connect date as later (1), and they
		// move by the day difference. Example: if getDayDiff gives 5, an end date of 30 June
		// becomes 5 July.
		int currentGap = DateTime.getDayDiff(connectedDate,disconnectedDate);	
		int compareDates = ApDatetime.compare(connectedDate,disconnectedDate);
		if(compareDates == 1){	

			OmOrderAction currOa = this.getorderActionRef();

			// Only active (AC) components are adjusted.
			ListSet allComp = currOa.getAPITEM_REL().getAllComponents(
					APStatusTP.AC);
			ApTechImpl comp;
			for(Object obj:allComp){
				comp = (ApTechImpl)obj;

				ListSet attributes = comp.getItemAttributeList();
				// The attribute must appear in the component's attribute list before its value is
				// read.
				boolean isThisCompHasCommitAttr = false;
				for(Object attrObj:attributes){
					Apattribute attr =(Apattribute)attrObj;
					if("Commitment_End_Date".equals(attr.getName())){
						isThisCompHasCommitAttr = true;
						break;
					}
				}
				if(isThisCompHasCommitAttr){					 				
					Date endDate = (Date)comp.getAtrValue("Commitment_End_Date");
					Date startDate =  (Date)comp.getAtrValue("Commitment_Start_Date");
					// A commitment whose end date is not after its start date is left unchanged.
					int commitPeriod =  ApDatetime.compare(
							endDate, startDate);
					if(commitPeriod == 1){												
						endDate = ActivityServicesImpl.increaseDateByNDays(
								endDate, currentGap);
						comp.setAtrValue("Commitment_End_Date",
								endDate);
					}
				}				
			}			
		} 
	}
	/**
	 * Returns errorCN for the first assigned product at the address, other than mainItem, for
	 * which checkForPendingOAonProduct returns false. Entries that are not ApItem are skipped. It
	 * succeeds when every other product passes or when there are none.
	 */
	public ErrorCode validateMoveAllProducts(String addressId,
			String customerId, ApItem mainItem) {
		List productList = ApControllerImpl.getAssignProductsByAddress(
				addressId, customerId, null);
		for (Object temp : productList) {
			if (!(temp instanceof ApItem)) {
				continue;
			}
			if (((ApItem) temp).getAPId().equals(mainItem.getAPId())) {
				continue;
			}
			ApItem apItem = (ApItem) temp;
			if (!MoveAddressValidationService.getInstance()
					.checkForPendingOAonProduct(apItem, null, false)) {
				return ErrorCode.errorCN;
			}
		}

		return ErrorCode.successCN;
	}	
	
/**
 * Reschedules the cease part to the disconnection due date, then the provide part to the
 * connection due date. Each date is converted to end of day in its item's time zone, or the JVM
 * default when the item has none. A cease failure returns before the provide part is touched.
 */
public ErrorCode rescheduling(){
		
		OmOrderAction ceasePartOfMoveOA= getMoverAttributes().getCeasePartOfMoveOA();
		OmOrderAction providePartOfMoveOA= getMoverAttributes().getProvidePartOfMoveOA();
		ErrorCode status =  ErrorCode.successCN;
		
		
		

		ApTechImpl apItem = (ApTechImpl) ceasePartOfMoveOA.getAPITEM_RELVal();
		String timeZone = TimeZone.getDefault().getID();
		if( apItem != null && apItem.getTimeZoneIdVal() != null && !"".equals(apItem.getTimeZoneIdVal()))
		{
			timeZone = apItem.getTimeZoneIdVal();
		}

		TimeZone tz = TimeZone.getTimeZone(timeZone);
		
		// rescheduleOA converts the given date to end of day again, in the same item's zone.
		status = rescheduleOA(ceasePartOfMoveOA,DateTimeImpl.toEndOfDayWithTimeZone(
				getOrderAttributesData().getDisconnectionDueDate(), tz));
		
		if(status != ErrorCode.successCN) {
			return status;
		}

		apItem = (ApTechImpl) providePartOfMoveOA.getAPITEM_RELVal();
		 
		timeZone = TimeZone.getDefault().getID();
		if( apItem != null && apItem.getTimeZoneIdVal() != null && !"".equals(apItem.getTimeZoneIdVal()))
		{
			timeZone = apItem.getTimeZoneIdVal();
		}

		tz = TimeZone.getTimeZone(timeZone);
		
		status = rescheduleOA(providePartOfMoveOA,DateTimeImpl.toEndOfDayWithTimeZone(
				getOrderAttributesData().getConnectionDueDate(), tz));
		
		if(status != ErrorCode.successCN) {
			return status;
		}
		
		return status;
	}
	
	/**
	 * Schedules the order action at end of day of dueDate in the item's time zone, using the
	 * default zone when the item or its zone id is missing or empty. It then reapplies the due
	 * date the order action now holds through InitOrderActionAttrsService. A scheduling failure
	 * returns before that second step.
	 */
	public ErrorCode rescheduleOA(OmOrderAction oa, Date dueDate) {
		
		ApTechImpl apItem = (ApTechImpl) oa.getAPITEM_RELVal();
		String timeZone = TimeZone.getDefault().getID();
		if( apItem != null && apItem.getTimeZoneIdVal() != null && !"".equals(apItem.getTimeZoneIdVal()))
		{
			timeZone = apItem.getTimeZoneIdVal();
		}

		TimeZone tz = TimeZone.getTimeZone(timeZone);
		
		ErrorCode status = ApManager.scheduleOrderAction(oa,DateTimeImpl.toEndOfDayWithTimeZone(dueDate, tz),null);
		if(status != ErrorCode.successCN){
			return status;
		}
		InitOrderActionAttrsService initOrderActionAttrsService = InitOrderActionAttrsService.getInstance();
		initOrderActionAttrsService.rescheduleOA(oa,oa.getdueDate());		
		return status;
}
			
	/**
	 * Copies order attributes data onto an order action: sales channel, references, reason (CREQ
	 * when none is given), application date, free text and retroactive billing dates. Then, for a
	 * cease with a disconnect date or a provide with a connect date, it sets the service dates and
	 * either reschedules or only sets the end-of-day due date.
	 */
	public ErrorCode updateOrderActionAtt(OmOrderAction orderAction,
			ActionTypeTP.ActionType actionType, boolean doReschedule) {
		ErrorCode status = ErrorCode.successCN;
		orderAction.setSalesChannelVal(getOrderAttributesData().getSalesChanel());
		orderAction.setExtReferenceNumVal(getOrderAttributesData().getExternalOrderActionId());
		orderAction.setCustOrderReferenceVal(getOrderAttributesData().getCustomerOrderActionId());
		if(null != getOrderAttributesData().getReasonID()){	
			orderAction.setReasonIdVal(getOrderAttributesData().getReasonID());
		}
		else	{
			orderAction.setReasonIdVal("CREQ");
		}
		orderAction.setapplicationDate(getOrderAttributesData().getApplicationDate());
		orderAction.setreasonFreeText(getOrderAttributesData().getReasonText());
	
		// Retroactive billing start and end dates go onto the order action's provisioning info.
		if(getOrderAttributesData().getRetroactiveData() != null) {
			OmProvisioningInfo provisioningInfo = orderAction.getPROVISIONING_INFO();
			provisioningInfo.setBillingStartDateVal(getOrderAttributesData().getRetroactiveData().getBillingStartDate());
			provisioningInfo.setBillingEndDateVal(getOrderAttributesData().getRetroactiveData().getBillingEndDate());
		}
					
		// A cease without a disconnect date, or a provide without a connect date, gets no date or
		// due-date changes.
		if(OaNameGroup.getInstance().isCeaseOA(actionType) && getOrderAttributesData().getDisconnectedDate()!=null){
			if(getOrderAttributesData().getRetroactiveData() != null) {
				// When retroactive, the date becomes the item's provisioning date instead of the
				// required dates.
				orderAction.getAPITEM_RELVal().setProvisioningDateVal(getOrderAttributesData().getDisconnectedDate());
			} else {
				orderAction.setceaseServiceRequiredDateVal(getOrderAttributesData().getDisconnectedDate());
				orderAction.setServiceRequiredDateVal(getOrderAttributesData().getDisconnectedDate());
			}
			// doReschedule true goes through scheduling; false only writes the due date.
			if(doReschedule){
				status = rescheduleOA(orderAction,getOrderAttributesData().getDisconnectionDueDate());
				
				if(status != ErrorCode.successCN) {
					return status;
				}	
			} else {
				ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
				String timeZone = null;
				if( apItem != null && apItem.getTimeZoneIdVal() != null && !"".equals(apItem.getTimeZoneIdVal()))
				{
					timeZone = apItem.getTimeZoneIdVal();
				}

				// Uses the same zone choice as rescheduleOA, through a null check instead of the
				// default zone id.
				TimeZone tz = timeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
				orderAction.setDueDateVal( DateTimeImpl.toEndOfDayWithTimeZone(
						getOrderAttributesData().getDisconnectionDueDate(),tz));
			}
		}
		else if(OaNameGroup.getInstance().isProvideOA(actionType) && getOrderAttributesData().getConnectedDate()!=null){
			if(getOrderAttributesData().getRetroactiveData() != null) {
				orderAction.getAPITEM_RELVal().setProvisioningDateVal(getOrderAttributesData().getConnectedDate());
			} else {
				// A provide sets only the service required date, with no cease required date.
				orderAction.setServiceRequiredDateVal(getOrderAttributesData().getConnectedDate());
			}
			
			if(doReschedule) {
				status = rescheduleOA(orderAction,getOrderAttributesData().getConnectionDueDate());
				if(status != ErrorCode.successCN) {
					return status;
				}
			} else {
				ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
				String timeZone = null;
				if( apItem != null && apItem.getTimeZoneIdVal() != null && !"".equals(apItem.getTimeZoneIdVal()))
				{
					timeZone = apItem.getTimeZoneIdVal();
				}

				TimeZone tz = timeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
				orderAction.setDueDateVal( DateTimeImpl.toEndOfDayWithTimeZone(
						getOrderAttributesData().getConnectionDueDate(),tz));
			}
			
		}
		return status;
	}
	
	/**
	 * Checks if there is a gap between 2 dates by comparing each date's days
	 * only (i.e. improving the 23:59 (Disconnection) < 00:00 (connection) comparison).
	 * In case there's a gap, returns true, otherwise (no gap or negative) returns false.
	 * @param connectionDate
	 * @param disconnectionDate
	 * @return
	 */
	protected boolean isThereGap(Date connectionDate, Date disconnectionDate)
	{
		// Both dates are cut to midnight in the default Calendar zone, so only the calendar day
		// counts. Example: disconnect on 10 May at 23:59 and connect on 11 May at 00:00 give true,
		// while two times on 10 May give false.
		Calendar disconnectionCalendar = Calendar.getInstance();
		disconnectionCalendar.setTime((Date)disconnectionDate.clone());
		disconnectionCalendar.set(Calendar.HOUR_OF_DAY, 0);
		disconnectionCalendar.set(Calendar.MINUTE, 0);
		disconnectionCalendar.set(Calendar.SECOND, 0);
		disconnectionCalendar.set(Calendar.MILLISECOND, 0);

		Calendar connectionCalendar = Calendar.getInstance();
		connectionCalendar.setTime((Date)connectionDate.clone());
		connectionCalendar.set(Calendar.HOUR_OF_DAY, 0);
		connectionCalendar.set(Calendar.MINUTE, 0);
		connectionCalendar.set(Calendar.SECOND, 0);
		connectionCalendar.set(Calendar.MILLISECOND, 0);
		
		return connectionCalendar.getTime().after(disconnectionCalendar.getTime());

	}
}
