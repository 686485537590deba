/*
 * Checks a service move to a target address against the products and pending order actions already
 * recorded at that address, and against bundle (BCB) rules. Callers reach it through a lazily
 * created singleton. Most checks run a named IlQuery or an ApController/ApManager lookup for the
 * products at an address. They then walk each product's pending order actions and classify them by
 * action type through OaNameGroup. Most failures push message 3009 on the session message stack
 * and return a neutral value such as an empty list, false or success. checkAtHandleCustomerProfile
 * runs in its own transaction, creates CRM cases, and records keys on the order so that repeated
 * calls skip the same customer and address.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.bcb.BCBSolution;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStateTP.APState;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActionTypeTP.ActionType;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

public class MoveAddressValidationService {
	/**
	 * Null until the first getInstance call; after that, every caller shares this one instance.
	 */
	private static MoveAddressValidationService instance = null;
	/**
	 * Prefix of the keys built in checkAtHandleCustomerProfile, in the form
	 * prefix+customer+address, which mark a customer and address that already have a case.
	 */
	private static final String normalDialler = "NormalDialler";
	/**
	 * Synchronized, so two threads calling for the first time cannot create two instances; the
	 * object comes from Factory.CreateAnon and is cast to this class.
	 */
	public static synchronized MoveAddressValidationService getInstance()
	{
		if(instance == null)
		{
			instance = (MoveAddressValidationService)Factory.CreateAnon(MoveAddressValidationService.class);		
		}
		return instance;
	}
	/**
	 * Returns informational, and pushes a message listing order unit ids, when the customer's
	 * ordered products at the address have pending PV or CM actions that are not in ignoreOAs. Two
	 * such actions "A1" and "B2" give the text "A1, B2". An empty or null customer or address
	 * returns success without running any query.
	 */
	public ErrorCode informAboutPendingMoveOAs(String customerId,
			String addressId, List<String> ignoreOAs) {
		
		if(StringUtil.isEmptyOrNull(customerId) || StringUtil.isEmptyOrNull(addressId))
			return ErrorCode.successCN;
		
		boolean foundPendingMove = false;
		List<ApItem> products = getOrderedProductsForCustomeAtGivenAddress(customerId, addressId);
		if((products!=null)&&(!products.isEmpty()))
		{
			// A null ignore list is replaced with an empty one, so the contains test below needs
			// no null check.
			if(ignoreOAs == null)
				ignoreOAs = Collections.EMPTY_LIST;
			
			StringBuffer oaIdsBuf = new StringBuffer();
			for (ApItem product : products) {
				String apId = product.getAPIdVal();
				List<OmOrderAction> pendingOAs = ApManager.getPendingOAs(apId);
				for (OmOrderAction pendingOA : pendingOAs)
				{
					if(ignoreOAs.contains(pendingOA.getOrderUnitIdVal()))
					{
						continue;
					}
					
					ActionType pendingOaType = pendingOA.getOrderTypeNameVal();
					
					// Only PV and CM action types are collected; all other types are skipped.
					if (!pendingOaType.equals(ActionTypeTP.PV)
							&& !pendingOaType.equals(ActionTypeTP.CM)) {
						continue;
					}
					
					else
					{
						// The separator is written only before the second and later ids, so the
						// list has no leading comma.
						if(foundPendingMove)
							oaIdsBuf.append(", ").append(pendingOA.getOrderUnitIdVal());
						else
							oaIdsBuf.append(pendingOA.getOrderUnitIdVal());
						foundPendingMove = true;
					}
				}
			}
			
			if(foundPendingMove)
			{
				IlMessage msg = new IlMessage(MsgImpl.PendingMoveForCustomerAtAddress, oaIdsBuf.toString());
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.informationalCN;
			}
		}
		
		return ErrorCode.successCN;
	}
	
	/**
	 * Runs the named query with the customer as the first parameter and the address as the second.
	 * If the query is not found, the result is an empty mutable list. On any exception it pushes
	 * message 3009 and returns Collections.emptyList(), which is immutable, so callers must not
	 * add to the result.
	 */
	public List<ApItem> getOrderedProductsForCustomeAtGivenAddress(String customerId,
			String addressId) {
		try {
			
			List<ApItem> orderedProducts = new ArrayList<ApItem>();
			
			IlQuery query = null;
			IlQueryHolder queryH = new IlQueryHolder();
			IlQuery.getTheQuery("OrderedProductsForCustomerAtGivenAddress", queryH);
			query = queryH.value;
			if (query != null) {
				
				query.addParameter(customerId);
				query.addParameter(addressId);
				query.executeQuery(orderedProducts);				
			}
			
			return orderedProducts;
		
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return Collections.emptyList();
		}
	}
	
	
	/**
	 * Same pattern as above, with a third state parameter after customer and address; callers in
	 * this class pass "OR" or "AS". The parameter order must match the named query.
	 */
	public List<ApItem> getNonCustProductsAtGivenAddress(String customerID, String addressID, String state){
		try {
			List<ApItem> lAssignedProducts = new TypedList(Object.class);

			IlQuery query = null;

			IlQueryHolder queryH = null;
			queryH = new IlQueryHolder(query);	
			IlQuery.getTheQuery("NonCustProductsAtGivenAddress", queryH);
			query = queryH.value;
			if (query != null) {
				query.addParameter(customerID);
				query.addParameter(addressID);
				query.addParameter(state);
				query.executeQuery(lAssignedProducts);

			}
			return lAssignedProducts;
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return Collections.emptyList();
		}
	}
	
	/**
	 * Same pattern with only the customer and address parameters; query errors end in message 3009
	 * and an immutable empty list.
	 */
	public List<ApItem> getAllProductsForGivenCustomerAndAddress(String customerID, String addressID){
		try {
			List<ApItem> lAssignedProducts = new TypedList(Object.class);

			IlQuery query = null;

			IlQueryHolder queryH = null;
			queryH = new IlQueryHolder(query);	
			IlQuery.getTheQuery("AllProductsAtGivenAddressForCustomer", queryH);
			query = queryH.value;
			if (query != null) {
				query.addParameter(customerID);
				query.addParameter(addressID);
				query.executeQuery(lAssignedProducts);

			}
			return lAssignedProducts;
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return Collections.emptyList();
		}
	}
	/**
	 * The case can close only when every pending action on the customer's ordered products at the
	 * address is flagged cancelled and none of them is a provide-part-of-move action. An empty or
	 * null product list gives true.
	 */
	public boolean checkIfToCloseCase(String customerID, String addressId){
		
		boolean canCloseCase = true;
		List<ApItem> apList = getOrderedProductsForCustomeAtGivenAddress(customerID, addressId);
		
		if((apList!=null)&&(apList.size() > 0)){
			for (ApItem apItem : apList) {
				if(apItem == null)
					continue;
				String prodId = apItem.getAPIdVal();
				ListSet pendingOas = ApManager.getPendingOAs(prodId);
				if ((pendingOas != null) && (!pendingOas.isEmpty())) {
					Iterator it = pendingOas.iterator();

					while (it.hasNext()) {
						OmOrderActionImpl pendingOa = (OmOrderActionImpl) it.next();
						ActionType pendingOaType = pendingOa.getOrderTypeNameVal();
						// Either test alone blocks closing: a provide-part-of-move action blocks
						// even when cancelled, and any action whose cancel flag is not TRUE blocks
						// whatever its type.
						if (OaNameGroup.getInstance().isProvidePartOfMoveOA(pendingOaType) || pendingOa.isCancel() != BooleanValTP.TRUE) {
							canCloseCase = false;
							return canCloseCase;
						}
					}
				}
			}	
			
		}
	return canCloseCase;
	}
	
	/**
	 * Collects the distinct customer ids that own pending provide or provide-part-of-move actions
	 * on products in state "OR" at the address. Ids keep the order in which they are first found,
	 * and the contains check drops repeats.
	 */
	public List<String> informAboutPendingMoveOAsSource(String customerID, String addressID) {
		
		List<ApItem> apList = getNonCustProductsAtGivenAddress(customerID, addressID, "OR");
		List<String> customersList = new ArrayList<String> ();
		if((apList!=null)&&(apList.size() > 0))
		{
			for (ApItem apItem : apList) {
				if(apItem == null)
					continue;
					String prodId = apItem.getAPIdVal();
					ListSet pendingOas = ApManager.getPendingOAs(prodId);
					if ((pendingOas != null) && (!pendingOas.isEmpty())) {
						Iterator it = pendingOas.iterator();

						while (it.hasNext()) {
							OmOrderActionImpl pendingOa = (OmOrderActionImpl) it.next();
							ActionType pendingOaType = pendingOa.getOrderTypeNameVal();
							if (OaNameGroup.getInstance().isProvideOA(pendingOaType) ||
									OaNameGroup.getInstance().isProvidePartOfMoveOA(pendingOaType)) {
								String sourceCustomer = pendingOa.getCustomerIdVal();
								if(!customersList.contains(sourceCustomer))
								{
									customersList.add(sourceCustomer);
								}
							}
						}
					}
			}
		} 
		return customersList;
	}
	
	
	/**
	 * With pending actions, each cease or cease-part-of-move action either returns at once or sets
	 * the result to false, and every other type sets it to true. After the loop the value set by
	 * the last action remains. Example with SRD true: a provide action followed by a cease whose
	 * date comparison yields -1 returns true. A cease whose comparison yields 0 or 1, listed last,
	 * gives false. With SRD false, the first cease action found returns false.
	 */
	public boolean checkForPendingOAonProduct(ApItem apItem, Date connectedDate, boolean SRD) {
		boolean returnedStatus = false;
		String prodId = apItem.getAPIdVal();
		ListSet pendingOas = ApManager.getPendingOAs(prodId);
		if ((pendingOas != null) && (!pendingOas.isEmpty())) {
			Iterator it = pendingOas.iterator();

			while (it.hasNext()) {
				OmOrderActionImpl pendingOa = (OmOrderActionImpl) it.next();
				ActionType pendingOaType = pendingOa.getOrderTypeNameVal();
				if(OaNameGroup.getInstance().isCeaseOA(pendingOaType)||
						OaNameGroup.getInstance().isCeasePartOfMoveOA(pendingOaType)){
					// With SRD set, connectedDate is compared against this action's service
					// required date; a result of exactly -1 returns true, and any other result
					// only records false and lets the loop go on.
					if (SRD) {
						int toComp = ApDatetime.compare(connectedDate, pendingOa.getserviceRequiredDate()); 
						if(toComp== -1){
							
							return true;
						}
						else{
							returnedStatus = false;
							}
						}
					else{
						return false;
					}
				}
				else{
					returnedStatus = true;
				}
			}
			return returnedStatus;
		}
		
		// With no pending actions, the decision falls back to the product's last version, or to
		// the item itself when it has none.
		ApItem lastVersion = (ApItem) apItem.getLastVersion();
		lastVersion = lastVersion==null?apItem:lastVersion;
		// The date is compared only when the final status is CE, because && short-circuits. Only a
		// ceased product whose compare result is positive gives false; every other case gives
		// true.
		if(APStatusTP.CE == lastVersion.getFinalStatusVal()&&ApDatetime.compare(connectedDate, lastVersion.getOrderActionVal().getserviceRequiredDate())>0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Walks all order actions of the current action's order. It returns false when another action,
	 * whose cancel flag is FALSE and which is a provide-part-of-move, is on an item at the target
	 * address. A null current action gives true.
	 */
	public boolean checkProvideOAForCloseCase(OmOrderAction curOrderAction, String targetaddressId) {
		
		boolean canclose = true;

		if(curOrderAction != null)
		{
			OmOrder omOrder = curOrderAction.getorder();
			ListSetHolder oaListHld = new ListSetHolder(); 
			omOrder.getOMORDER_ACTION_CHILDsVal(true, oaListHld);
			ListSet orderActionsList = oaListHld.value;
			int listSize = orderActionsList.size();
			
			for(int i = 0; i < listSize; i++)
			{
				OmOrderAction otherOrderAction = (OmOrderAction)orderActionsList.get(i);
				// The address is read before the type test, so every order action in the order
				// needs an item with an address, or this line throws.
				String addressId =  otherOrderAction.getAPITEM_RELVal().getAddress().getAddressIdVal();
				ActionType OaType = otherOrderAction.getOrderTypeNameVal();
				if(OaNameGroup.getInstance().isProvidePartOfMoveOA(OaType) && !otherOrderAction.equals(curOrderAction) 
						&& otherOrderAction.isCancel() == BooleanValTP.FALSE){
					if(addressId.equals(targetaddressId)){
						canclose = false;
						return canclose;
					}

				}
			}

		}
		return canclose;
	}
	
	/**
	 * Inside one transaction, scans the products in state "AS" at the target address for this
	 * action's customer. Each product with pending activity, as judged by
	 * checkForPendingOAonProduct, gets one CRM case of type ALL per key. Customer C7 at address A9
	 * gives the key "NormalDialler+C7+A9". No case is made when the key was already seen in this
	 * call or stored on the order. The transaction ends in finally with the commit flag, which is
	 * cleared by exceptions.
	 */
	public ErrorCode checkAtHandleCustomerProfile(OmOrderActionImpl activityOrderAction, String activityName){
		boolean compareSRD = false;
		ErrorCode errorCode = ErrorCode.successCN;
		boolean commit = true;
		try {
			IlSession.startTransaction();
			// connectedDate stays null and compareSRD false. checkForPendingOAonProduct therefore
			// returns false at the first cease-type action on a product and never reads the date
			// in that path.
			Date connectedDate = null;
			String targetaddressid = activityOrderAction.getAPITEM_RELVal().getInstallationAddressIdVal();
			String customerid = activityOrderAction.getCustomerIdVal();
			OmOrderImpl order = (OmOrderImpl)activityOrderAction.getorder();
			// Keys stored on the order by earlier calls, used below so a rerun does not create a
			// second case for the same customer and address.
			List<String> custHavingCasesOrder = order.getm_crmCaseCustListForMove();
			List<String> customersList = new ArrayList<String> ();
			ApItem origItem = (ApItem)activityOrderAction.getAPITEM_RELVal().getService_Move().getMovedFromItemVal();
			List<ApItem> apList = MoveAddressValidationService.getInstance().getNonCustProductsAtGivenAddress(customerid, targetaddressid,"AS");
			if(apList != null && apList.size() > 0){
				for (ApItem apItem : apList) {										
					if(MoveAddressValidationService.getInstance().checkForPendingOAonProduct(apItem, connectedDate, compareSRD)){
						StringBuilder customerCase = new StringBuilder();
						String targetCustomer = apItem.getCustomerIdVal();
						customerCase.append(normalDialler+"+"+targetCustomer+"+"+targetaddressid);
						// getm_MoveInWithExistCust is called with equals, so it must be non-null;
						// the TV check reads the moved-from item, so a move relation must exist.
						if((origItem.getserviceType() == DynServiceTypeTPImpl.TV) && activityOrderAction.getm_MoveInWithExistCust().equals("1")){
							// TV move-in with an existing customer: no case is created
						}
						else
						if(!(customersList.contains(customerCase.toString()) || custHavingCasesOrder.contains(customerCase.toString()))){
							CRMCaseTypeEnum crmCaseType = CRMCaseTypeEnum.ALL;
							CrmCaseImpl crmCaseImpl= CrmCaseImpl.createAndInitCrmCase(crmCaseType);
							ErrorCode createCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().createCase(crmCaseImpl, order);
							// When case creation fails, the keys gathered so far are stored on the
							// order before the failure code is returned; the commit flag is not
							// cleared on this path.
							if(createCode != ErrorCode.successCN) {
								order.addCrmCaseCustList(customersList);
								return createCode;
							}
							// Saves a local record keyed by the new case id. A
							// DataManagerException here marks the result as an error and rolls
							// back the transaction, but the loop keeps going.
							try
							{
								OmsCrmCase omsCrmCase = OmsCrmCase.create(crmCaseImpl.getCaseIDVal());
								OmsCrmCase.setOmsCrmCaseAttribute(crmCaseImpl, omsCrmCase);
							}
							catch(DataManagerException e)
							{
								commit = false;
								IlMessage msg = new IlMessage(3009, e, true);
								IlSession.getSession().getMessageStack().push(msg);
								errorCode = ErrorCode.errorCN;
							}
							// The key is recorded even after a local save failure, so the same
							// customer and address get no second case in this call.
							customersList.add(customerCase.toString());
						}
					}

				}
			}
			// Stores this call's keys on the order so later calls find them in
			// custHavingCasesOrder.
			order.addCrmCaseCustList(customersList);
		} catch (Exception e) {
			commit = false;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
			return errorCode;
		} finally {
			IlSession.endTransaction(commit);
		}
		return errorCode;
	}
	
	
	/**
	 * True when the moved-from item is TV and some "AS" product at the target address is also TV
	 * and passes checkForPendingOAonProduct with the given date and SRD comparison on. An empty or
	 * null target address returns false without a query.
	 */
	public Boolean isTvCustExistOA(OmOrderActionImpl currentOA, Date connectedDate, String targetAddressId){
		String customerId = currentOA.getCustomerIdVal();
		Boolean tvCustExist = false;
		ApItem origItem = (ApItem)currentOA.getAPITEM_RELVal().getService_Move().getMovedFromItemVal();
		if(!StringUtil.isEmptyOrNull(targetAddressId)){
			List<ApItem> apList = getNonCustProductsAtGivenAddress(customerId, targetAddressId, "AS");
			 if((apList!=null)&&(apList.size() > 0))
				{
				 for(ApItem apItem: apList){
					 if(apItem == null)
						 continue;
					 if(checkForPendingOAonProduct(apItem, connectedDate, true)&&
							 (origItem.getserviceType() == DynServiceTypeTPImpl.TV) && (apItem.getserviceType() == DynServiceTypeTPImpl.TV))
						 return true;
				 }
				}
		}
		return tvCustExist;
	}
	/**
	 * True only when a BCB product is found for the customer at the looked-up address; any
	 * exception pushes message 3009 and returns false.
	 */
	public boolean isBCBExistOnTargetAddress(String strCustomerID, String strTargetAddressId){
		
		Address targetAddress = null;
		ApItem bcbProduct = null;
		try{
			targetAddress = Address.getAddressById(strTargetAddressId);
			bcbProduct = BCBServices.getBCBProductByServiceAddress(targetAddress,strCustomerID);
			if(bcbProduct == null)
				return false;
			else 
				return true;
		}
		catch(Exception e){
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
		return false;
		}
	
	}
	
	
	/**
	 * Eligible only when a BCB solution exists and its eligible map has at least two entries. One
	 * eligible entry gives false, two give true, and a null map counts as zero.
	 */
	public boolean isTargetAddressBCBEligible(String strCustomerID, String strTargetAddressId){
		int iSize = 0;
		BCBServices bcbService = null;
		BCBSolution bcbSolution= null;
		Map eligibleMap = null;
		try{
			bcbService = new BCBServices(strCustomerID,(OmOrder)null);
			 bcbSolution = bcbService.getBCBSolution(strTargetAddressId);
			
			if(bcbSolution == null)
				return false;
			
			eligibleMap = bcbSolution.getEligibleLOBs();
			if(eligibleMap !=null){
				iSize = eligibleMap.size();
			}
			if(iSize < 2)
				return false;
			else 
				return true;
		}
		catch(Exception e){
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
		return false;
		}
	
	}

	
	/**
	 * Loads the customer's owned products as of the maximum time and keeps those that
	 * filterProducts passes for the product's order. It returns true when any kept product's
	 * address id equals the target. A filter error, an exception or a null target address ends in
	 * false.
	 */
	public boolean isBCBTargetAddressSame(ApItem product , String strCustomerID, String strTargetAddressId){
		String strProductAddressId = null;
				
		Set<ApItem> oCustomerProducts = null;
		ErrorCode oFilterStatus = null; 
		OmOrder omOrder = null;	
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
					
		LinkedList<ApItem> oApList = new LinkedList<ApItem>();
		try{			
			omOrder = product.getOrderActionVal().getorder(); 
			
			// The partition key is derived from the customer id and must go with the same customer
			// to getProductsByCustomer.
			int partitionKey = ApPartitionHooks.generatePartitionKey(strCustomerID);
			oCustomerProducts = ApController.getProductsByCustomer(
					strCustomerID, CustomerRoleTP.OW, DateTime.getMaxTime(),
					false, partitionKey, oStatus);
						
			oFilterStatus = filterProducts(omOrder, oCustomerProducts, oApList); 
			
			if ( (oFilterStatus == ErrorCode.successCN)
					&& (!oApList.isEmpty()) ) {
				for (ApItem apItem : oApList) {					
					if(apItem!=null){
						if(apItem.getAddress() != null){
						strProductAddressId =  apItem.getAddress().getAddressIdVal();
						if(strTargetAddressId.equals(strProductAddressId)){	
							return true;
						}						
				  }
				}								
				}
			} 
		
		}
		catch(Exception e){
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
			
		}
	
		return false;
	}
	
	/**
	 * Among the products being moved, the last one whose main item has service type code "BCB"
	 * supplies the address and customer. With no BCB product the move is valid. Otherwise the move
	 * is invalid if any other owned product in state "AS" at that installation address has
	 * BCB_Qualification "true". Null ids are skipped.
	 */
	public boolean isMoveOnBCBProductValid(List<String> productsApIDs2Move)
	{
		boolean isMoveValid = true;
		boolean isBCBExist = false;
		ApItem apItem = null;
		String strServiceType = null;
		String strBCBAddressID = null; 
		String strAddressID = null;
		String strBCBQualAttribute = null;
				
		Set<ApItem> oCustomerProducts = null;		
		String strCustomerID = null;
		APState state = null;
		ErrorCode oFilterStatus = null;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		
		LinkedList<ApItem> oApList = new LinkedList<ApItem>();
		
		try
		{
			for(String apID:productsApIDs2Move){
				if(apID == null)
					continue;
									
				apItem = ApController.getItemByDate(apID,DateTime.getMaxTime(),oStatus);				
				strServiceType = apItem.getMainItem().getServiceTypeVal().getCode();				
				if("BCB".equals(strServiceType)){
					isBCBExist = true;
					strBCBAddressID = apItem.getInstallationAddressIdVal();
					strCustomerID = apItem.getMainItem().getCustomer().getCustomerId();
				}							
			}
			
			if(!isBCBExist)
				return isMoveValid; 
						
			int partitionKey = ApPartitionHooks.generatePartitionKey(strCustomerID);
			oCustomerProducts = ApController.getProductsByCustomer(
					strCustomerID, CustomerRoleTP.OW, DateTime.getMaxTime(),
					false, partitionKey, oStatus);		
			
			// A filter error leaves the move valid rather than blocking it.
			oFilterStatus = filterProductsInCurentMove(oCustomerProducts,oApList,productsApIDs2Move); 
			if(oFilterStatus != ErrorCode.successCN){
				return isMoveValid;
			}
			
			for(ApItem currentApItem:oApList){
				state = currentApItem.getVersionStateVal();
				if(APStateTP.AS == state){
					
					strAddressID = currentApItem.getinstallationAddressId();					
					if(strBCBAddressID.equals(strAddressID)){
						strBCBQualAttribute = currentApItem.getAttribute("BCB_Qualification");
						// Boolean.valueOf is true only for "true" in any letter case; null or any
						// other text counts as not qualified.
						if(Boolean.valueOf(strBCBQualAttribute))
						{
							isMoveValid = false;
							return isMoveValid;
						}
						
					}
				}
			}
			
		} 
		
		catch(Exception e)
		{
			// After an exception the current value is returned, which is still true unless an
			// invalid product was already found.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		
		return isMoveValid;
		
	}
	
	/**
	 * Appends to oApList the products that are not in state AS and not BCB services, that have
	 * BCB_Qualification "true", and that, if in state OR, belong to the source order. Example: a
	 * qualified non-BCB product in state OR on the same order is kept. A null product, last
	 * version or order action stops the filter with an error, and items already appended stay in
	 * the list.
	 */
	private ErrorCode filterProducts(OmOrder oSourceOrder,Set<ApItem> oCustomerProducts,LinkedList<ApItem> oApList){
		
		String strOrderID = null;
		APState productState = null;
		String strProductOrderID = null;
		OmOrder productOrder = null;
		String strBCBQual = null;
		String strServiceType = null;
		
		try{
			
            strOrderID = oSourceOrder.getorderUnitId();            

            for (ApItem apItem : oCustomerProducts) {
                  
				if (apItem == null || apItem.getLastVersion() == null||apItem.getOrderAction() == null) {
					return ErrorCode.errorCN;
				}
				
				productState = apItem.getLastVersion().getVersionStateVal();
				
				if(apItem.getOrderAction()!=null){
					productOrder = apItem.getOrderAction().getorder();
					strProductOrderID = productOrder.getorderUnitId();	
				}
				
				strBCBQual = apItem.getAttribute("BCB_Qualification");
				strServiceType = apItem.getMainItem().getServiceTypeVal().getCode();
				
				if( (productState == APStateTP.AS)
					|| ((productState == APStateTP.OR)&&(!(strOrderID.equals(strProductOrderID))))
					|| (!Boolean.valueOf(strBCBQual))
					|| ("BCB".equals(strServiceType))
					)
					continue;
				
				oApList.add(apItem);
			}			
			return ErrorCode.successCN;
			
		}
		catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);	
			return ErrorCode.errorCN;
		}
	}
	
	
	/**
	 * Appends every customer product whose AP id is not among the ids being moved. It returns an
	 * error only when an exception occurs, for example when the product set is null.
	 */
	private ErrorCode filterProductsInCurentMove(Set<ApItem> oCustomerProducts,LinkedList<ApItem> oApList,List<String> productsApIDs2Move){
		
		String strApId = null;
		
		try{
			 for (ApItem currentApItem:oCustomerProducts) {
				 strApId = currentApItem.getAPIdVal();
					if(!(productsApIDs2Move.contains(strApId))){
						oApList.add(currentApItem);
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
	
}
