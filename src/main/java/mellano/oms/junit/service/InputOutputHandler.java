/*
 * Builds test fixtures for order processing from nested TreeMaps held in inputOutputMap: a
 * customer with addresses, an order, a tree of order actions, and the components under each
 * action. Each customer, address, order, order action, component list and additional input is
 * stored in globalMap under an "EntityName:Id" key, and its class goes into entityTypeMap.
 * lastOrderAction is the shared context: each new action first finalises the previous one through
 * checkAndCompletePreviousOrders, and then the new action becomes current. Additional inputs that
 * reference global ids not yet stored are parked in two pending maps and retried by
 * handlePendingMaps until every reference resolves or the iteration limit is passed. handleNodes
 * then wraps the current main item's tree in NPC nodes.
 */
package mellano.oms.junit.service;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apbiz.ApChargeCode;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.ApProductBldr;
import mellano.oms.apcore.ApProductBldrHolder;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.rule_services.om.ProductConfigurationSort;
import mellano.oms.apcore.rule_services.rules.RTNTemporaryID;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.customizeproxies.ApCustomerProxy;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.AbsADAmendModeTP;
import mellano.oms.infra.domains.AbsADRedoModeTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.infra.domains.OrderUnitTypeTP;
import mellano.oms.infra.domains.RuleKeywordTP;
import mellano.oms.infra.domains.dynamic.DynADOrderModeTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCChargeCodeNode;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.oem.OmObj;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.oem.OmProvisioningInfo;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.ItemDetails;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.ChargeRelation;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.Dates;
import mellano.oms.pc.DisplayPropertiesParams;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.Relation;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Relies on inherited state (globalMap, entityTypeMap, inputOutputMap, inputList, lastOrderAction,
 * sdf) and on the inherited reflective helpers such as callMethodByMethodName, none of which are
 * declared here.
 */
public class InputOutputHandler extends OutputValidator{
	

	/**
	 * Holds inputs deferred on their first pass, keyed by their index as a decimal string.
	 * handlePendingMaps drains this map in one round and then clears it.
	 */
	protected Map<String, Object> firstPendingMap;
	/**
	 * Holds inputs still unresolved on a retry, under the same index keys. handleInput removes an
	 * entry once it processes that index, so the map shrinks as references resolve.
	 */
	protected Map<String, Object> secondPendingMap;
	
	/**
	 * Counts retried inputs in handlePendingMaps. handleInput throws once this count is greater
	 * than maxAllowedIteration, which stops inputs that never resolve from retrying forever.
	 */
	protected int iterationCount;
	
	/**
	 * Static, so one limit is shared by every instance of the handler.
	 */
	protected static int maxAllowedIteration;
	
	private static final Log log = LogManagerFactory.get().find(InputOutputHandler.class);
	
	/**
	 * Reads the "Customer" map, gets the MlCustomer by calling GetOrCreateCustomer reflectively
	 * with the CustomerId, fills each absent name or type with a fixed default, stores the
	 * customer, and attaches its addresses. A missing CustomerId throws before anything is stored.
	 * The map must really be a TreeMap, or the cast fails.
	 */
	protected MlCustomer createCustomer() throws Exception {
		TreeMap<String, Object> customerMap = null;
		customerMap = (TreeMap<String, Object>) inputOutputMap.get("Customer");
		Object [] params = null;
		MlCustomer custObj = null;
		Class [] paramTypes = null;
		
		String customerId = (String)customerMap.get("CustomerId");
		if (customerId != null) {
			params = new Object[1];
			params[0] = customerId;
			custObj = (MlCustomer)callMethodByMethodName("GetOrCreateCustomer", 
					MlCustomer.class, null, params, true);
			
			// Each absent key falls back to a literal default. For example, no FirstName gives
			// "Alex", and no CustomerType gives "I".
			if (customerMap.get("FirstName") != null) {
				custObj.setFirstNameVal((String)customerMap.get("FirstName"));
			}
			else {
				custObj.setFirstNameVal("Alex");
			}
			if (customerMap.get("LastName") != null) {
				custObj.setLastNameVal((String)customerMap.get("LastName"));
			}
			else {
				custObj.setLastNameVal("Sample Tester");
			}
			
			if (customerMap.get("CustomerType") != null) {
				custObj.setCustomerAccountTypeVal((String)customerMap.get("CustomerType"));
			}
			else {
				custObj.setCustomerAccountTypeVal("I");
			}
			
			if (customerMap.get("CustomerSubType") != null) {
				custObj.setCustomerBillingSubTypeVal((String)customerMap.get("CustomerSubType"));
			}
			else {
				custObj.setCustomerBillingSubTypeVal("R");
			}
			
			
			// Currency is always "USD"; no input key can change it.
			custObj.setCurrencyVal("USD");
			
			// put the customer object into the global Map
			globalMap.put(customerMap.get("EntityName")+ ":" + customerMap.get("CustomerId"), 
					custObj);
			
			// createComponent and createMainNodeByApItem later look the customer up as "Customer:"
			// + id, so that lookup only works when EntityName here is "Customer".
			entityTypeMap.put(customerMap.get("EntityName")+ ":" + customerMap.get("CustomerId"), 
					custObj.getClass());
			
			//create the address object(s) and attach with customer object
			TreeMap<String, Object> addressMap = null;
			Address address = null;
			int counter = 1;
			// Addresses come from the consecutive keys Address:1, Address:2 and so on, and reading
			// stops at the first gap. Each address replaces the official address, so with three
			// entries the customer keeps Address:3, while all three stay in globalMap.
			while (customerMap.get("Address:" + counter) != null) {
				addressMap = (TreeMap<String, Object>) customerMap.get("Address:" + counter);
				address = createAddress(addressMap);
				custObj.setOfficialAddressVal(address);
				counter++;
			}
			// Reuses the one-element params array, now holding true. The explicit boolean.class
			// type lets the reflective lookup match the setter that takes a primitive parameter.
			params[0] = true;
			paramTypes = new Class[1];
			paramTypes[0] = boolean.class; 
			callMethodByMethodName("setisUpdated", MlCustomer.class, custObj, params, paramTypes, true);
		}
		else {
			//throw error
			throw new Exception("CustomerId is null.");
		}
		
		
		return custObj;
	}
	
	/**
	 * Creates an Address with defaults for any missing field (Country "USA", State "MO",
	 * PostalCode "75819") and stores it under EntityName:AddressId. Country and PostalCode go
	 * through toString, so non-String map values are accepted for them.
	 */
	protected Address createAddress(TreeMap<String, Object> addressMap) throws Exception {
		
		Address address = null;
		
		address = Address.createAddress();
		
		if (addressMap.get("Country") != null) {
			address.setCountryVal(addressMap.get("Country").toString());
		}
		else {
			address.setCountryVal("USA");
		}
		
		Object [] params = new Object[1];
		
		// State is passed as the raw map object through a reflective call to setstate, not through
		// a typed setter, and no toString is applied.
		if (addressMap.get("State") != null) {
			params[0] = addressMap.get("State");
		}
		else {
			params[0] = "MO";
		}
		
		callMethodByMethodName("setstate", Address.class, address, params, true);
		
		if (addressMap.get("PostalCode") != null) {
			address.setPostCodeVal(addressMap.get("PostalCode").toString());
		}
		else {
			address.setPostCodeVal("75819");
		}
		
		
		// put the address object into the global map
		globalMap.put(addressMap.get("EntityName")+ ":" + addressMap.get("AddressId"), address);
		
		// If AddressId is absent, the key ends in "null". Several addresses without ids would then
		// overwrite each other's entry in both maps.
		entityTypeMap.put(addressMap.get("EntityName")+ ":" + addressMap.get("AddressId"), 
				address.getClass());

		
		return address;
	}
	
	/**
	 * Asks OmObj for a new order unit id and builds the order only when the status is success and
	 * the id is non-empty; otherwise it returns null and stores nothing. The new id also serves as
	 * the source order and the provisioning-info key. The customer id comes from the "Customer"
	 * map, so that map must already be in inputOutputMap.
	 */
	protected OmOrder createOrder(TreeMap<String, Object> orderMap) throws Exception {
		Date currentDate = new Date();
		OmOrder order = null;
		ErrorCode oStatus = null;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		String newID = OmObj.getNewOrderUnitId(oStatusH);
		oStatus = oStatusH.value;
		
		if (ErrorCode.successCN.equals(oStatus) && Utils.isNotEmpty(newID)) {
			//create order object
			order = (OmOrder)Factory.New(OmOrder.class.getName(), Utils.strCast(newID));
			order.setPROVISIONING_INFO(OmProvisioningInfo.createProvisioningInfoObj(newID));
			order.setIsActiveVal(BooleanValTP._1);
			order.setOrderUnitIdVal(newID);
			order.setSourceOrderVal(newID);
			// Throws a NullPointerException if the Customer map or its CustomerId is absent.
			order.setCustomerIdVal(((Map)inputOutputMap.get("Customer")).get("CustomerId").toString());
			order.setGroupIdVal(null);
			order.setOrganizationOwnerIdVal(IlSession.getSession().getUserId());
			// The reference number is the order id with "A" appended. For example, id "5001" gives
			// "5001A".
			order.setReferenceNumberVal(order.getOrderUnitIdVal()+"A");
			order.setContactIdVal(null);
			order.setApplicationDateVal(currentDate);
			order.setServiceRequiredDateVal(currentDate);
			order.setProposalNameVal(" ");
			order.setrootCustomerIdVal(((Map)inputOutputMap.get("Customer")).get("CustomerId").toString());
			order.setdealerCodeVal(null);
			// OrderType and OrderMode are looked up by code in their domain tables. When absent,
			// they default to the R and DE constants.
			if (orderMap.get("OrderType") != null) {
				order.setOrderUnitTypeVal((OrderUnitTypeTP.OrderUnitType)OrderUnitTypeTP.def.findByCode(orderMap.get("OrderType").toString()));
			}
			else {
				order.setOrderUnitTypeVal(OrderUnitTypeTP.R);
			}
			if (orderMap.get("OrderMode") != null) {
				order.setOrderModeVal((DynOrderModeTP.DynOrderMode)DynOrderModeTP.def.findByCode(orderMap.get("OrderMode").toString()));
			}
			else {
				order.setOrderModeVal(DynOrderModeTP.DE);
			}
			
			// Both sales channel fields start from the current session's channel.
			order.setsalesChannel(IlSession.getSession().getSalesChannel());
			order.setcurrentSalesChannel(order.getsalesChannel());
			
			
			// put the Order object into the global Map
			globalMap.put(orderMap.get("EntityName")+ ":" + orderMap.get("OrderId"), 
					order);
			
			entityTypeMap.put(orderMap.get("EntityName")+ ":" + orderMap.get("OrderId"), 
					order.getClass());
			
			log.info("Order = " + order.getOrderUnitIdVal());
			
		}
		
		
		return order;
		
	}
	
