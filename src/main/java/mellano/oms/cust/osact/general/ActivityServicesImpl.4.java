package mellano.oms.cust.osact.general;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.ahi.Base;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.billingconnectorImpl.CMAPIInvokerService;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.PolicyIndTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.NegotiateMoveAttributesImpl;
import mellano.oms.cust.osact.foundation.UpdateOrderActionAttributesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.osact.general.ActivityServicesPHD;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers and instance methods for checking order actions, equipment,
 * catalog items, cease dates and intercept messages.
 */
public abstract class ActivityServicesImpl extends ActivityServicesPHD {
	
	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);

	/**
	 * Tax information is requested for anonymously created orders, or unless
	 * the config item GetTaxInformationInd is set to "false".
	 * @param orderAction
	 * @return
	 */
	
	static  public boolean getTaxInd(OmOrderAction orderAction)
	{			
		 // A null order action gives false. A missing config value counts as not "false", so tax
		 // information is requested unless the value is exactly "false".
		 if (null!=orderAction && (orderAction.getorder().getisCreatedAnonymous() 
 								   || !"false".equals(ConfigItemServices.getConfigValueByName("GetTaxInformationInd"))))
		 {
			return true;
		 }
		 else 
		 {
			return false;
		 }
		
	}
	
	/**
	 * this method obtain the total past due amount of an order for Credit Limit
	 * Usually the total past due amount obtains for Credit Limit check at first check point,
	 * And obtain the same amount in CM, in this way we reduce number of executions of PHD
	 * @param order
	 * @return the total past due amount
	 */
	public static double retrieveCustomerTotalPastDueAmount(OmOrder order) {
		double pastDueAmount = 0;
		
		if (order instanceof OmOrderImpl) {
			
			double dueAmount = ((OmOrderImpl)order).getTotalPastDueAmount();
			
			// if retrieveCustomerTotalPastDueAmount value is true than we obtain the total past due amount
			if (((OmOrderImpl)order).isRetrieveCustomerTotalPastDueAmount()) {
				IlEntityHolder o_object = new IlEntityHolder();
				
				ErrorCode errorCode = Factory.findOrCreateEntity(MlCustomer.class, order.getCustomerIdVal(), o_object);
				
				if (ErrorCode.successCN != errorCode) {
					LOG.error("Error while calling findOrCreateEntity() in ActivityServicesImpl.retrieveCustomerTotalPastDueAmount()!");
					IlMessage msg = new IlMessage(602, ActivityServicesImpl.class);
					IlSession.getSession().getMessageStack().push(msg);
					// On lookup failure, message 602 is pushed, 0 is returned and the flag stays
					// set, so the next call tries again.
					return pastDueAmount;
				}
				
				MlCustomerPHDImpl cust = (MlCustomerPHDImpl)o_object.getValue();
				
				pastDueAmount = cust.getTotalPastDueAmount();
				
				((OmOrderImpl)order).setRetrieveCustomerTotalPastDueAmount(false);
			} else {
				if (!Double.isNaN(dueAmount)) { // otherwise reuse the amount already held by the order, unless it is NaN
					pastDueAmount = dueAmount;
				}
			}
		}
		return pastDueAmount;
	}
	
	public static boolean isFutureActivity(Date startDate, Date requestDate) throws ParseException {
		LOG.debug("===> Enter ActivityServicesImpl --> isFutureActivity()");
		
		boolean isFutureDate = false;
		if (startDate != null && requestDate != null) {
			// Formatting and re-parsing as dd/MM/yyyy drops the time of day in the default time
			// zone, so only calendar days are compared.
			DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			String firstDate = sdf.format(startDate);

			String secondDate = sdf.format(requestDate);

			Date strDate = null;
			strDate = sdf.parse(firstDate);
			Date reqDate = null;
			reqDate = sdf.parse(secondDate);
			long diffInDays = DateTime.getDayDiff(strDate, reqDate);
				
			// Only a day difference greater than one counts. A difference of exactly one day
			// returns false, and a null date on either side also returns false.
			if (diffInDays > 1 ){
				isFutureDate = true;
			}

		}
		return isFutureDate;
	}
	
	public static Date increaseDateByNDays(Date date, int num) {        
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries across month and year ends; for example, 30 Jan plus 3 gives 2 Feb.
        // A negative num moves back. A null date throws NullPointerException.
        cal.add(Calendar.DAY_OF_MONTH, num);
        date = cal.getTime();
        return date;
    }         

		
	public static boolean isAllAPParticipatingInOrder( List<OmOrderAction> orderActions ) {
		return getInst()._isAllAPParticipatingInOrder(orderActions);	
	}
	
	public static boolean isAllAPParticipatingInOrder( OmOrderAction orderAction ) {
		List<OmOrderAction> orderActions = orderAction.getorder().getOMORDER_ACTION_CHILDs();
		return getInst()._isAllAPParticipatingInOrder(orderActions);	
	}
	
	/**
	 * Protected and reached through getInst() so the instance behaviour can be overridden. The
	 * first order action fixes the customer, so an empty list throws. Only the counts are
	 * compared, not which products match, and a SQL failure returns false.
	 */
	protected boolean _isAllAPParticipatingInOrder( List<OmOrderAction> orderActions ) {
   	 String customerId = orderActions.get(0).getorder().getCustomerIdVal();
   	 try{
   		 List<String> apIDs = JdbcBridgePHD.getAPIDs(customerId, null);
   		 //Check that all services are under the order cover
   		 if (apIDs.size() != orderActions.size()){
   			 return false;
   		 }
		} catch(SQLException e){
			if (LOG.canLogError()){
				LOG.error("ActivityServicesImpl::isAllAPParticipatingInOrder::JdbcBridgePHD.getAPIDs" + e.getMessage(), e);
			}
			return false;
		}
   	 
   	 return true;
}

	/**
	 * Start a CM Flow by invoking it during ordering 
	 * @param oa
	 * @param isEstimatedBill
	 * @return
	 */
	
	public static ErrorCode invokeCMAPI(List<OmOrderAction> oa, boolean isEstimatedBill){
		CMAPIInvokerService cmApiInvokerService = new CMAPIInvokerService();
		cmApiInvokerService.setEstimatedBill(isEstimatedBill);
		// Customer, order and root relation are all taken from the first order action only, so the
		// list must not be empty.
		OmOrderAction tempOA = (OmOrderAction)oa.get(0);
		ApItem mainItem_temp = tempOA.getAPITEM_RELVal();
		
		cmApiInvokerService.setCustomer(MlCustomer.GetCustomerByCustomerId(mainItem_temp.getCustomerIdVal()));
		cmApiInvokerService.setOrder((OmOrderImpl)tempOA.getorder());
		cmApiInvokerService.setProduct2OfferRelation(mainItem_temp.getRootRelationVal());
		cmApiInvokerService.setActivity(IlSession.getSession().getActivityVal());
		ErrorCode	status = cmApiInvokerService.init();
		// On failure, message 596 is pushed and the original status is returned to the caller.
		if (status != ErrorCode.successCN) {
			IlMessage msg = new IlMessage(596);
			IlSession.getSession().getMessageStack().push(msg);
			return status;
		}else{
			return ErrorCode.successCN;
		}
	}
	
	/**
	 * Start a CM Flow by invoking it during ordering for Mobile
	 * @param oa
	 * @param activityForNPC
	 * @return
	 */

	public static ErrorCode invokeCMAPI(OmOrderAction oa, ProductConfigurationActivity activityForNPC){
		CMAPIInvokerService cmApiInvokerService = new CMAPIInvokerService();
		// The mobile flow never requests an estimated bill.
		cmApiInvokerService.setEstimatedBill(false);
		
		ApItem mainItem_temp = oa.getAPITEM_RELVal();

		cmApiInvokerService.setCustomer(MlCustomer.GetCustomerByCustomerId(mainItem_temp.getCustomerIdVal()));
		cmApiInvokerService.setOrder((OmOrderImpl)oa.getorder());
		cmApiInvokerService.setProduct2OfferRelation(mainItem_temp.getRootRelationVal());
		cmApiInvokerService.setActivity(IlSession.getSession().getActivityVal());
		cmApiInvokerService.setActivityForNPC(activityForNPC);
		ErrorCode	status = cmApiInvokerService.init();
		if (status != ErrorCode.successCN) {
			IlMessage msg = new IlMessage(596);
			IlSession.getSession().getMessageStack().push(msg);
			return status;
		}else{
			return ErrorCode.successCN;
		}
	}

	@Deprecated
	public static List<ApItem> getAllActiveEquipments(ApItem mainitem){
		return EquipmentHelper.getEquipmentsByStatus(mainitem, APStatusTP.AC);

	}
	
	@Deprecated
	public static List<ApItem> getAllEquipments(ApItem mainitem){

		return EquipmentHelper.getEquipmentsByStatus(mainitem, null);

	}
	
	/**
	 * Method to get specific active EQ (CPE) from root item structure
	 * @param mainitem unaccepted item 
	 * @param eqpApId AP id of an active equipment to be returned
	 * @return 
	 */	
	public static ApItem getAActiveEquipment(ApItem mainitem, String eqpApId){
		
		// Returns the first active EQ component with an equal AP ID, or null if there is none or
		// eqpApId is null.
		List<ApItem> components = mainitem.getAllComponents(APStatusTP.AC);
		for(ApItem comp : components){
			if( RoleImplTP.EQ == comp.getRole() && comp.getAPId().equals(eqpApId)){
				return comp;
			}
		}
		return null;
	}

	/**
	 * Method to get specific active or non active EQ (CPE) from root item structure.
	 * @param mainitem unaccepted item 
	 * @param eqpApId AP id of the equipment to be returned
	 * @return 
	 */	
	public static ApItem getAEquipment(ApItem mainitem, String eqpApId){
		
		// A null status filter takes components of every status, as getAllEquipments does.
		List<ApItem> components = mainitem.getAllComponents(null);
		for(ApItem comp : components){
			if( RoleImplTP.EQ == comp.getRole() && comp.getAPId().equals(eqpApId)){
				return comp;
			}
		}
		return null;
	}

	/**
	 * This method check equipment status by its attribute Equipment_Status for status U,X,S,L
	 *	   Pre-installed(Status=U) 
	 *		Deployed (Status=X)
	 *		In-store(Status=S)
	 *	    Sold(Status=L)
	 *     @TODO need to remove hardCoded 
	 * @param item 
	 * @return true if unreturned status
	 */	
	public static boolean isUnreturnedEquipment(ApItem item){
		
		boolean isUnreturnedEquipment = false;
		// A null item, a non-EQ role or a missing Equipment_Status attribute all give false.
		if(item != null){
			String equipmentStatus = (String)item.getAttribute("Equipment_Status");
			if (RoleImplTP.EQ .equals(item.getRole())){						
					if(CPEStatusTP.U.getCode().equals(equipmentStatus)||
							CPEStatusTP.X.getCode().equals(equipmentStatus) ||
							CPEStatusTP.S.getCode().equals(equipmentStatus) ||
							CPEStatusTP.L.getCode().equals(equipmentStatus) ){
						
						isUnreturnedEquipment = true;
					}
				}
		} 
		
		return isUnreturnedEquipment;
		
	}
	
	/**
	 * 
	 * @param product
	 * @return
	 */
	public static boolean shouldAlgBeSkippedInStandalone(ApItem product){
		// The mode is compared case-sensitively with "Standalone". Equipment is never skipped.
		boolean isStandalone = Ilinitializer.getorderingWorkingMode().equals("Standalone");
		if (isStandalone && RoleImplTP.EQ != product.getRole() ){
			return true;
		}
		
		return false;
	}
	
	public static List<ApItem> getAllEquipmentsForRDOA(ApItem mainitem)
	{								
		List<ApItem> equipmentList = getAllEquipments(mainitem);
		
		List<ApItem> equipments = new ArrayList<ApItem>();
		for (ApItem apItem : equipmentList) {
			if(isEquipEligibleForReturnInRDoa(apItem)) {
				equipments.add((ApTechImpl)apItem);
			}
		}
		return equipments;
	}
	
	/**
	 * The equipment is eligible for return:
	 *               -    Status is CE. 
	 *               -		CPE Status=U,X,S, L.
	 *               -    Purchase Type. = RE 
	 * @param item
	 * 
	 */
	public static boolean isEquipEligibleForReturnInRDoa(ApItem item){
		
		boolean retVal = false;		
		APStatusTP.APStatus itemStatus = item.getItemStatusVal();
		// All three conditions must hold: item status CE, an unreturned CPE status, and
		// acquisition type RE.
		if( itemStatus == APStatusTP.CE){			
			if(isUnreturnedEquipment(item)){
				String purchaseType = (String) item.getAttribute(ApConstants.atrAcquisitionType);
				if(AcquisitionTypeTP.RE.getCode().equals(purchaseType)){
					retVal = true;
				}
			}

	    }
		
		return retVal;
		
	}
	
	/**
	 * Catalog item types CO, CC and PP
	 */	
	public static List<CatalogItemTypeTP.CatalogItemType> retrieveCatalogItemsType() {
		// A new list is built on each call, so callers may change it without affecting others.
		List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = new  TypedList(CatalogItemTypeTP.CatalogItemType.class);
		catalogItemsType.add(CatalogItemTypeTP.CO);
		catalogItemsType.add(CatalogItemTypeTP.CC);
		catalogItemsType.add(CatalogItemTypeTP.PP);

		return catalogItemsType;
	}
  
  /**
   * Association types holding only CN
   */ 
  public static List<AssociationTypeTP.AssociationType> retrieveAssociationType() {
		List<AssociationTypeTP.AssociationType> assTypes = new  TypedList(AssociationTypeTP.AssociationType.class);
		assTypes.add(AssociationTypeTP.CN);
	
		return assTypes;
	}
	
	public static String getDynPropertyByName(final PcCatalogItem catalogItem,final String dynPropName){
		List<PcDynBillProp> list = catalogItem.getdynBillProps();
		
		// Returns the value of the first property whose name matches exactly. It returns null when
		// the list is null or empty or nothing matches.
		if(list!=null && !list.isEmpty()){
			for(PcDynBillProp pcProp : list){
				if(pcProp.getpropertyName().equals(dynPropName)){
					return pcProp.getvalue();
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Function to check, whether for a given activity, for all products its ceasing date are aligned or not.
	 * Products ceasing and their related dominant products in the same order must have the same cease date.
	 *  
	 * @param act
	 * @return boolean
	 */
	public static boolean isCeaseDatesAlligned(Base act){
		OmOrderAction oa = act.getOrderAction();
		
		// Order actions that are not cease actions always count as aligned. If the activity is
		// neither of the two kinds handled below, no dates are collected and the result is also
		// true.
		if (!OaNameGroup.getInstance().isCeaseOA(oa.getOrderTypeNameVal())) {
			return true;
		}
		
		List syncAct = null;
		
		// The cast to Object stops the compiler from rejecting the instanceof when the declared
		// types are unrelated. It does not change the runtime result. The same applies to the
		// tests and downcast inside the loop below.
		if ((Object) act instanceof UpdateOrderActionAttributesImpl) {
			syncAct = act.getSynchronizedActivities();
		} 
		else if (act instanceof NegotiateMoveAttributesImpl) {
			syncAct = act.getParentSyncActivity().getSynchronizedActivities();
		} 
		
		// Only products whose final status is CE are collected, keyed by the product item.
		// UpdateOrderActionAttributes supplies its service required date and
		// NegotiateMoveAttributes supplies the disconnected date. A later activity on the same
		// product overwrites the earlier entry.
		Map<ApItem, Date> prodCeaseDates = new HashMap<ApItem, Date>();
		
		if (syncAct != null) {
			
			Iterator itr = syncAct.iterator();
	
			while (itr.hasNext()) {
				Base tmpAct = (Base)itr.next();
				
				if ((Object) tmpAct instanceof UpdateOrderActionAttributesImpl) {
					if(tmpAct.getproductRef().getFinalStatusVal() == APStatusTP.CE){
						prodCeaseDates.put(tmpAct.getproductRef() ,((UpdateOrderActionAttributesImpl)(Object)tmpAct).getm_serviceRequiredDate());
					}
				}else if (tmpAct instanceof NegotiateMoveAttributesImpl) {
					if (tmpAct.getorderActionRef().getAPITEM_RELVal().getFinalStatusVal() == APStatusTP.CE) {
						prodCeaseDates.put(tmpAct.getorderActionRef().getAPITEM_RELVal() ,((NegotiateMoveAttributesImpl)tmpAct).getOrderAttributesData().getDisconnectedDate());
					}
				} 
			}
		}
		
		//Loop on ProdCeaseDates and check if their associations are aligning.
		ApItem tmpItem;
		Date itemDate;
		for(Map.Entry<ApItem, Date> entry: prodCeaseDates.entrySet()) {
			tmpItem = entry.getKey();
			itemDate = entry.getValue();
			Date domItemDate = null;
			//Start checking association of each product 2 offer relation
			ListSet associations = tmpItem.getAssociations(false,Arrays.asList(new AssociationTypeTP.AssociationType[]{AssociationTypeTP.RE}),null,null, true,APStatusTP.AC);
			
			for(Iterator itr1 = associations.iterator();itr1.hasNext();) {
				ApAssociation assoc = (ApAssociation)itr1.next();
				//Get dominating product of association
				ApTechImpl domItem = (ApTechImpl)assoc.getDominantItem();
				//Get dominating product relation or its final version
				if((domItem.getFinalStatusVal()!= APStatusTP.CE) && ((domItem.getOrderActionVal() == null) || 
											 (!(((domItem.getOrderActionVal().getorder()).getId()).equals((tmpItem.getOrderActionVal().getorder()).getId()))))){
						// A dominant item that is not ceased and not in this order is replaced by
						// its last version. That version may be ceased or belong to this order,
						// and so pass the test below.
						domItem = (ApTechImpl) domItem.getLastVersion();
				}
				
				// Only dominant items that end ceased, or whose order action belongs to the same
				// order, are compared. Any other dominant item imposes no date.
				if((domItem.getFinalStatusVal()== APStatusTP.CE) || ((domItem.getOrderActionVal() != null) &&
						(((domItem.getOrderActionVal().getorder()).getId()).equals((tmpItem.getOrderActionVal().getorder()).getId())))){
					//get cease date from user input
					domItemDate = prodCeaseDates.get(domItem);
					
					//get cease date from service required date
					if (domItemDate == null) {
						// A dominant item with no collected date falls back to its order action's
						// service required date. A ceased dominant item is therefore expected to
						// have an order action.
						domItemDate  = domItem.getOrderActionVal().getServiceRequiredDateVal();
						
					}
					
					// If either date is null, the pair is skipped instead of failing the check.
					// The first mismatch returns false for the whole activity.
					if(itemDate != null && domItemDate != null){						
						java.sql.Date itemDateSqlDate = new java.sql.Date(itemDate.getTime());
						java.sql.Date domItemDateSqlDate = new java.sql.Date(domItemDate.getTime());
						
						if(DateTime.compareDate(itemDateSqlDate, domItemDateSqlDate)!=0 ){
						       return false;          					
						  }
					}
				}
			}
		}		
		return true;
	}
	
	
	/**
	 * Checks a reestablish order action on a TN service against an existing Intercept Message product
	 * 
	 * @param currentOA
	 * @param activityName
	 * @return ErrorCode
	 * 
	 */
	@SuppressWarnings("deprecation")
	public ErrorCode handleInterceptMessage(OmOrderAction currentOA ,DescTextTP.DescText activityName){
		try{
			ApItem currentProd = currentOA.getAPITEM_RELVal();
			// only reestablish OAs on a TN service are relevant - otherwise proceed forward
			if (!(OaNameGroupPHD.getInst().isReestablishOA(currentOA.getOrderTypeNameVal())) || !DynServiceTypeTPImpl.TN.equals(currentProd.getServiceTypeVal())){
				return ErrorCode.successCN;
			}			
			// Check if there is Intercept Message order on service
			// If there is none - proceed forward
			String customerID = currentOA.getCustomerIdVal();			
			// The current service ID is matched against the Old_TN attribute of INMS products.
			ApVersion interceptMsg = getInterceptMessageByCustomerAndTN(customerID, currentProd.getServiceIdVal());
			if (interceptMsg == null){
				return ErrorCode.successCN;				
			}
			// Compare the service required dates of both order actions
			OmOrderAction interceptMsgOA = interceptMsg.getOrderActionVal();
			Date currentOA_SRD = currentOA.getServiceRequiredDateVal();			
			Date interceptMsgOA_SRD = interceptMsgOA.getServiceRequiredDateVal();			
			String atrValInterceptNumber = (String) interceptMsg.getAttribute("Intercept_Number");			
			 // Order actions whose parent relation is not CA conflict unless the intercept message
			 // is being ceased on or before the current date. Activities other than the two named
			 // ones fall through to success.
			 if(!(OrderActionParentRelationTP.CA.equals(currentOA.getParentRelationVal()))){
				 
			 	// no conflict when the intercept message is ceased on or before the current service required date
				if (ActionTypeTP.CE.equals(interceptMsgOA.getOrderTypeNameVal()) && (DateTime.compare(currentOA_SRD, interceptMsgOA_SRD)>=0)){				
					return ErrorCode.successCN;	
				}			 	
				// Conflict on order level: error with the intercept number
				if (DescTextTPImpl.ACTIVITY_DESCRIPTION_OrderSummary.equals(activityName)){
					mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(2000302, atrValInterceptNumber);
					IlSession.getSession().getMessageStack().push(msg);
					return ErrorCode.errorCN;		
				
				}else if(DescTextTPImpl.ACTIVITY_DESCRIPTION_UpdateOrderActionAttributes.equals(activityName)){
					// Conflict on product level: ask for confirmation
					mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(2000301, atrValInterceptNumber);
					IlSession.getSession().getMessageStack().push(msg);
					return ErrorCode.confirmationCN;			
				}
			}else{
				// Change address OA: ask for confirmation when the intercept message is ceased by a non change address OA
				if (DescTextTPImpl.ACTIVITY_DESCRIPTION_OrderSummary.equals(activityName)){
					if (ActionTypeTP.CE.equals(interceptMsgOA.getOrderTypeNameVal()) && !(OrderActionParentRelationTP.CA.equals(interceptMsgOA.getParentRelationVal()))){
						mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(2000303, atrValInterceptNumber);
						IlSession.getSession().getMessageStack().push(msg);
						return ErrorCode.confirmationCN;			
					}	
				 }				
			}
			
			return ErrorCode.successCN;	
		
	}
		catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
			}
	}
	
	public ApVersion getInterceptMessageByCustomerAndTN(String customerID, String oldTN){
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(); 
		
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerID);
		// Products are read where the customer holds the owner role, at the maximum time, in the
		// partition derived from the customer ID. A failed status or a null set yields null.
		Set<ApTechImpl> allProducts = ApController.getProductsByCustomer(customerID, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH);
		
		String atrValOldTN;
		if ((oStatusH.value != ErrorCode.successCN) || allProducts == null) {
			return null;
	    }
		
		Iterator<ApTechImpl> itr = allProducts.iterator();
		while (itr.hasNext()){			
			ApTechImpl apItem = itr.next();			
			atrValOldTN = (String) apItem.getAttribute("Old_TN");		
			// If several products match, the first one returned by the set's iteration wins. The
			// lookup uses oldTN.equals, so oldTN must not be null.
			if (DynServiceTypeTPImpl.INMS.equals(apItem.getServiceTypeVal()) && oldTN.equals(atrValOldTN)) {				
				// The latest version is returned, not the version found under the owner role.
				return apItem.getLastVersion();
			 }			
		}	
		return null;
	 }


	/**
	 * 
	 * @param node
	 * @return
	 */
	public static boolean isParticipiatedInUpgradeDowngrade(NPCNode node) {
		PcCatalogItem catalogItem;
		// A price plan node is judged by its parent's catalog item.
		if (node.isPricePlan())
		{
			catalogItem = node.getParent().getCatalogItem();
		}
		else {
			catalogItem = node.getCatalogItem();
		}
		return isParticipiatedInUpgradeDowngrade(catalogItem);
	}
	
	public static boolean isOARelevantForDowngradeCheck(OmOrderActionImpl orderAction ) {
		 ActionTypeTP.ActionType actionType = orderAction.getOrderTypeNameVal();
	     OaNameGroupPHDImpl oaNameGroup = (OaNameGroupPHDImpl) OaNameGroup.getInstance();
	
	     // Relevant only for non-cancelled order actions outside every listed type group. Swap, RD
	     // and CW are compared by code. The special-user check runs last, only after every other
	     // condition has passed.
	     if (  orderAction.isCancel() == BooleanValTP.FALSE   && 	   
	     	   			     	   
	  		 /*Not Cease OA*/    		   !oaNameGroup.isCeaseOA(actionType)     && 
	  		 /*Not Provide OA*/   	   !oaNameGroup.isProvideOA(actionType)   &&
	  		 /*Not Move OA*/      	   !oaNameGroup.isMoveOA(actionType)      &&
	  		 /*Not Collection OA*/ 	   !oaNameGroup.isCollectionOA(actionType)&&
	  		 /*Not Suspend OA*/   	   !oaNameGroup.isSuspendOA(actionType)   && 
	  		 /*Not Resume OA*/    	   !oaNameGroup.isResumeOA(actionType)    && 
	  		 /*Not Reestablish OA*/ 	   !oaNameGroup.isReestablishOA(actionType)&& 
	 	     /*Not Swap OA*/ 	  	   !(ActionTypeTPImpl.SW.getCode()).equals(actionType.getCode()) && 
	  		 /*Not RD OA*/	  	   !(ActionTypeTPImpl.RD.getCode()).equals(actionType.getCode()) &&
	  		 /*Not CW OA*/  	   !(ActionTypeTPImpl.CW.getCode()).equals(actionType.getCode()) && 
			 /*Not TAR or SRA IM OA*/   !orderAction.isTroubleShootingAutomaticActivityOA() &&
			 /*Not 30 Days OA*/		   !PolicyIndTP._30days.getCode().equals(orderAction.getm_PolicyAppliedIndicator()) &&
 		     /*Not NDD EffDate Admin*/  !isSpecialUser("NDDCurrentEffDate")){
	  		return true;
	     }
		return false;
	}

}
