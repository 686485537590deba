package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.apcore.OaNameGroupPHD;

import com.mellano.cih.common.datatypes.ValidValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/*
 * Contains all order actions along with the distinct work orders to be created for them.
 * Also contains utility function to get details.
 *
 */
public class WorkOrdersInfo {
	
	protected  NegotiateDueDate activity;
	protected OmOrderImpl order;
	protected List<OmOrderActionImpl> orderActions;
	protected List<WorkOrderDetails> workOrdersScheduled;
	protected List<WorkOrderDetails> workOrdersUnscheduled;
	protected List<ValidValue> groupList;
	protected NDDCommonVariables comm;
	protected OmOrderActionImpl activityOrderAction;
	
	//to track if a work order object with corresponding address AccountInternalId has already been created.
	protected HashMap<String, ArrayList<WorkOrderDetails>> addressWoMap = new HashMap<String, ArrayList<WorkOrderDetails>>();
	
	private static final Log _log = LogManagerFactory.get().find(WorkOrdersInfo.class);

	public NDDCommonVariables getComm() {
		return comm;
	}

	public void setComm(NDDCommonVariables comm) {
		this.comm = comm;
	}

	public NegotiateDueDate getActivity() {
		return activity;
	}

	public void setActivity(NegotiateDueDate activity) {
		this.activity = activity;
	}

	public OmOrderImpl getOrder() {
		return order;
	}

	public void setOrder(OmOrderImpl order) {
		this.order = order;
	}

	public List<OmOrderActionImpl> getOrderActions() {
		return orderActions;
	}

	public void setOrderActions(List<OmOrderActionImpl> orderActions) {
		this.orderActions = orderActions;
	}

	public List<WorkOrderDetails> getWorkOrdersScheduled() {
		return workOrdersScheduled;
	}

	public void setWorkOrdersScheduled(List<WorkOrderDetails> workOrders) {
		this.workOrdersScheduled = workOrders;
	}