	/**
	 * Creates an order action under orderUnit, which may be the order itself or a parent order
	 * action. It returns null, storing nothing, when no id is issued or entity creation fails.
	 * After it is stored, the action finalises the previous lastOrderAction, becomes
	 * lastOrderAction, processes its components, and then recurses into its "Order Action:n"
	 * children. Each child in turn replaces lastOrderAction, so when this returns the current
	 * action is the last descendant created.
	 */
	protected OmOrderAction createOrderAction(TreeMap<String, Object> orderActionMap, OmOrderUnit orderUnit) throws Exception {
		String newId = null;
		String orderActionType = null;
		String srdStr = null;
		String dueDateStr = null;
		OmOrder order = null;
		OmOrderAction orderAct = null;
		Date currentDate = new Date();
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		
		newId = OmObj.getNewOrderUnitId(oStatusH);
		
		if(Utils.isNullOrEmpty(newId)){
			return null;
		}
		// Any orderUnit that is not an OmOrder is cast to OmOrderAction, so the parent must be one
		// of these two types.
		if (orderUnit instanceof OmOrder){
			order = (OmOrder)orderUnit; 
		}else {
			order = ((OmOrderAction)orderUnit).getorder();
		}
		
		
		IlEntityHolder orderActH = new IlEntityHolder();
		ErrorCode status;
		status = Factory.createEntity(OmOrderAction.class, Utils.strCast(newId), orderActH);
		if (status != ErrorCode.successCN){
			return null;
		}else {
			orderAct = (OmOrderAction)orderActH.value;
			
		}
		
		
		//create order actionobject
		orderActionType = (String)orderActionMap.get("OrderActionType");
		// Sets the action type and parent relation from a code such as "CHAM". That relation
		// drives the CA/AM handling below and the handlers run by checkAndCompletePreviousOrders.
		setOrderTypeAndParentRelation(orderAct,orderActionType);
		orderAct.setorderUnitId(newId);
		orderAct.setparentOrderUnitId(orderUnit.getOrderUnitIdVal());
		orderAct.setorder(order);
		// Creating any order action moves the owning order to status EX.
		order.setorderStatus(OrderStatusTP.EX);
		orderAct.setParent(orderUnit);
		orderAct.setcustomerId(order.getCustomerIdVal());
		orderAct.setorderActionStatus(OrderActionStatusTP.NE);
		orderAct.setisActive(BooleanValTP._1);
		orderAct.setsalesChannel(order.getsalesChannel());
		
		srdStr = (String)orderActionMap.get("ServiceRequireDate");
		dueDateStr = (String)orderActionMap.get("DueDate");
		// A given service-required date is parsed with sdf after getParsedDateString and is copied
		// onto the order as well. An empty or absent date falls back to now, on the action only.
		if (srdStr != null && srdStr.length() > 0) {
			srdStr = getParsedDateString(srdStr);
			orderAct.setserviceRequiredDate(sdf.parse(srdStr));
			order.setServiceRequiredDateVal(sdf.parse(srdStr));
		}
		else
			orderAct.setserviceRequiredDate(currentDate);
		
		// The due date is set only on the action and likewise defaults to the current time.
		if (dueDateStr != null && dueDateStr.length() > 0) {
			dueDateStr = getParsedDateString(dueDateStr);
			orderAct.setdueDate(sdf.parse(dueDateStr));
		}
		else
			orderAct.setdueDate(currentDate);
		
		orderAct.setlastUpdatedUserVal(IlSession.getSession().getUserId());
		StringHolder sRefNumH = new StringHolder();
		// For CA and AM relations, the reference number comes from the order's reference number,
		// and the action inherits the parent action's main item. That requires orderUnit to be an
		// OmOrderAction here. For other relations the holder is never filled, so whatever a fresh
		// StringHolder holds is set.
		if (orderAct.getparentRelation() == OrderActionParentRelationTP.CA || orderAct.getparentRelation() == OrderActionParentRelationTP.AM) {
			OmOrderUnit.getNextReferenceNumber(order.getreferenceNumber(), sRefNumH);
			orderAct.setAPITEM_RELVal(((OmOrderAction)orderUnit).getAPITEM_RELVal());
		}
		orderAct.setreferenceNumber(sRefNumH.value);
		// Provisioning info is created per action id and set reflectively through
		// setorderUnitPROVISIONING_INFO declared on OmOrderUnit.
		OmProvisioningInfo omProvisioningInfo = OmProvisioningInfo.createProvisioningInfoObj( newId);
		Object [] obj = new Object[1];
		obj[0] = omProvisioningInfo;
		Class [] cls = new Class[1];
		cls[0] = OmProvisioningInfo.class;
		
		callMethodByMethodName("setorderUnitPROVISIONING_INFO", OmOrderUnit.class, orderAct, obj, cls, true);
		// put the order action object into the global Map
		globalMap.put(orderActionMap.get("EntityName")+ ":" + orderActionMap.get("OrderActionId"), 
				orderAct);
		
		entityTypeMap.put(orderActionMap.get("EntityName")+ ":" + orderActionMap.get("OrderActionId"), 
				orderAct.getClass());
		
		// Must run before lastOrderAction is reassigned: the handlers read lastOrderAction as the
		// previous action to cancel, amend or close.
		checkAndCompletePreviousOrders(orderAct);
		lastOrderAction = orderAct;
		// align the order action context in all the already created component objects with this order action
		alignContextOrderAction();
		// handle the components for this orderAction
		handleComponents(orderActionMap);
		
		//handle all the child orderActions
		int counter = 1;
		// Child actions are read from consecutive keys "Order Action:1", "Order Action:2" and so
		// on, stopping at the first gap. Each child is created with this action as its parent
		// unit.
		while (orderActionMap.get("Order Action:" + counter) != null) {
			createOrderAction((TreeMap<String, Object>)orderActionMap.get("Order Action:" + counter), orderAct);
			counter++;
		}
		log.info("order Action = " + orderAct.getOrderUnitIdVal());
		
		return orderAct;
	}
	
	/**
	 * Walks "Component:1", "Component:2" and so on until the first gap. An ADD entry creates a new
	 * component under a parent; any other Action is handed to handleExistingComponent to be
	 * versioned, removed or cancelled.
	 */
	protected void handleComponents(TreeMap<String, Object> orderActionMap) throws Exception {
		TreeMap<String, Object> compMap = null;
		int counter = 1;
		String parentId = null;
		
		RuleAuxMethodsInterface parentNode = null;
		
		while (orderActionMap.get("Component:" + counter) != null) {
			compMap = (TreeMap<String, Object>)orderActionMap.get("Component:" + counter);
			if ("ADD".equalsIgnoreCase((String)compMap.get("Action"))) {
				parentId = (String)compMap.get("ParentId");
				// A ParentId containing "Existing" refers to a component already stored. Only the
				// text after its last ':' is kept, and the lookup key is always built with
				// "Component:". For example, "Existing:3" looks up "Component:3".
				if (parentId != null && parentId.indexOf("Existing") > -1) {
					parentId = parentId.substring(parentId.lastIndexOf(':') + 1);
					// parentNode is declared outside the loop. When this lookup misses, an
					// exception is thrown. A registered node is unwrapped to its item.
					if (globalMap.get("Component:" + parentId) != null){
						Object existingParent = ((ListSet)globalMap.get("Component:" + parentId)).get(0);
						// The first element of the stored list is used. handleNodes may have
						// replaced ApItems with NPC nodes, which are unwrapped back to their item
						// here.
						parentNode = (existingParent instanceof NPCNode) ? ((NPCNode)existingParent).getItem() : (ApItem)existingParent;
					}
					else {
						throw new Exception("Parent component " + parentId + " is not defined.");
					}
				}
				else {
					// Without an existing parent, the component goes under the current action's
					// main item. That main item may itself have just been set by an earlier
					// offer-based ADD in this loop.
					parentNode = (ApItem)lastOrderAction.getAPITEM_RELVal();
				}
				createComponent(compMap, parentNode);
			}
			else {
				//handle the remove and cancel action for this existing component
				handleExistingComponent(compMap);
			}
			
			counter++;
		}
		
	}
	
	/**
	 * Creates one or more components from componentMap and returns them as a list, which is also
	 * stored under EntityName:ComponentId. When Offer is given, a new main item is built from the
	 * offer's catalog relation through an ApProductBldr. Otherwise Quantity children named by
	 * Caption are taken or created under parentComp. After that, attribute overrides apply to
	 * every item in the list, and nested "Component:n" entries are processed against its first
	 * element.
	 */
	protected ListSet createComponent(TreeMap<String, Object> componentMap, RuleAuxMethodsInterface parentComp) throws Exception {
		ApItem comp = null;
		Relation rootRelation = null;
		String offerCaption = null;
		String compCaption = null;
		String quantity = null;
		ListSet compListSet = new TypedListSet(RuleAuxInterface.class);
		
		if (componentMap.get("Offer") != null) {
			offerCaption = (String)componentMap.get("Offer");
		}
		compCaption = (String)componentMap.get("Caption");
		
		//first check if the offer concept and then main comp concept is used or just component concept is used
		if (offerCaption != null && !offerCaption.isEmpty()) {
			//get the root relation for the main comp of the offer passed
			rootRelation = getRootRelationByOfferAndMainComp(offerCaption, compCaption);
			
			//get the PC Item Object
			ApProductBldrHolder apBuilderH = new ApProductBldrHolder();
			// getRootRelationByOfferAndMainComp returns null when the caption pair does not match,
			// so the offer and main component must exist in the catalog for this dereference to
			// succeed.
			PcProductDefinition pcProductDefinition = (PcProductDefinition)rootRelation.getCHILDVal();
			ErrorCode status =  ApManager.prepareAPBuilder(lastOrderAction.getorder(), lastOrderAction.getorderTypeName(), pcProductDefinition, true, apBuilderH);

			ApProductBldr apBuilder = apBuilderH.value;
			
			
			//Cast the Customer Object to an interface object 
			String atrName = "Customer";
			// The customer proxy class is found by taking the RuleKeyword whose US-English decode
			// is "Customer" and loading the class named by its code.
			RuleKeywordTP.RuleKeyword customerKey = (RuleKeywordTP.RuleKeyword) RuleKeywordTP.def.findByDecode(Locale.US, atrName);
			
			Class cls = Class.forName(customerKey.getCode());
			
			// The customer must already be stored under "Customer:" + the action's customer id,
			// which createCustomer does when its EntityName is "Customer".
			MlCustomer customer = (MlCustomer)globalMap.get("Customer:" + lastOrderAction.getCustomerIdVal());
			IlEntityHolder customerProxyH = new IlEntityHolder();
			Factory.findOrCreateEntity(cls, lastOrderAction.getCustomerIdVal(), customerProxyH);

			//cast that to ApCustomerProxy
			ApCustomerProxy customerProxy = (ApCustomerProxy) customerProxyH.value;

			Object[] objParamArr = new Object[1];
			Class[] paramType = new Class[1];
			objParamArr[0] = customer;
			paramType[0] = MlCustomer.class;
			// Links the proxy to the stored MlCustomer through a reflective call to
			// setCUSTOMER_REF with an explicit MlCustomer parameter type.
			callMethodByMethodName("setCUSTOMER_REF", ApCustomerProxy.class, customerProxy, objParamArr, paramType, true);

			// A null argument array makes the next reflective call target setAdditionalAttributes
			// with no arguments.
			objParamArr = null;
			callMethodByMethodName("setAdditionalAttributes", ApCustomerProxy.class, customerProxy, objParamArr, true);

			// The builder always makes one unit, as a new order action, not in bulk and without
			// building the sub-tree, tied to the current action.
			apBuilder.setRootRelationVal(rootRelation);
			apBuilder.setCustomerProxyVal(customerProxy);
			apBuilder.setQuantityVal(1);
			apBuilder.setCreateNewOAVal(true);
			apBuilder.setBulkIndicatorVal(false);
			apBuilder.setCreateSubTreeVal(false);
			apBuilder.setMainOrderActionVal(lastOrderAction);

			// The status from prepareAPBuilder seeds the holder that createNewMainItem reports
			// through.
			ErrorCodeHolder statusH = new ErrorCodeHolder(status);
			comp = ApItem.createNewMainItem(apBuilder, statusH);

			comp.setOrderActionContext(lastOrderAction);
			
			// Later ADD entries that name no existing parent attach to this new main item, because
			// handleComponents reads it from the action.
			lastOrderAction.setAPITEM_RELVal(comp);
			
			log.info("Component = " + comp.getServiceTypeVal());
			compListSet.add(comp);
		}
		else {
			// Quantity defaults to 1. A non-numeric Quantity throws a NumberFormatException from
			// parseInt.
			quantity = (String)componentMap.get("Quantity");
			if (quantity == null) {
				quantity = "1";
			}
			//get the comp to be added  
			compListSet = addChildQuantityByName(parentComp, compCaption, Integer.parseInt(quantity));
		}
		
		//now override the attributes
		if (compListSet != null){
			Iterator<ApItem> itr = compListSet.iterator();
			while (itr.hasNext()) {
				overrideComponentAttributes(itr.next(), (String)componentMap.get("Attributes"));
			}
		}
		
		// put the comp object into the global Map
		globalMap.put(componentMap.get("EntityName")+ ":" + componentMap.get("ComponentId"), 
				compListSet);
		
		if (compListSet != null){
			entityTypeMap.put(componentMap.get("EntityName")+ ":" + componentMap.get("ComponentId"), 
					compListSet.get(0).getClass());
		}
		

		//call all child components if any

		int counter = 1;
		TreeMap<String, Object> compMap = null;
		// Nested entries are processed after this component is stored. An ADD entry goes under the
		// first created item, and any other entry, including an ADD when nothing was created, goes
		// to handleExistingComponent.
		while (componentMap.get("Component:" + counter) != null) {
			compMap = (TreeMap<String, Object>)componentMap.get("Component:" + counter);
			if ("ADD".equalsIgnoreCase((String)compMap.get("Action")) && compListSet != null) {
				createComponent(compMap, (RuleAuxMethodsInterface)compListSet.get(0));
			}
			else {
				handleExistingComponent(compMap);
			}
			counter++;
		}
		
		return compListSet;
	}
	
	/**
	 * Versions components that are already stored. The stored key is built from EntityName and
	 * ParentId, and any "Existing"/"EXISTING" prefix up to the last ':' is stripped. A missing
	 * entry returns silently. Each of the first Quantity items gets a new version, or an amended
	 * version when the current action has relation AM. The new version takes the attribute
	 * overrides, is stored under ComponentId, has its nested entries processed, and is then
	 * removed or cancelled if Action asks for that.
	 */
	protected void handleExistingComponent(TreeMap<String, Object> componentMap) throws Exception {
		String workingCompId = null;
		String workingCompKey = null;
		ListSet workingCompList = null;
		ApItem comp = null;
		ApVersion compVer = null;
		ListSet compListSet= null;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		NPCNode node = null;
		String quantity = (String)componentMap.get("Quantity");
		int quantityNumber = 0;
		if (quantity == null) {
			quantity = "1";
		}
		quantityNumber = Integer.parseInt(quantity);
		// ParentId is required here; a missing value throws a NullPointerException on indexOf.
		workingCompId = (String)componentMap.get("ParentId");
		
		if (workingCompId.indexOf("Existing") > -1 || workingCompId.indexOf("EXISTING") > -1) {
			workingCompId = workingCompId.substring(workingCompId.lastIndexOf(':') + 1);
		}

		workingCompKey = componentMap.get("EntityName")+ ":" + workingCompId;
		
		workingCompList = (ListSet)globalMap.get(workingCompKey);
		
		
		if (workingCompList != null) {
			// The stored list must hold at least Quantity items. For example, 1 stored with
			// Quantity 2 throws; 3 stored with Quantity 2 versions only the first two.
			if(workingCompList.size()<quantityNumber){
				throw new Exception("Invalid input. Quantitiy defined is not equals to original quantity");
			}
		} 
		else {
			return;
		}
		
		
		for(int i=0;i<quantityNumber;i++){
			if (workingCompList.get(i) instanceof NPCNode){
				node = (NPCNode)workingCompList.get(i);
				comp = node.getItem();
			} else {
				comp = (ApItem)workingCompList.get(i);
			}
			// The item is pointed at the current action before versioning, so the new version is
			// created in that action's context.
			comp.setOrderActionContext(lastOrderAction);
			
			if(OrderActionParentRelationTP.AM.getCode().equals(lastOrderAction.getParentRelationVal().getCode())) {
				compVer = (ApVersion)comp.amendVersion(lastOrderAction, new Date(), oStatus);
			}else {
				compVer =(ApVersion)comp.createNewVersion(lastOrderAction, oStatus);
			}
			if (compVer != null) {
				// A new main version keeps the original root relation and becomes the current
				// action's main item, so later components attach to it.
				if (compVer.isMain()) {
					Object [] objParameters = new Object[1];
					
					objParameters[0]=comp.getRootRelationVal();
					Class[] parameterTypes = new Class[1];
					parameterTypes[0] = Relation.class;
					
					callMethodByMethodName("setrootRelation", ApItem.class, compVer, objParameters, parameterTypes, true);
					
					lastOrderAction.setAPITEM_RELVal((ApItem)compVer);
				}
				overrideComponentAttributes((ApItem)compVer, (String)componentMap.get("Attributes"));
				// A fresh one-element list is stored on every loop pass, so with Quantity 2 the
				// ComponentId key ends up holding only the second version.
				compListSet = new TypedListSet(RuleAuxInterface.class);
				compListSet.add(compVer);
				globalMap.put(componentMap.get("EntityName")+ ":" + componentMap.get("ComponentId"), compListSet);
				entityTypeMap.put(componentMap.get("EntityName")+ ":" + componentMap.get("ComponentId"), compListSet.get(0).getClass());
				//call all child components if any
				int counter = 1;
				TreeMap<String, Object> compMap = null;
				// Nested entries run against the new version before this component's own REMOVE or
				// CANCEL is applied.
				while (componentMap.get("Component:" + counter) != null) {
					compMap = (TreeMap<String, Object>)componentMap.get("Component:" + counter);
					if ("ADD".equalsIgnoreCase((String)compMap.get("Action"))) {
						createComponent(compMap, (RuleAuxMethodsInterface)compVer);
					}
					else {
						//handle the remove and cancel action for this existing component
						handleExistingComponent(compMap);
					}
					
					counter++;
				}
				// remove or cancel the component
				if ("REMOVE".equalsIgnoreCase((String)componentMap.get("Action"))) {
					compVer.setSelectedVal(false);
					compVer.removeItem(APStatusTP.CE,oStatus);
				} else if ("CANCEL".equalsIgnoreCase((String)componentMap.get("Action"))) {
					comp.setSelectedVal(false);
				    comp.cancelVersion(new Date(), true);
				    compVer.setSelectedVal(false);
				    ((ApItem) compVer).cancelVersion(new Date(), true);
				}
			}
		}

	}
	
	/**
	 * The offer caption is used directly as the catalog key. The search is two levels deep: for
	 * each relation of the offer, it scans the child's relations for a grandchild whose CId
	 * matches mainCompCaption, ignoring case. It returns the first-level relation, not the
	 * grandchild's relation. For an offer O, product P and component M, a match on M returns the
	 * O-to-P relation.
	 */
	protected Relation getRootRelationByOfferAndMainComp(String offerCaption, String mainCompCaption) {
		Relation relation = null;
		Relation relation2 = null;
		PcCatalogItem pcCatalogItem = null;
		String cid = null;
		ListSet rootRelationSet = null;
		ListSet relationSet = null;
		boolean isRootRelationFound = false;
		
		cid = offerCaption;
		pcCatalogItem = (PcCatalogItem)PcCatalogItem.getCatalogItemByKey(cid);
		
		rootRelationSet = (ListSet)pcCatalogItem.getRelationsByNativeQuery(false);
		if (rootRelationSet != null) {
			Iterator<Relation> itr = rootRelationSet.iterator();
			
			while (itr.hasNext()) {
				relation2 = itr.next();
				pcCatalogItem = (PcCatalogItem)relation2.getCHILDVal();
				relationSet = pcCatalogItem.getRelationsByNativeQuery(false);
				if (relationSet != null) {
					Iterator<Relation> itr2 = relationSet.iterator();
					while (itr2.hasNext()) {
						relation = itr2.next();
						pcCatalogItem = relation.getCHILD();
						
						if (mainCompCaption.equalsIgnoreCase(pcCatalogItem.getCIdVal())) {
							isRootRelationFound = true;
							break;
						}
					}
				}
				// Both loops stop at the first match, so earlier relations in the query's order
				// take priority.
				if (isRootRelationFound)
					break;
			}
			
		}
		// If nothing matched, null is returned.
		return isRootRelationFound ? relation2 : null;
	}
	