	public List<ValidValue> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<ValidValue> groupList) {
		this.groupList = groupList;
	}

	public List<WorkOrderDetails> getWorkOrdersUnscheduled() {
		return workOrdersUnscheduled;
	}

	public void setWorkOrdersUnscheduled(
			List<WorkOrderDetails> workOrdersUnscheduled) {
		this.workOrdersUnscheduled = workOrdersUnscheduled;
	}

	public OmOrderActionImpl getActivityOrderAction() {
		return activityOrderAction;
	}

	public void setActivityOrderAction(OmOrderActionImpl orderAction) {
		this.activityOrderAction = orderAction;
	}

	/*
	 * Adds order action to list
	 */
	public void addOrderAction(OmOrderActionImpl oa){
		if(!orderActions.contains(oa))
			orderActions.add(oa);
	}
	
	/**
	 * Unscheduled work orders are never indexed by address, so they can't be reused for a later
	 * order action at the same address. Duplicates are detected with contains(), so this depends
	 * on WorkOrderDetails equality.
	 */
	public void addWorkOrder(WorkOrderDetails wo){

		if(!wo.getSchedulingRequired()) {	//unscheduled WorkOrders
			if(workOrdersUnscheduled.contains(wo))
				return;
			workOrdersUnscheduled.add(wo);
			
		} else {	//scheduled WorkOrders
			if(workOrdersScheduled.contains(wo))
				return;
			workOrdersScheduled.add(wo);
			
			// Only a scheduled work order added for the first time reaches this point, so each
			// address list holds a given work order at most once. A null address leaves the work
			// order out of the map.
			String addressId = wo.getInstallationAddressId();
			if(addressId != null) {
				ArrayList<WorkOrderDetails> woSameAddress = addressWoMap.get(addressId);
				//0. initiate list if not created
				if(woSameAddress == null) {
					woSameAddress = new ArrayList<WorkOrderDetails>();
				}
				//1. add current wo to list
				woSameAddress.add(wo);
				//2. update the list in Map
				addressWoMap.put(addressId, woSameAddress);
			}
		}
	}
	
	/*
	 * Returns WorkOrderDetails for a given address AccountInternalId among the
	 * scheduled work orders added so far.
	 * Prefers a work order with status NW, otherwise returns the last one found.
	 * Returns null if no WO found for same AccountInternalId 
	 */
	public WorkOrderDetails getWoWithSameAddress(String addressId){
		if (addressId == null) {
			return null;
		}
		
		ArrayList<WorkOrderDetails> woSameAddress = addressWoMap.get(addressId);
		if(woSameAddress == null || woSameAddress.isEmpty()){
			return null;
		}
		
		WorkOrderDetails woReturn =  null;
		// Takes the first work order with status NW; without one, the last in insertion order is
		// returned.
		for(WorkOrderDetails wo : woSameAddress) {
			if(WorkOrderStatusTp.NW.getCode().equals(wo.getStatus())) {
				woReturn = wo;
				break;
			}
			woReturn = wo;
		}
		return woReturn;
	}
	/*
	 * Initializes WorkOrdersInfo object.
	 * For this, it does following -
	 * 1. instantiate common object
	 * 2. set default values 
	 * 3. Add order actions and corresp. workorder (if exists)
	 * If a workorder exists with status different from CA
	 * 		add it to list
	 * 4. else create new workorder for this order action.
	 */
	public ErrorCode init(){
		
		try{ 
			comm = NDDCommonVariables.createTemporary();
			//Set the channel of given orderaction
			comm.setChannel(getOrder().getSalesChannelVal());
			comm.setIsSales(true);
			comm.setSpecialCsrInd(false);
            
            comm.calculateMDUInd(getOrder().getCustomerIdVal());
			
			//set Customer Key
			comm.setCustomerId(getOrder().getCustomerIdVal());
			
			comm.addOrderActions(orderActions);
			
            HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();
            List roleIdList = null ;
            if (user != null ) {
            	roleIdList = user.getmUserRolesVal();
            }
            // With no session user, a null role list is passed on, and the outcome is decided by
            // RoleOperations.
            if (RoleOperations.isOperationAllowed(roleIdList,
                    "NDDTimeSlot"))
                comm.setMarkUnavailableTimeSlotInd(true);
            if(RoleOperations.isOperationAllowed(roleIdList,"NDDConflictApp"))
                comm.setAllowSameAppointmentDate(true);
            
            //check for collection category
            ActionTypeTP.ActionType actionType = this.getOrderActions().get(0).getOrderTypeNameVal();
            if (OaNameGroupPHD.getInst().isCollectionOA(actionType))
				comm.setCategory("Collection");
			
            groupList = new ArrayList<ValidValue>();
			for (Iterator orderActionIterator = orderActions.iterator(); orderActionIterator.hasNext();){
				// Get one, fill and place it into the list
				OmOrderAction oa = (OmOrderAction)orderActionIterator.next();
				OmOrderActionImpl oaImpl = (OmOrderActionImpl)oa; 
				
				//Activate Amended Subordinate products scheduling for Amend case
				if(comm.getIsAmend() == false) {
					if(oaImpl.isAmend() == BooleanValTP.TRUE) {
						comm.setIsAmend(true);
					}
				}
				
				// if work order exists, then use it to create WorkOrderDetails object
				WorkOrderDetails wo = oaImpl.getWorkOrder();
				
				//find parent OA's WorkOrder, with some tweaks in new work order
				if(wo == null && comm.getIsAmend()) {
					String parentOaId = oaImpl.getparentOrderUnitId();
					OmOrderActionImpl oaParent = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(parentOaId);
					if(oaParent != null) {
						wo = oaParent.getWorkOrder();
						
						if(wo != null) {
							//add a new PO for Upgrade/Amend OA
							wo.addProductDetails(oaImpl);
							wo.calculateAndSetEarliestSchedulableDate(oaImpl);
							wo.setStartDate(wo.getEarliestSchedulableDate());
							
							//set InstallationAddressId for Upgrade so that same will be used if new WO created
							wo.setInstallationAddressId(oaImpl.getAPITEM_RELVal().getInstallationAddressIdVal());
							wo.setSamKey(((ApTechImpl)oaImpl.getAPITEM_REL()).getmSamKey());
							wo.setInstallationAddressTZ(((ApTechImpl)oaImpl.getAPITEM_REL()).getTimeZoneIdVal());
						}
					}
				}
				
				//1. Workorder exists and status is not CA
				if(wo != null ){
					// A cancelled work order is not reused. The flow falls through and builds or
					// reuses another one for this order action.
					if(!(WorkOrderStatusTp.CA.getCode().equals(wo.getStatus()))){
						addWorkOrder(wo);
						continue;
					}
				}
				
				//2. Workorder is absent then, create a new workorder here and add in list
				
				//check if a workOrder for same address already exists
				String oaAddressId = oaImpl.getAPITEM_RELVal().getInstallationAddressIdVal();
				// Reusing this work order merges the order action's products into it. addWorkOrder
				// then returns early because the work order is already in the scheduled list, so
				// no second entry is made.
				WorkOrderDetails existingWOSameAddress = getWoWithSameAddress(oaAddressId);
				
				if(existingWOSameAddress == null) {
					//No such WorkOrder found, then create a new one
					DataManagerFactory.get();
					existingWOSameAddress = WorkOrderDetails.createTemporary();
				}
				if ( existingWOSameAddress == null ){
					_log.info("WorkOrder creation failed");
					return ErrorCode.errorCN;
				}
				// These setters run for both new and reused work orders. A reused one is reset to
				// NW and takes this order's id, address and start date from the latest order
				// action.
				existingWOSameAddress.setStatus(WorkOrderStatusTp.NW.getCode());
				existingWOSameAddress.setOrderId(getOrder().getorderUnitId());
				existingWOSameAddress.addProductDetails(oaImpl);
				existingWOSameAddress.calculateAndSetEarliestSchedulableDate(oaImpl);
				existingWOSameAddress.setStartDate(existingWOSameAddress.getEarliestSchedulableDate());
				existingWOSameAddress.setInstallationAddressId(oaAddressId);
				existingWOSameAddress.setSamKey(((ApTechImpl)oaImpl.getAPITEM_REL()).getmSamKey());
				existingWOSameAddress.setInstallationAddressTZ(((ApTechImpl)oaImpl.getAPITEM_REL()).getTimeZoneIdVal());
				existingWOSameAddress.setContactNumber(existingWOSameAddress.getDefaultContactNumber());
				addWorkOrder(existingWOSameAddress);
			}
		}
		catch(Exception e){
			// Any failure, including casts or a missing related item, is reported on the session
			// message stack instead of being thrown.
			IlMessage msg = new IlMessage( 3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}
	
	/*
	 * Set Group information with various workorders.
	 * Mainly set groPing information in WO PO and set group information in this object
	 */
	public void setGroupingInfo(){
		//init
		ArrayList<ValidValue> groupList = new ArrayList<ValidValue>();
		int groupCount = 1;
		ArrayList<WorkOrderDetails> woWithGrouping  = new ArrayList<WorkOrderDetails>();
		
		//set grouping in workorders
		Iterator<WorkOrderDetails> it = workOrdersScheduled.iterator();
		while(it.hasNext()) {
			
			//Set workOrder Object
			WorkOrderDetails wo = it.next();
			if(wo.getSchedulingRequired()) {
				//assign the work order to next Group
				ValidValue groupName = GroupNumberTp.getNextGroup(groupCount);
				wo.setGroupNumber( groupName.getCode() );
				
				//assign Same to product detail object
				Iterator<ProductAppointmentDetails> itr = wo.getProductDetails().iterator();
				while(itr.hasNext()){
					ProductAppointmentDetails po = itr.next();
					po.setGroupNumber(groupName.getCode());
				}
				groupList.add( groupName );
				//increase order for Next group name
				groupCount++;
			}
			woWithGrouping.add(wo);
		}
		
		//add Private Recursive Group for services which Does not require Scheduling
		groupList.add( GroupNumberTp.getNextGroup(-1) );
		
		//replacing new grouping information in WorkOrdersInfo Object
		this.setGroupList(groupList);
		this.setWorkOrdersScheduled(woWithGrouping); 
	}
	
	/*
	 * Set Group information with various workorders.
	 * Mainly set groPing information in WO PO, returns the work orders through outH
	 * and the group list as result
	 */
	public static ArrayList<ValidValue> setGroupingInfo(List<WorkOrderDetails> workOrdersInput,ListHolder outH){
		//init
		ArrayList<ValidValue> groupList = new ArrayList<ValidValue>();
		// With no holder the work orders are left untouched and an empty list is returned, without
		// even the -1 group.
		if(outH == null)
			return groupList;
		
		int groupCount = 1; 
		ArrayList<WorkOrderDetails> woWithGrouping  = new ArrayList<WorkOrderDetails>();
		
		//set grouping in workorders
		Iterator<WorkOrderDetails> it = workOrdersInput.iterator();
		while(it.hasNext()) {
			
			//Set workOrder Object
			WorkOrderDetails wo = it.next();
			if(wo.getSchedulingRequired()) {
				//assign the work order to next Group
				ValidValue groupName = GroupNumberTp.getNextGroup(groupCount);
				wo.setGroupNumber( groupName.getCode() );
				
				//assign Same to product detail object
				Iterator<ProductAppointmentDetails> itr = wo.getProductDetails().iterator();
				while(itr.hasNext()){
					ProductAppointmentDetails po = itr.next();
					po.setGroupNumber(groupName.getCode());
				}
				groupList.add( groupName );
				//increase order for Next group name
				groupCount++;
			}
			woWithGrouping.add(wo);
		}
		
		//add Private Recursive Group for services which Does not require Scheduling
		groupList.add( GroupNumberTp.getNextGroup(-1) );
		
		//output
		outH.value = woWithGrouping;
		
		return groupList;
	}
	
	/**
	 * Requires the activity order action to be set. The bill date is computed once, at end of day,
	 * for all work orders.
	 */
	public void setStartDateInCaseOfDowngrade() {
		
		Date billDate = getBillDate();
		
		Iterator<WorkOrderDetails> woIterator = getWorkOrdersScheduled().iterator();
		while(woIterator.hasNext()) {
			
			WorkOrderDetails wo = woIterator.next();
			Iterator<OmOrderActionImpl> oaIterator = wo.getRelatedOrderActions().iterator();
			while(oaIterator.hasNext()) {
				
				OmOrderActionImpl orderAction = oaIterator.next();
				// Only downgrades can move a work order's start date. It is pushed forward to the
				// bill date and never moved back, and the first match ends the check.
				if(!orderAction.isOrderActionDowngrade()) {
					continue;
				}
				Date stertDate = wo.getStartDate();
				if(stertDate.before(billDate)) {
					wo.setStartDate(billDate);
					break;
				}
			}
			// This runs for every work order, downgrade or not.
			wo.setEarliestSchedulableDate(DateTime.getDate());
		}
		woIterator = getWorkOrdersUnscheduled().iterator();
		while(woIterator.hasNext()) {
			
			WorkOrderDetails wo = woIterator.next();
			Iterator<OmOrderActionImpl> oaIterator = wo.getRelatedOrderActions().iterator();
			while(oaIterator.hasNext()) {
				
				OmOrderActionImpl orderAction = oaIterator.next();
				if(!orderAction.isOrderActionDowngrade()) {
					continue;
				}
				Date stertDate = wo.getStartDate();
				if(stertDate.before(billDate)) {
					wo.setStartDate(billDate);
					break;
				}
			}
			wo.setEarliestSchedulableDate(DateTime.getDate());
		}
	}
	
	/**
	 * Every scheduled work order is checked, with no early exit. Only informationalCN reaches the
	 * caller; any other code is reported as success.
	 */
	public ErrorCode handleDowngradeUpgradeCombination() {
		
		ErrorCode errCode = ErrorCode.successCN; 
		Iterator<WorkOrderDetails> iterator = getWorkOrdersScheduled().iterator();
		while(iterator.hasNext()) {
			WorkOrderDetails wo = iterator.next();
			ErrorCode errorCode = wo.checkForUpgradeDowngradeCombination();
			if(errorCode == ErrorCode.informationalCN) {
				errCode = errorCode;
			}
		}
		return errCode;
	}
	
	public void setDueDateOnOrderActionList(OmOrderActionImpl upgradeOA, Date date) {
		
		ApTechImpl product = (ApTechImpl)upgradeOA.getAPITEM_RELVal();
		
		TimeZone customerZone = null;
		if(product != null) {
			// An unrecognised zone id gives GMT.
			customerZone = TimeZone.getTimeZone(product.getTimeZoneIdVal());
		}
		else {
			customerZone = TimeZone.getDefault();
		}
		// The due date is the end of that day in the customer's zone, or in the JVM default zone
		// when there is no related item.
		Date newDate = DateTimeImpl.toEndOfDayWithTimeZone(date, customerZone);
		
		upgradeOA.setDueDateVal(newDate);
	}
	
	public List getNonTechOrderActions(boolean checkForTypeOfOrderAction, boolean downgradeOrderAction) {
		
		_log.info("WorkOrdersInfo: getNonTechOrderActions");
		
		ListSetHolder activeOas = new ListSetHolder();
		getOrder().getAllChildren(activeOas, true);
		
		// Null means the children could not be read, while an empty list means none qualified.
		if (activeOas.value == null){
			return null;
		}
		List<OmOrderActionImpl> nonTechOAList = new ArrayList<OmOrderActionImpl>();
		
		Iterator itr = activeOas.value.iterator();
		while(itr.hasNext()) {
			OmOrderActionImpl oaImpl = (OmOrderActionImpl)itr.next();
			if(!isNonTechOrderAction(oaImpl)) {
				continue;
			}
			
			boolean isOADowngrade = oaImpl.isOrderActionDowngrade();
			// With the type check on, an order action is kept only when its downgrade flag equals
			// downgradeOrderAction.
			if((checkForTypeOfOrderAction) && !((downgradeOrderAction == true) && isOADowngrade) && !((downgradeOrderAction == false) && !isOADowngrade)) {
				continue;
			}
			
			nonTechOAList.add(oaImpl);
		}
		return nonTechOAList;
	}
	
	public boolean isNonTechOrderAction(OmOrderActionImpl oaImpl ) {
		ApItem product = oaImpl.getAPITEM_RELVal();
		// Non-tech means the item needs neither its own work order nor an appointment for any of
		// its subcomponents.
		return !NegotiateDueDate.isEligibleForWorkOrder(product)
				&& !NegotiateDueDate.isAppointmentRequiredForSubComponents(product);
	}
	
	public Date getBillDate()  {
		
		Date billStartDate = getActivityOrderAction().getm_BillCycleEndDate();
		//bill end date should also be included in scheduling period
		//hence push this date to EOD, to allow scheduling in that date
		return pushDateToEOD(billStartDate);
	}
	
	/*
	 * pushes given date to EOD i.e. 23:59:59
	 */
	public Date pushDateToEOD(Date dateToPush) {
		// This uses the JVM default zone, and milliseconds are kept: 10:15:30.250 becomes
		// 23:59:59.250 the same day. A null date throws.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(dateToPush.getTime());
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		return c.getTime();
	}
	
	
	
	/**
	 * @param oas
	 * @return comma separated string list
	 */
	public static String getProductsForDisplay(List<OmOrderActionImpl> oas){
		StringBuffer productList = new StringBuffer();
		// Names are joined with a bare comma, for example "A,B".
		if(oas == null || oas.isEmpty())
			return "";
		
		Iterator<OmOrderActionImpl> itr = oas.iterator();
		while(itr.hasNext()) {
			OmOrderActionImpl oa = itr.next();
			if(productList.length()>0)
				productList.append(",");
			productList.append(oa.getAPITEM_REL().getItemName());
		}
		return productList.toString();
	}
	
	//for logging
	@Override
	public String toString(){
		
		StringBuilder ret = new StringBuilder();
	   ret.append("\n<orderActions>\n\t");
       ret.append(orderActions);
       ret.append("\n</orderActions>\n");
       
       ret.append("<workOrdersScheduled>\n\t");
       ret.append(workOrdersScheduled);
       ret.append("\n</workOrdersScheduled>\n");
       
       ret.append("<workOrdersUnscheduled>\n\t");
       ret.append(workOrdersUnscheduled);
       ret.append("\n</workOrdersUnscheduled>\n");
       
       ret.append("<groupList>");
       // Requires groupList and comm to be set, which means init and grouping have both run.
       for( ValidValue vv: groupList)
    	   ret.append(vv.getCode() + ",");
       ret.append("</groupList>\n");
       ret.append("<isSpecialCSR: " + comm.getSpecialCsrInd() + "/>");
       ret.append("\n<isAmend: " + comm.getIsAmend() + "/>");
       ret.append("\n<channel: " + comm.getChannel() + "/>");
       ret.append("\n<order: " + order + "/>");
       
       
       ret.append("");
       return ret.toString();
	}
}