	/**
	 * Returns up to iQuantity items with catalog id cid under node. Active children of an ApItem
	 * that already match are counted first; when they cover the quantity, they are returned.
	 * Otherwise the shortfall is created from the matching sub-relation. For example, asking for 3
	 * with 1 present creates 2. The list is reset before creating, so the result then holds only
	 * those 2 new items. A quantity of zero or less returns null.
	 */
	protected ListSet addChildQuantityByName(RuleAuxMethodsInterface node, String cid, int iQuantity) {
		ListSet returnValue = null;

		if (iQuantity > 0) {
			if (node instanceof ApItem) {
				returnValue = new TypedListSet(RuleAuxInterface.class);
				ListSet allSubComponents = ((ApItem) node).getAllComponents(APStatusTP.AC);
				if (Utils.isNotEmpty(allSubComponents)) {
					ApItem component = null;
				    Iterator componentIterator = allSubComponents.iterator();
				    while (componentIterator.hasNext()) {
				    	component = (ApItem)componentIterator.next();
				    	if (cid.equals(component.getCatalogItemIdVal())) {
				    		returnValue.add(component);
				    		iQuantity--;
				    	}
				    }
				}
			}
		}

		// Reached with null when the starting quantity was zero or less, or with the existing
		// matches when they cover the request.
		if (iQuantity <= 0) {
			return returnValue;
		}

		try {
			boolean chargeCodeExists = true;
			PcCatalogItem child = null;
			// The catalog item must be a CompositeCatalogItem. A null catalog item, root relation
			// or previous relation returns null.
			CompositeCatalogItem composite = (CompositeCatalogItem)node.getCatalogItem();
			if (composite == null) {
				return null;
			}
			Relation rootRelation = node.getRootRelationVal();
			Relation previousRelation = null;
			previousRelation = node.getPreviousRelationVal();

			if (null == rootRelation || null == previousRelation) {
				return null;
			}
			// Sub-relations are chosen by sales-context date for the node's root and previous
			// relations and wrapped in a ProtectableListSet.
			ListSet allSubRels = new ProtectableListSet(composite.getRelevSubRelByDate(rootRelation, 
					previousRelation, null, Dates.dateContextSalesCN,BooleanValTP._0));

			if (iQuantity > 0) {
				returnValue = new TypedListSet(RuleAuxInterface.class);
			} 

			if (null == allSubRels || allSubRels.isEmpty()) {
				return null;
			}
			Iterator subRelationIterator = allSubRels.iterator();
			while (subRelationIterator.hasNext()) {
				Relation subRelation = (Relation)subRelationIterator.next();
				child = subRelation.getCHILDVal();
				// A sub-relation with no child ends the whole search with null, even if a later
				// relation would have matched.
				if (null == child) {
					return null;
				}
				if (child.getCIdVal().equals(cid)) {
					// A charge-code child is created only when the parent composite accepts the
					// relation for the charge events the node calculates. Otherwise the search
					// continues.
					if (child.getItemTypeVal() == CatalogItemTypeTP.CC) {
						chargeCodeExists = ((CompositeCatalogItem)subRelation.getPARENTVal()).checkRelationByChargeEvent((ChargeRelation)subRelation, node.calculateChargeEvents(new TypedList(ChargeEventTP.ChargeEvent.class)));
					}
					if (chargeCodeExists) {
						RuleAuxInterface newSub = null;
						for (int counter = 0; counter < iQuantity; counter++) {
							// Each new subordinate is added to the node's rule cache as it is
							// made. A null from the factory aborts with null, discarding the list
							// built so far.
							newSub =  node.createNewSubordinateForRule(subRelation);
							if (null == newSub) {
								return null;
							}

							addToCache(node, newSub);
							returnValue.add(newSub);
						}
						return returnValue;
					}
				}
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
			return null;
		}
		return null;

	}
	
	/**
	 * Appends the new subordinate to the ListSet returned by getSubAssociationsForRules.
	 */
	protected void addToCache(RuleAuxMethodsInterface node, RuleAuxInterface newNode) {
		ListSet cacheRow = node.getSubAssociationsForRules();
		cacheRow.add(newNode);
	}

	
	/**
	 * Queries catalog items whose caption column equals caption and returns the cId of the one
	 * with the highest version. Ties keep the earliest result, so versions 2, 5, 5 give the first
	 * version-5 item. No rows, or a DataManagerException pushed to the message stack as 3009,
	 * leaves the initial value unchanged.
	 */
	protected String getCidByCaption(String caption) {
		String cid = "";
		String captionColumn = "caption";
		DataManager dm = DataManagerFactory.get();
		int size = 0;
        int maxPceVersion = 0;
        int tmpPceVersion = 0;

        try {
                // A temporary PcCatalogItem acts as the query-by-example template, and the single
                // constraint restricts matching to its caption attribute.
                PcCatalogItem tmpTbcatalogItem = (PcCatalogItem) dm.createTemporary(PcCatalogItem.class);
                tmpTbcatalogItem.setcaption(caption);
                Attribute constraints[] = new Attribute[1];
                constraints[0] = Attribute.getAttribute(PcCatalogItem.class, captionColumn);
                ArrayList items = new ArrayList();
                size = dm.queryByExample(tmpTbcatalogItem, constraints, items);

                if(size!=0){
                       Object tmpObj = items.get(0) ;
                       PcCatalogItem dBItem = ((PcCatalogItem)tmpObj);
                       cid = dBItem.getcId();
                       maxPceVersion = dBItem.getVersionIdVal();

                       if(size > 1)
                       {
                             for(int i=1;i<size;i++)
                             {
                                   tmpObj = items.get(i) ;
                                   dBItem = ((PcCatalogItem)tmpObj) ;
                                   tmpPceVersion = dBItem.getVersionIdVal();
                                   if(tmpPceVersion > maxPceVersion)
                                   {
                                         maxPceVersion = tmpPceVersion;
                                         cid = dBItem.getcId();
                                   }
                             }
                       }
                }
        }
        catch(DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);
        	
        }

		return cid;
	}

	
	/**
	 * Applies "name:value" pairs separated by ';' to comp through setAttribute. A segment that
	 * does not split into exactly two parts on ':' is ignored, so "Speed:100;Color" sets only
	 * Speed. Null or empty attributes do nothing.
	 */
	protected void overrideComponentAttributes(ApItem comp, String attributes) {
		String[] attrValueArray = null;
		String attrValuePair = null;
		String [] attrValuePairArray = null;
		
		if (attributes != null && !attributes.isEmpty()) {
			attrValueArray = splitWithEscapeCharacter(attributes, ';', false);
		
			for (int i = 0; i < attrValueArray.length; i++) {
				attrValuePair = attrValueArray[i];
				if (attrValuePair != null && !attrValuePair.isEmpty()) {
					attrValuePairArray = splitWithEscapeCharacter(attrValuePair, ':', false);
					
					if (attrValuePairArray != null && attrValuePairArray.length == 2) {
						// Values containing "+d" are passed through getParsedDateString before
						// being set, the same conversion used for action dates.
						if (attrValuePairArray[1].indexOf("+d") > -1) {
							comp.setAttribute(attrValuePairArray[0], getParsedDateString(attrValuePairArray[1]));
						}
						else {
							comp.setAttribute(attrValuePairArray[0], attrValuePairArray[1]);
						}
					}
					

				}
			}
		}
	}
	
	/**
	 * Builds one additional input from inputMap and stores it as "Additional Input:" + EntityId.
	 * If any [id] referenced in Attributes is not yet in globalMap, the input is parked under its
	 * index: in the first pending map on the initial pass, in the second on retries. Otherwise an
	 * instance of the EntityType class is obtained and each ';' segment of Attributes is applied
	 * to it, or replaces it. A missing EntityType throws, and so does exceeding the iteration
	 * limit.
	 */
	protected void handleInput(TreeMap<String, Object> inputMap, int index, boolean isFirstPendingMap) throws Exception {
		String attributes;

		Object entityInstance = null;

		List objList = null;
		
		String entityType;
		
		Class cls;
		
		if (iterationCount > maxAllowedIteration) {
			//throw error
			throw new Exception("Data is too random. Max allowed random access iteration exausted");
		}
		entityType = (String)inputMap.get("EntityType");
		if (entityType != null) {
			attributes = (String)inputMap.get("Attributes");

			boolean isPending = isPending(attributes);

			if (isPending ) {

				// Retries pass false, so an input still unresolved on retry moves to, or stays in,
				// the second pending map under the same index.
				if (isFirstPendingMap) {
					firstPendingMap.put(Integer.toString(index), inputMap);
				}
				else {
					secondPendingMap.put(Integer.toString(index), inputMap);
				}
			}
			else {
				// Resolving an input clears its pending entry, which lets handlePendingMaps
				// eventually find the second map empty.
				if (secondPendingMap.get(Integer.toString(index)) != null) {
					secondPendingMap.remove(Integer.toString(index));
				}
				//convert the string to type class
				cls = returnClassByEntityType(entityType);
				if (cls != null) {
					entityInstance = getEntityInstance(cls);

					
					String atrValuePair = null;
					
					String 	[] atrValueArray = null;
					
					atrValueArray = splitWithEscapeCharacter(attributes, ';', false);
					
					boolean isTestInput = false;
					Map testInputMap = null;
					for (int i = 0; i < atrValueArray.length; i++) {
					    
						atrValuePair = atrValueArray[i];
						// An "INPUT:" prefix marks the whole entity as a test input and is
						// stripped before the rest of the segment is read.
						if (atrValuePair.indexOf("INPUT:") == 0) {
							isTestInput = true;
							atrValuePair = atrValuePair.substring(atrValuePair.indexOf(':') + 1);
						}
						
						if (!Utils.isNullOrEmpty(atrValuePair)){
							// A segment starting with "{" names a static field of the class. The
							// field's value becomes the instance, and later segments are ignored.
							if (atrValuePair.indexOf("{") == 0) {
								entityInstance = getStaticFieldFromClass(cls, atrValuePair);
								break;
							}else if (entityInstance instanceof List) {
								if (atrValuePair.indexOf('[') != -1) {
									// The id is the text between the last '[' before the first ']'
									// and that ']'. For example, "[Component:1]" gives
									// "Component:1". The stored object is inserted at the
									// segment's position i.
									String globalId = atrValuePair.substring(0, atrValuePair.indexOf(']'));
									globalId = globalId.substring(globalId.lastIndexOf('[') + 1);
									Object listParameter = getObjectFromGlobalMap(globalId);
									((List)entityInstance).add(i, listParameter);
								}else if ("JunitNull".equals(atrValuePair)){
									entityInstance = null;
								}
							}else if (cls.isArray()) {
								// For array classes, the segment is parsed into objects and turned
								// into an array of the class's component type. The zero-length
								// array supplies the runtime type to toArray, so a String[] class
								// gives a String[]. A null parse result makes the instance null.
								objList = parseStringAndGetObjectsList(atrValuePair);
								if (objList == null){
									entityInstance = null;
								} else {
									Object arrayClassDummyObject = Array.newInstance(cls.getComponentType(), 0); 
									Object[] objArray = objList.toArray((Object[])arrayClassDummyObject);
									entityInstance=objArray;
								}
							}else if (atrValuePair.indexOf(':') > -1) {
								
								String key; 
								String value;
								
								// A '[' ahead of the first ':' means the segment itself is a
								// reference, and the instance is replaced by the stored object.
								// For example, "[Order:1]" yields the object stored under
								// "Order:1".
								if (atrValuePair.indexOf('[') > -1) { //passess the paremeters
									
									if (atrValuePair.indexOf('[') < atrValuePair.indexOf(':')) { //passes the value from the map
										value = atrValuePair;
										while (atrValuePair.indexOf('[') != -1) {
											String globalId = value.substring(0, value.indexOf(']'));
											globalId = globalId.substring(globalId.lastIndexOf('[') + 1);
											entityInstance = getObjectFromGlobalMap(globalId);
											atrValuePair = atrValuePair.substring(value.indexOf(']') + 1);
											if (atrValuePair.indexOf('[') > -1) {
												atrValuePair = atrValuePair.substring(value.indexOf('['));
											}
										
										}
									}
									else{ //passess the method name and parameters to be called from the same object
										// The method form is "name:[id][id]...". For example,
										// "setOwner:[Customer:7]" gives methodName "setOwner" with
										// the object stored under "Customer:7" as its argument,
										// and the argument's type comes from getTypeForGlobalId.
										String methodName=    atrValuePair.substring(0, atrValuePair.indexOf(':'));
										value = atrValuePair.substring(atrValuePair.indexOf(':') + 1);

										objList = new ArrayList();
										List parameterTypesList = new ArrayList();
										while (atrValuePair.indexOf('[') != -1) {
											String globalId = value.substring(0, value.indexOf(']'));
											globalId = globalId.substring(globalId.lastIndexOf('[') + 1);
											objList.add(getObjectFromGlobalMap(globalId));
											parameterTypesList.add(getTypeForGlobalId(globalId));
											atrValuePair = value.substring(value.indexOf(']') + 1);
											if (atrValuePair.indexOf('[') > -1) {
												value = atrValuePair.substring(value.indexOf('['));
											}
										}
										
										// A Map instance takes only the first referenced object,
										// put under the method name used as the key.
										if (entityInstance instanceof Map){
											key = methodName;
											if (objList != null
													&& objList.size() > 0) {
												((Map)entityInstance).put(key, objList.get(0));
											}
										} else {
											Object []obj = new Object[objList.size()];
											for (int objCount = 0; objCount< objList.size();objCount++){
												obj[objCount]=objList.get(objCount);
											}
											Method method = null;
											// Lookup errors are swallowed, leaving method null, so
											// the call falls through to invoking the method on the
											// instance.
											try {
												if (obj[0] != null ) {
													method = findMethodByMethodName(obj[0].getClass(), methodName, (Class[])null, true);
												}
											}catch (Exception e) {
											}
											// When the first argument has a method of that name
											// returning exactly the instance's class, the instance
											// is replaced by calling that method, with no
											// arguments, on the argument.
											if (method != null  && entityInstance.getClass().getName().equals(method.getReturnType().getName()) ) {
												entityInstance = callMethodByMethodName(methodName, obj[0].getClass(), obj[0], (Object[])null, true);
											}	else {
												Class[] paramTypes = new Class[parameterTypesList.size()];
												for (int count=0; count<parameterTypesList.size(); count++) {
													paramTypes[count] = (Class) parameterTypesList.get(count);
												}
												// Exceptions from the fallback lookup or invoke are
												// not caught and propagate out of handleInput.
												try {
													callMethodByMethodName(methodName, cls, entityInstance, obj, paramTypes, true);
												} catch (Exception e) {
													// in some Cases the method Signature at attribute mpde is method(ArrayList) instead of method(list,set,Object[])
													//example: setFulFillmentGroupListVal(ArrayList)
													Class [] type = new Class[1];
													type[0]= getArrayClassBasedOnItsElements(objList);
													method = findMethodByMethodName(cls, methodName, type, true);
													obj = prepareCollectionParamsForMethod(method, objList);
													method.setAccessible(true);
													method.invoke(entityInstance, obj);
												}
											}
										}
									}
								}
								else {
									if (entityInstance instanceof Map ) {
										
											// The value is everything after the first ':', so
											// "region:US:East" puts key "region" with value
											// "US:East".
											key = atrValuePair.substring(0, atrValuePair.indexOf(':'));
											value = atrValuePair.substring(atrValuePair.indexOf(':') + 1);
											
										
										((Map) entityInstance).put(key, value);
									}
									else {
										String methodName =    atrValuePair.substring(0, atrValuePair.indexOf(':'));
										value = atrValuePair.substring(atrValuePair.indexOf(':') + 1);
											// Literal arguments are separated by ','. Each one is
											// converted by cast to the declared parameter type of
											// the first public method with the same name and
											// argument count, so among overloads of equal arity
											// the first one returned by getMethods wins.
											String[] uncastParameters = splitWithEscapeCharacter(value, ',', false);
											Class[] paramTypes;
											Object[] obj=null;
											obj = new Object[uncastParameters.length];
											paramTypes = new Class[uncastParameters.length];
											if(uncastParameters != null && uncastParameters.length > 0 ){
												Method[] methodArr = cls.getMethods();
												for(int j=0;j<methodArr.length;j++){
													if (methodArr[j].getName().equals(methodName) 
														&& methodArr[j].getParameterTypes().length == uncastParameters.length) {
														for(int k=0;k<uncastParameters.length;k++){
															obj[k] = cast(methodArr[j].getParameterTypes()[k].getName(), uncastParameters[k]);
															paramTypes[k] = methodArr[j].getParameterTypes()[k];
														}
														break;
													}
												}
											}

											callMethodByMethodName(methodName, cls, entityInstance, obj, paramTypes, true);
									}
								}
							}
							else {
								// A segment without ':' is a literal converted by cast to the
								// entity's own class.
								entityInstance = cast(cls.getName(), atrValuePair);
							}
						}
					}
					
					String entityId = (String)inputMap.get("EntityId");
					// One entry per test input goes into inputList, holding the final instance,
					// its type, its EntityId and the MethodName from the input map.
					if(isTestInput){
						testInputMap = new HashMap();
						testInputMap.put("EntityType", entityType);
						testInputMap.put("Instance", entityInstance);
						testInputMap.put("MethodName", inputMap.get("MethodName"));
						testInputMap.put("EntityId", entityId);
						this.inputList.add(testInputMap);
					}
					// A null result is stored as the string "JunitNull" so that the globalMap
					// entry exists. isPending treats only a missing entry as unresolved, so inputs
					// referencing this one can proceed.
					if(entityInstance == null){
						entityInstance = "JunitNull";
					}

					globalMap.put("Additional Input:" + entityId, entityInstance);


				
					entityTypeMap.put("Additional Input:" + entityId, cls);
					
				}
			}
		}
		
		
		else {
			//throw error
			throw new Exception("EntityType of input not defined");
		}
	}
	
	/**
	 * Retries deferred inputs until none remain. A non-empty first map is replayed in full and
	 * cleared; otherwise a non-empty second map is replayed; then the method calls itself again.
	 * Inputs that never resolve keep cycling through the second map until iterationCount exceeds
	 * maxAllowedIteration and handleInput throws. Once both maps are empty, inputList is sorted
	 * and recursion stops.
	 */
	protected void handlePendingMaps() throws Exception {
		//process all elements from the first pending map
		TreeMap<String, Object> pendingMap;
		if (firstPendingMap.size() > 0) {
			Set<Map.Entry<String, Object>> firstPendingMapsSet = firstPendingMap.entrySet();
			Iterator<Map.Entry<String, Object>> iterator = firstPendingMapsSet.iterator();  
		    while (iterator.hasNext()) {
		    	Map.Entry<String, Object> pendingMapEntry = iterator.next();
		    	pendingMap = (TreeMap<String, Object>)pendingMapEntry.getValue();
		    	// Pending keys are decimal index strings, so parseInt gives back the original
		    	// index used for re-queuing.
		    	handleInput(pendingMap, Integer.parseInt(pendingMapEntry.getKey()),false);
		    	iterationCount++;
		    }
		    
		    // Clearing happens only after the whole loop, because unresolved entries were moved to
		    // the second map, not back into this one.
		    firstPendingMap.clear();
		}
		else if (secondPendingMap.size() > 0) { //get the second pendig map and call the generic method to entry them again.
			// Iterates over a copy because handleInput removes entries from secondPendingMap
			// during the loop, which would otherwise break the live entry-set iterator.
			Set<Map.Entry<String, Object>> secondPendingMapsSet = new LinkedHashMap<String, Object>(secondPendingMap).entrySet();
			Iterator<Map.Entry<String, Object>> iterator = secondPendingMapsSet.iterator();
		    while (iterator.hasNext()) {
		    	Map.Entry<String, Object> pendingMapEntry = iterator.next();
		    	pendingMap = (TreeMap<String, Object>)pendingMapEntry.getValue();
		    	handleInput(pendingMap, Integer.parseInt(pendingMapEntry.getKey()),false);
		    	iterationCount++;
		    }
		}
		else { //break
			//sort the input list
			Collections.sort(inputList, new Comparator<Map>()   
			{   
			    public int compare(Map o1, Map o2)   
			    {   
			        return ((String)o1.get("EntityId")).compareTo((String)o2.get("EntityId"));
			    }   
			});   
			return;
		}
		
		handlePendingMaps();
	}
	

	/**
	 * Returns true as soon as one referenced id has no globalMap entry. Attributes with no [id]
	 * references are never pending.
	 */
	protected boolean isPending(String attributes) {
		boolean isPending = false;
		
		List<String> globalIdList = parseAttributes(attributes);
		if (globalIdList != null) {
			for (String globalId : globalIdList) {
				if (globalMap.get(globalId) == null) {
					isPending = true;
					break;
				}
			}
		}
		
		return isPending;
	}
	
	/**
	 * Collects every id written inside "[...]" across the ';' segments, in order. For example,
	 * "a:[Order:1];setX:[Customer:2][Address:3]" gives Order:1, Customer:2, Address:3. Each '['
	 * needs a later ']', or substring throws a StringIndexOutOfBoundsException.
	 */
	protected List<String> parseAttributes(String attributes) {
		List<String> globalIdList = new ArrayList<String>();
		
		String [] atrValueArray = null;
		String value = null;
		String globalId = null;
		
		atrValueArray = splitWithEscapeCharacter(attributes, ';', false);
		
		for (int i = 0; i < atrValueArray.length; i++) {
			value = atrValueArray[i];
			while (value.indexOf('[') != -1) {
				globalId = value.substring(0, value.indexOf(']'));
				globalId = globalId.substring(globalId.lastIndexOf('[') + 1);
				globalIdList.add(globalId);
				value = value.substring(value.indexOf(']') + 1);
				if (value.indexOf('[') > -1) {
					value = value.substring(value.indexOf('['));
				}
			}						
		}
		
		return globalIdList;
	}
	
	/**
	 * Runs every handler against the new action while lastOrderAction still refers to the previous
	 * one. Each handler checks the new action's type and relation itself. The cancel marking runs
	 * first, and the CH, SU, RS and CE cases with relation NA all finalise the previous action
	 * through handlePreviousOrderAction.
	 */
	protected void checkAndCompletePreviousOrders(OmOrderAction orderAct) {
		handleCancelOrderAction(orderAct);
		handleAmendOrderAction(orderAct);
		handleChangeOrderAction(orderAct);
		handleSuspendOrderAction(orderAct);
		handleResumeOrderAction(orderAct);
		handleCeaseOrderAction(orderAct);
	}

	
	/**
	 * A change action with relation NA closes out the previous action.
	 */
	protected void handleChangeOrderAction(OmOrderAction orderAction){
		if (orderAction.getOrderTypeNameVal() == ActionTypeTP.CH 
				&& orderAction.getParentRelationVal() == OrderActionParentRelationTP.NA) {
			handlePreviousOrderAction();
		}
	}
	
	/**
	 * Finalises the previous action, lastOrderAction. Depending on its type, it moves the statuses
	 * of its main item tree and gives them state AS, skipping items already in state CA. An AM
	 * relation marks the action AM. A CA relation cancels both the parent action's tree and this
	 * action's tree, setting state CA. Any other relation marks the action and its order DO. In
	 * every case, the order and the action end inactive.
	 */
	protected void handlePreviousOrderAction(){
		RuleAuxMethodsInterface mainComp = null;
//*********************** Main component *********************************//
		if(lastOrderAction != null) {
			mainComp = lastOrderAction.getAPITEM_RELVal();
			
			// A previous SU action moves SU and AC items to SU, and CE items stay CE.
			if (lastOrderAction.getOrderTypeNameVal() == ActionTypeTP.SU && lastOrderAction.getParentRelationVal()!=OrderActionParentRelationTP.CA) 
			{
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.SU, APStateTP.CA,
						APStatusTP.SU, APStateTP.AS);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.AC, APStateTP.CA,
						APStatusTP.SU, APStateTP.AS);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.CE, APStateTP.CA,
						APStatusTP.CE, APStateTP.AS);
			}else if (lastOrderAction.getOrderTypeNameVal() == ActionTypeTP.CE && lastOrderAction.getParentRelationVal()!=OrderActionParentRelationTP.CA) 
			{
				// A previous CE action moves CE, AC and SU items to CE.
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.CE, APStateTP.CA,
						APStatusTP.CE, APStateTP.AS);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.AC, APStateTP.CA,
						APStatusTP.CE, APStateTP.AS);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.SU, APStateTP.CA,
						APStatusTP.CE, APStateTP.AS);
			}
			else if (lastOrderAction.getParentRelationVal()!=OrderActionParentRelationTP.CA) {
				// Any other type keeps each item's status and only sets state AS.
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.AC, APStateTP.CA,
						APStatusTP.AC, APStateTP.AS);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.SU, APStateTP.CA,
						APStatusTP.SU, APStateTP.AS);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.CE, APStateTP.CA,
						APStatusTP.CE, APStateTP.AS);
			}
			
			
			if (lastOrderAction.getParentRelationVal()  == OrderActionParentRelationTP.AM) {
				lastOrderAction.setorderActionStatus(OrderActionStatusTP.AM);
			}else if(lastOrderAction.getParentRelationVal() == OrderActionParentRelationTP.CA){
				// The parent of a CA action is cast to OmOrderAction, so a cancel must have an
				// order action as its parent. It is not called on an order.
				OmOrderAction toBeCancelledOrderAction= (OmOrderAction)lastOrderAction.getParent();
				if (toBeCancelledOrderAction != null) {					
					RuleAuxMethodsInterface parentMainComp = toBeCancelledOrderAction.getAPITEM_RELVal();
					// Passing null as the excluded state only skips items whose state is null.
					// Because the target state is CA, changeItemStatusAndState also deselects and
					// cancels every ApItem in the tree.
					changeItemStatusAndStateRecursively(parentMainComp,
							APStatusTP.SU, null,
							APStatusTP.SU, APStateTP.CA);
					changeItemStatusAndStateRecursively(parentMainComp,
							APStatusTP.AC, null,
							APStatusTP.AC, APStateTP.CA);
					changeItemStatusAndStateRecursively(parentMainComp,
							APStatusTP.CE, null,
							APStatusTP.CE, APStateTP.CA);
					
					toBeCancelledOrderAction.setorderActionStatus(OrderActionStatusTP.CA);
					toBeCancelledOrderAction.setisActive(BooleanValTP._0);
				}
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.SU, null,
						APStatusTP.SU, APStateTP.CA);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.AC, null,
						APStatusTP.AC, APStateTP.CA);
				changeItemStatusAndStateRecursively(mainComp,
						APStatusTP.CE, null,
						APStatusTP.CE, APStateTP.CA);				
				
				lastOrderAction.setorderActionStatus(OrderActionStatusTP.CA);
				lastOrderAction.getorder().setorderStatus(OrderStatusTP.CA);
				
			}else{
				lastOrderAction.setorderActionStatus(OrderActionStatusTP.DO);
				lastOrderAction.getorder().setorderStatus(OrderStatusTP.DO);
			}
			lastOrderAction.getorder().setIsActiveVal(BooleanValTP._0);
			lastOrderAction.setisActive(BooleanValTP._0);
		}
	}
	
	/**
	 * A suspend action with relation NA closes out the previous action.
	 */
	protected void handleSuspendOrderAction(OmOrderAction orderAction){
		if (orderAction.getOrderTypeNameVal() == ActionTypeTP.SU 
				&& orderAction.getParentRelationVal() == OrderActionParentRelationTP.NA) {
			handlePreviousOrderAction();
		}
	}
	
	/**
	 * A resume action with relation NA closes out the previous action.
	 */
	protected void handleResumeOrderAction(OmOrderAction orderAction){
		if (orderAction.getOrderTypeNameVal() == ActionTypeTP.RS 
				&& orderAction.getParentRelationVal() == OrderActionParentRelationTP.NA) {
			handlePreviousOrderAction();
		}
	}
	
	/**
	 * When the new action amends, the previous action's main item tree gets state CA for AC items
	 * not already in state CA. Because the target state is CA, every ApItem in that tree is also
	 * deselected and its version cancelled. The previous action becomes BA and inactive.
	 * lastOrderAction must be non-null here.
	 */
	protected void handleAmendOrderAction(OmOrderAction orderAction){
		RuleAuxMethodsInterface mainComp = null;
		if (orderAction.getParentRelationVal() == OrderActionParentRelationTP.AM) {
			mainComp = lastOrderAction.getAPITEM_RELVal();
			changeItemStatusAndStateRecursively(mainComp, APStatusTP.AC, APStateTP.CA,
					APStatusTP.AC, APStateTP.CA);
			lastOrderAction.setorderActionStatus(OrderActionStatusTP.BA);
			lastOrderAction.setisActive(BooleanValTP._0);
		}
	}
	
	/**
	 * A new CA action marks the previous action and its order TC. handlePreviousOrderAction later
	 * applies the final CA statuses when that cancel action is itself finalised.
	 */
	protected void handleCancelOrderAction(OmOrderAction orderAction){
			if (orderAction.getParentRelationVal() == OrderActionParentRelationTP.CA 
					&& lastOrderAction != null) {
				lastOrderAction.getorder().setorderStatus(OrderStatusTP.TC);
				lastOrderAction.setorderActionStatus(OrderActionStatusTP.TC);
			}
	}
	
	/**
	 * A cease action with relation NA closes out the previous action.
	 */
	protected void handleCeaseOrderAction(OmOrderAction orderAction){
		if (orderAction.getOrderTypeNameVal() == ActionTypeTP.CE 
				&& orderAction.getParentRelationVal() == OrderActionParentRelationTP.NA) {
			handlePreviousOrderAction();
		}
	}
	
	/**
	 * Collects every stored order action, in globalMap's key iteration order. Values under such
	 * keys must be OmOrderActions, or the cast fails.
	 */
	protected List<OmOrderAction> getAllPreviousOrderActions() {
	    List<OmOrderAction> orderActionList = new ArrayList<OmOrderAction>();
	    
	    if (globalMap != null) {
		    Set<String> keySet = globalMap.keySet();

		    if (keySet != null) {
			    Iterator<String> setIterator = keySet.iterator();
			    String key = null;
			    
			    while (setIterator.hasNext()) {
	    			key = setIterator.next();
	    			// "Order Action:" will get the entries for "Order Action:1", "Order Action:2" so on
	    			if (key.indexOf("Order Action:") == 0) {
	    				orderActionList.add((OmOrderAction)globalMap.get(key));
	    			}
	    		}
		    }
	    }
		
		return orderActionList;
	}
	
	
	/**
	 * Sets status SU back to AC for one node. ApItems and NPC component nodes are skipped when
	 * their state is CA. A RuleTreeNode's item details get the AC code, plus its decode for the
	 * session locale. Other types are left unchanged and still report success. Exceptions are
	 * pushed as 3009 and return errorCN.
	 */
	protected ErrorCode resumeComp(RuleAuxMethodsInterface comp) {
		Component apiComp = null;
		ApItem apComp = null;
		NPCComponentNode npcComp = null;
		ErrorCode status = ErrorCode.successCN;
		
		try {
			if (comp instanceof ApItem) {
				apComp = (ApItem)comp;
				if (apComp.getItemStatusVal() == APStatusTP.SU 
						&& apComp.getVersionStateVal() != APStateTP.CA) {
					apComp.setItemStatusVal(APStatusTP.AC);
				}
			}
			else if (comp instanceof NPCComponentNode) {
				npcComp = (NPCComponentNode)comp;
				if (npcComp.getItemStatus() == APStatusTP.SU 
						&& npcComp.getVersionStateExt() != APStateTP.CA) {
					npcComp.setItemStatus(APStatusTP.AC);
				}
			}
			else if (comp instanceof RuleTreeNode) {
				apiComp = ((RuleTreeNode)comp).getProductNode();
				ItemDetails itemDetail = apiComp.getItemDetails();
				if(itemDetail.getItemStatusCode().equals(APStatusTP.SU.getCode())) {
		    		itemDetail.setItemStatus(APStatusTP.AC.getDecode(IlSession.getSession().getLocale()));
		    		itemDetail.setItemStatusCode(APStatusTP.AC.getCode());
		    		apiComp.setItemDetails(itemDetail);
		    	}
			}
		}
		catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
			status = ErrorCode.errorCN;
		}
		
		return status;
	}
	
	/**
	 * Moves every SU price plan of comp to AC without looking at state. Each plan must be an
	 * ApPricePlan, and any exception yields errorCN.
	 */
	protected ErrorCode resumeSuspendedPricePlan(ApItem comp) {
		ApPricePlan apPP = null;
		ErrorCode status = ErrorCode.successCN;
	
		try {
			List<RuleAuxMethodsInterface> compPPList = comp.getAllPricePlans(APStatusTP.SU);
			for (RuleAuxMethodsInterface pricePlan: compPPList) {
				apPP = (ApPricePlan) pricePlan;
				apPP.setItemStatusVal(APStatusTP.AC);
			}
		}
		catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
			status = ErrorCode.errorCN;
		}
		return status;
	}
	
	/**
	 * Resumes bottom-up: children first, then comp itself through resumeComp, and for an ApItem
	 * also its suspended price plans. Children come from getChildCompBasedOnCompInstanceAndStatus
	 * using whichever of the three kinds comp is.
	 */
	protected ErrorCode checkAndResumeSuspendedComp(RuleAuxMethodsInterface comp) {

		ErrorCode status = ErrorCode.successCN;
		RuleAuxMethodsInterface childComp = null;
		List childCompList = null;
		NPCComponentNode compNode = null;
		ApItem techComp = null;
		RuleTreeNode apiComp = null;
		
		try {
			if (comp instanceof NPCComponentNode)
				compNode = (NPCComponentNode)comp;
			else if (comp instanceof ApItem)
				techComp = (ApItem)comp;
			else if (comp instanceof RuleTreeNode)
				apiComp = (RuleTreeNode)comp;

			childCompList = getChildCompBasedOnCompInstanceAndStatus(compNode, techComp, apiComp);
			
			if (childCompList != null && childCompList.size() > 0) {
				Iterator  itr = childCompList.iterator();
				while(itr.hasNext()) {
					childComp = (RuleAuxMethodsInterface)itr.next();
					status = checkAndResumeSuspendedComp(childComp);
				}
			}
			if (status == ErrorCode.successCN) {
				status = resumeComp(comp);
				if (status == ErrorCode.successCN && techComp != null) {
					resumeSuspendedPricePlan(techComp);
				}
			}
		}
		catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
		}
		
		return status;
	}
	
	/**
	 * Moves one node from fromApStatus to toApStatus. For ApItems, the state changes together with
	 * the status, and only when the state is not excludedApState. NPC component nodes change only
	 * their status, under the same test. RuleTreeNodes compare status codes ignoring case and
	 * never check state.
	 */
	protected ErrorCode changeItemStatusAndState(RuleAuxMethodsInterface comp, 
			APStatusTP.APStatus fromApStatus, APStateTP.APState excludedApState, 
			APStatusTP.APStatus toApStatus, APStateTP.APState toApState) {
		Component apiComp = null;
		ApItem apComp = null;
		NPCComponentNode npcComp = null;
		ErrorCode status = ErrorCode.successCN;
		
		try {
			if (comp instanceof ApItem) {
				// A target state of CA deselects and cancels any ApItem before the status test, so
				// even items whose status does not match are cancelled.
				if(APStateTP.CA.equals(toApState))
				{
					comp.setSelectedVal(false);
					((ApItem)comp).cancelVersion(new Date(), false);
				}
				apComp = (ApItem)comp;
				
				if (apComp.getItemStatusVal() == fromApStatus 
						&& apComp.getVersionStateVal() != excludedApState) {
					apComp.setItemStatusVal(toApStatus);
					apComp.setVersionStateVal(toApState);
				}
			}
			else if (comp instanceof NPCComponentNode) {
				npcComp = (NPCComponentNode)comp;
				if (npcComp.getItemStatus() == fromApStatus 
						&& npcComp.getVersionStateExt() != excludedApState) {
					npcComp.setItemStatus(toApStatus);
				}
			}
			else if (comp instanceof RuleTreeNode) {
				apiComp = ((RuleTreeNode)comp).getProductNode();
				ItemDetails itemDetail = apiComp.getItemDetails();
				if(itemDetail.getItemStatusCode().equalsIgnoreCase(fromApStatus.getCode())) {
		    		itemDetail.setItemStatus(toApStatus.getDecode(IlSession.getSession().getLocale()));
		    		itemDetail.setItemStatusCode(toApStatus.getCode());
		    		apiComp.setItemDetails(itemDetail);
		    	}
			}
		}
		catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
			status = ErrorCode.errorCN;
		}
		
		return status;
	}
	
	/**
	 * Updates the price plans of itemNode that are in fromApStatus. The status is always set to
	 * toApStatus, but the state changes only when it differs from excludedApState, unlike items
	 * where one test guards both. A null itemNode changes nothing.
	 */
	protected ErrorCode changePricePlanStatusAndState(ApItem itemNode,
				APStatusTP.APStatus fromApStatus, APStateTP.APState excludedApState, 
				APStatusTP.APStatus toApStatus, APStateTP.APState toApState) {
		ApPricePlan apPP = null;
		ErrorCode status = ErrorCode.successCN;
		List<RuleAuxMethodsInterface> compPPList = null;
		
		try {
			if(itemNode != null){
				compPPList = itemNode.getAllPricePlans(fromApStatus);
			}
			if(Utils.isNotEmpty(compPPList)){
				for (RuleAuxMethodsInterface pricePlan: compPPList) {
					if(pricePlan instanceof ApPricePlan){
						apPP = (ApPricePlan) pricePlan;
						apPP.setItemStatusVal(toApStatus);
						if (apPP.getVersionStateVal() != excludedApState){
							apPP.setVersionStateVal(toApState);
						}
					}
				}
			}
		}
		catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
			status = ErrorCode.errorCN;
		}
		return status;
	}
	
	/**
	 * Applies changeItemStatusAndState depth-first: all children first, then for an ApItem its
	 * price plans, then the node itself. ApItems list all their components, NPC nodes their
	 * children, and RuleTreeNodes their child links.
	 */
	protected ErrorCode changeItemStatusAndStateRecursively(RuleAuxMethodsInterface comp, 
			APStatusTP.APStatus fromApStatus, APStateTP.APState excludedApState, 
			APStatusTP.APStatus toApStatus, APStateTP.APState toApState) {

		ErrorCode status = ErrorCode.successCN;
		List childCompList = null;
		NPCComponentNode compNode = null;
		ApItem techComp = null;
		RuleTreeNode apiComp = null;
		RuleAuxMethodsInterface childComp = null;
		
		try {
			if (comp instanceof NPCComponentNode)
				compNode = (NPCComponentNode)comp;
			else if (comp instanceof ApItem)
				techComp = (ApItem)comp;
			else if (comp instanceof RuleTreeNode)
				apiComp = (RuleTreeNode)comp;

			if(compNode!= null)
				childCompList = compNode.getChildren();
			else if (techComp!= null)
				childCompList = techComp.getAllComponents(null);
			else if (apiComp != null)
				childCompList = apiComp.getChildrenLinks();

			if (childCompList != null && childCompList.size() > 0) {
				Iterator itr = childCompList.iterator(); 
				while(itr.hasNext()) {
					childComp = (RuleAuxMethodsInterface)itr.next();
					status = changeItemStatusAndStateRecursively(childComp, fromApStatus, 
							excludedApState, toApStatus, toApState);
				}
			}
			if (status == ErrorCode.successCN) {
				if (comp instanceof ApItem) 
					status = changePricePlanStatusAndState((ApItem)comp, fromApStatus,
							excludedApState, toApStatus, toApState);
					
				if (status == ErrorCode.successCN) 
					status = changeItemStatusAndState(comp,fromApStatus, 
						excludedApState, toApStatus, toApState);			
			}
		}
		catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
			status = ErrorCode.errorCN;
		}
		return status;	
	}
	
	/**
	 * Returns the children of whichever argument is non-null, checked in the order NPC node,
	 * ApItem, RuleTreeNode. All null gives an empty list, and an exception gives null after
	 * pushing message 3009.
	 */
	protected List getChildCompBasedOnCompInstanceAndStatus(NPCComponentNode nodeComp, 
			ApItem techComp, RuleTreeNode apiComp) {
		List childCompList = new ArrayList();
		
		try {
			if (nodeComp != null)
				childCompList = nodeComp.getChildren();
			else if (techComp != null)
				childCompList = techComp.getAllComponents(null);
			else if (apiComp != null)
				childCompList = apiComp.getChildrenLinks();
		}
		catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
	        // Put this message on the message stack.
	        IlSession.getSession().getMessageStack().push(msg);			
			childCompList = null;
		}
		
		return childCompList;
	} 
	
	/**
	 * Points every item stored under a "Component:" key at lastOrderAction, unwrapping NPC nodes
	 * to their items. Only entries whose EntityName is "Component" are touched, and any other
	 * element must be an ApItem.
	 */
	protected void alignContextOrderAction() {
	    Set<String> keySet = null;
	    String key = null;
	    ApItem comp = null;
	    ListSet compList = null;
	    
	    if (globalMap != null && lastOrderAction != null) {
		    keySet = globalMap.keySet();

		    if (keySet != null) {
			    Iterator<String> setIterator = keySet.iterator();
			    
			    while (setIterator.hasNext()) {
	    			key = setIterator.next();
	    			if (key.indexOf("Component:") == 0) {
	    				compList = (ListSet)globalMap.get(key);
	    				if (compList != null ) {
	    					for(int i=0;i<compList.size();i++){
	    						if(compList.get(i) instanceof NPCNode){
	    							NPCNode node = (NPCNode)compList.get(i);
	    							comp = node.getItem();
	    						}else{
	    							comp= (ApItem)compList.get(i);
	    						}
	    						comp.setOrderActionContext(lastOrderAction);
	    					}
	    				}
	    			}
	    		}
		    }
	    }
	}	
		
	/**
	 * Builds the NPC node tree for the current main item, covering its active components, its
	 * active price plans and the item itself. All nodes are created in one pass, so every parent
	 * exists when the second pass links children to parents and initialises each node. Each
	 * "Component:n" entry is then replaced by a one-element list holding the node for its first
	 * item.
	 */
	protected void handleNodes() throws Exception {
		NPCNode node = null; 
		NPCNode parentNode = null;
		ApItem component = null;
		Iterator comp;
		String apId = null, parentApId = null;
		String versionId = null, parentVersionId = null;
		ListSet nodeList = null;
		ApItem componentItem = null;
		ApItem mainItem = null;
		
		if (lastOrderAction != null) {
			mainItem = (ApItem)lastOrderAction.getAPITEM_RELVal();
			ListSet allComponents = mainItem.getAllComponents(APStatusTP.AC);
			allComponents.addAll(mainItem.getAllPricePlans(APStatusTP.AC));
			allComponents.add(0,mainItem);
			comp = allComponents.iterator();
			while (comp.hasNext()) {
				componentItem = (ApItem)comp.next();
				// Nodes are keyed by AP id and version joined with "__". For example, AP id "100"
				// and version "1" give "100__1".
				createNode(componentItem);
			}
			
			comp = allComponents.iterator();
			while (comp.hasNext()) {
				componentItem = (ApItem)comp.next();
				apId = componentItem.getAPIdVal();
				versionId = componentItem.getVersionIdVal();
				node = nodesMap.get(apId + "__"+  versionId);
				
				if (componentItem.getParent() != null) {
					parentApId = componentItem.getParent().getAPIdVal();
					parentVersionId = componentItem.getParent().getVersionIdVal();
					parentNode = nodesMap.get(parentApId + "__"+ parentVersionId);
					node.setParent(parentNode);
				}
				node.setMainNode(mainNode);
				
				// Main nodes need initAttributes, called reflectively, before the initByApItem
				// that every node receives.
				if (node.isMain()) {
					Object[] objParamArrForInitAttributes = new Object[0];
					Class[] paramTypeForInitAttributes = new Class[0];
					callMethodByMethodName("initAttributes", NPCMainNode.class, (NPCMainNode)node, objParamArrForInitAttributes, paramTypeForInitAttributes, true);
				}

				Object[] objParamArrForInitByApItem = new Object[0];
				Class[] paramTypeForInitByApItem = new Class[0];
				callMethodByMethodName("initByApItem", NPCNode.class, node, objParamArrForInitByApItem, paramTypeForInitByApItem, true);

				ProductConfigurationSort.getInstance().sortNodesBySalesChannel(node.getChildren());
				nodesMap.put(apId + "__" + versionId, node);
				
			}
		    	
		    int counter = 1;
		    // Entries are read from Component:1 upward until the first gap and must still hold
		    // ApItems here. Afterwards they hold NPC nodes, which handleComponents,
		    // handleExistingComponent and alignContextOrderAction unwrap through getItem. Only the
		    // first item of each list gets a node, so a quantity-3 entry shrinks to one.
		    while (globalMap.get("Component:" + counter) != null) {
		    	nodeList = new TypedListSet(NPCNode.class);
		    	component = (ApItem)((ListSet)globalMap.get("Component:" + counter)).get(0);
		    	apId = component.getAPIdVal();
				versionId = component.getVersionIdVal();
				nodeList.add(nodesMap.get(apId + "__" + versionId));
				if (nodeList != null && nodeList.size() != 0)  {
					globalMap.put("Component:" + counter, nodeList);
					entityTypeMap.put("Component:" + counter, nodeList.get(0).getClass());
				}
				counter++;
		  	}
		}
	}
	
	protected void handleAPINodes(){
		
	}
	
	/**
	 * Maps "apId__versionId" to the node built for that item version; handleNodes resolves parent
	 * links through it.
	 */
	private HashMap<String, NPCNode> nodesMap = new HashMap<String, NPCNode>();
	/**
	 * Assigned by createMainNodeByApItem and attached to every node by handleNodes.
	 */
	protected NPCMainNode mainNode = null;
	
    /**
     * Chooses the node kind by testing isMain before the ApTech, ApPricePlan and ApChargeCode
     * types, so a main item always gets a main node. An item of none of these kinds is mapped to
     * null.
     */
    protected void createNode(ApItem componentItem) throws Exception {
		if (componentItem != null) {
			NPCNode node = null;
			if(componentItem.isMain()){
				node = createMainNodeByApItem(componentItem);
			} else if(componentItem instanceof ApTech){
				node = createTechNodeByApItem(componentItem);
			} else if(componentItem instanceof ApPricePlan){
				node = createPPNodeByApItem(componentItem);
			} else if(componentItem instanceof ApChargeCode){
				node = createChargeCodeNodeByApItem(componentItem);
			}
			
			String apId = componentItem.getAPIdVal();
			String apVersionId = componentItem.getVersionIdVal();
			nodesMap.put(apId + "__" + apVersionId, node);
		}
	}

    /**
     * Builds the main node from mainItem, or with default AC/DE statuses when it is null. It binds
     * the customer and the current action, and ensures a temporary ID exists. Amend mode is "Y"
     * only when the action's relation is AM, and redo mode is always "N". The order's DynOrderMode
     * is converted to the display order mode by its code.
     */
    protected NPCNode createMainNodeByApItem(ApItem mainItem) throws Exception {
		NPCNode node = null;
		Relation productToOfferRelation = null;
		node = (NPCNode) Factory.CreateAnon(NPCMainNode.class);

		if (mainItem != null){
			node.setItem(mainItem);
			node.setItemStatus(mainItem.getItemStatusVal());
			node.setItemSubStatus(mainItem.getItemSubStatusVal());
			node.setRelationToParent(mainItem.getPreviousRelationVal());
			((NPCMainNode) node).setTemporaryID(mainItem.getTemporaryIdVal());
			productToOfferRelation = mainItem.getRootRelationVal();
		} else {				
			node.setItemStatus(APStatusTP.AC);
			node.setItemSubStatus(APSubStatusTP.DE);
		}
		// The customer must be stored under "Customer:" + the action's customer id.
		MlCustomer customer = (MlCustomer)globalMap.get("Customer:" + lastOrderAction.getCustomerIdVal());
		((NPCMainNode)node).setMlCustomer(customer);
		((NPCMainNode)node).setOrderAction(lastOrderAction);
		((NPCMainNode)node).setOaType(lastOrderAction.getorderTypeName());
		((NPCMainNode)node).setRelationToOffer(productToOfferRelation);

		((NPCMainNode)node).setInitializeAttributeDisplayView(true);
		((NPCMainNode)node).setHandleTopLevelOnly(false);
		DisplayPropertiesParams displayPropertiesParams = new DisplayPropertiesParams();
		((NPCMainNode)node).setDisplayPropertiesParams(displayPropertiesParams );
		node.setMainNode((NPCMainNode) node);
		if (((NPCMainNode) node).getTemporaryID() == null){
			((NPCMainNode) node).setTemporaryID(RTNTemporaryID.getNewID());
		}
		((NPCMainNode) node).setDisplayPropertiesParams(new DisplayPropertiesParams());
		AbsADRedoModeTP.AbsADRedoMode redoMode = (AbsADRedoModeTP.AbsADRedoMode) AbsADRedoModeTP.def.findByCode("N");
		AbsADAmendModeTP.AbsADAmendMode amendMode = null;
		DynOrderModeTP.DynOrderMode orderMode = null;
		amendMode = (AbsADAmendModeTP.AbsADAmendMode) AbsADAmendModeTP.def.findByCode(lastOrderAction.getParentRelationVal()==OrderActionParentRelationTP.AM?"Y":"N");
		orderMode = lastOrderAction.getorder().getOrderModeVal();
		((NPCMainNode) node).getDisplayPropertiesParams().setRedoMode(redoMode);
		((NPCMainNode) node).getDisplayPropertiesParams().setAmendMode(amendMode);
		((NPCMainNode) node).getDisplayPropertiesParams().setOrderActionType(lastOrderAction.getOrderTypeNameVal());
		((NPCMainNode) node).getDisplayPropertiesParams().setOrderMode(
				(DynADOrderModeTP.DynADOrderMode) DynADOrderModeTP.def.findByCode(orderMode.getCode()));
		// Records the node in mainNode so handleNodes can attach it to every other node.
		mainNode=(NPCMainNode)node;
		return node;
	}

	/**
	 * Builds a component node for a tech item, copying status, sub-status, parent relation,
	 * service ID and temporary ID, and generating a new temporary ID when none is present. The
	 * parent relation must be non-null, since its bulk flag is read.
	 */
	protected NPCNode createTechNodeByApItem(ApItem componentItem) throws Exception {
		boolean isBulk = false;
		NPCNode node = null;
		node = (NPCNode) Factory.CreateAnon(NPCComponentNode.class);

		if (componentItem != null) {
			node.setItem(componentItem);
			node.setItemStatus(componentItem.getItemStatusVal());
			node.setItemSubStatus(componentItem.getItemSubStatusVal());
			node.setRelationToParent(componentItem.getPreviousRelationVal());
			isBulk = node.getRelationToParent().getIsBulkVal();
			// Bulk quantity is copied only when the relation to the parent is marked bulk.
			if (isBulk) {
				((NPCComponentNode) node).setBulkQuantity(componentItem.getBulkQuantityVal());
			}
			((NPCComponentNode) node).setServiceID(node.getItem().getServiceIdVal());
			((NPCComponentNode) node).setTemporaryID(componentItem.getTemporaryIdVal());
			if (((NPCComponentNode) node).getTemporaryID() == null){
				((NPCComponentNode) node).setTemporaryID(RTNTemporaryID.getNewID());
			}
		}
		return node;
	}

	/**
	 * Builds a price plan node. The item must be an ApPricePlan, because its billing ID is copied
	 * onto the node.
	 */
	protected NPCNode createPPNodeByApItem(ApItem ppItem) throws Exception {
		NPCNode node=(NPCNode)Factory.CreateAnon(NPCPricePlanNode.class);
		if(ppItem != null){
			node.setItem(ppItem);
			node.setItemStatus(ppItem.getItemStatusVal());
			node.setItemSubStatus(ppItem.getItemSubStatusVal());
			node.setRelationToParent(ppItem.getPreviousRelationVal());
			((NPCPricePlanNode)node).setBillingID4Migrate(((ApPricePlan)ppItem).getBillingIDVal());
		}
		return node;
	}

	/**
	 * Builds a charge code node carrying the item's status, sub-status and relation to its parent.
	 */
	protected NPCNode createChargeCodeNodeByApItem(ApItem chargeCodeItem) throws Exception {
    	NPCNode node=(NPCNode)Factory.CreateAnon(NPCChargeCodeNode.class);
		if(chargeCodeItem != null){
			node.setItem(chargeCodeItem);
			node.setItemStatus(chargeCodeItem.getItemStatusVal());
			node.setItemSubStatus(chargeCodeItem.getItemSubStatusVal());
			node.setRelationToParent(chargeCodeItem.getPreviousRelationVal());
		}
		return node;
	}
	
	/**
	 * Splits a code such as "CHAM" into type "CH" and relation "AM" by searching for "AM", then
	 * "CA", then "NA", anywhere in the text. A code with none of these keeps the whole text as the
	 * type with relation NA, so "CE" gives CE and NA. A null code gives type PR and relation NA.
	 */
	protected void setOrderTypeAndParentRelation(OmOrderAction orderAct, String orderActionType){
		String parentRelation = null;
		String orderType = null;
		
		if (orderActionType != null) {
			
			  if (orderActionType.indexOf("AM") > -1) {
				  parentRelation = "AM";
				  orderType = orderActionType.substring(0, orderActionType.indexOf(parentRelation));
			  } else if (orderActionType.indexOf("CA") > -1) {
				  parentRelation = "CA";
				  orderType = orderActionType.substring(0, orderActionType.indexOf(parentRelation));
			  } else if (orderActionType.indexOf("NA") > -1){
				  parentRelation = "NA";
				  orderType = orderActionType.substring(0, orderActionType.indexOf(parentRelation));
			  } else {
				  parentRelation = "NA";
				  orderType = orderActionType;
			  }
			
		}
		
		if (orderType != null) {
			orderAct.setorderTypeName((ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(orderType));
		}
		else {
			orderAct.setorderTypeName(ActionTypeTP.PR);
		}
		if (parentRelation != null) {
			orderAct.setparentRelation((OrderActionParentRelationTP.OrderActionParentRelation)OrderActionParentRelationTP.def.findByCode(parentRelation));
		}
		else {
			orderAct.setparentRelation(OrderActionParentRelationTP.NA);
		}
		
	}

	/**
	 * Returns quantity minus the number of active children of parentComp whose catalog item id
	 * equals childCid. For example, quantity 2 with 3 matches gives -1, so the result can go
	 * negative.
	 */
	protected int calculateNumberOfRequiredChildren(ApItem parentComp, String childCid, int quantity){
		ListSet allSubComponents = parentComp.getAllComponents(APStatusTP.AC);
		if(Utils.isNotEmpty(allSubComponents)){	
			ApItem component = null;
			Iterator componentIterator = allSubComponents.iterator();
			while (componentIterator.hasNext()) {
				component = (ApItem)componentIterator.next();
				if (childCid.equals(component.getCatalogItemIdVal())){
					quantity--;
				}
			}
		}
		return quantity;	
	}

}
