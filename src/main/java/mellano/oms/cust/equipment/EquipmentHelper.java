/*
 * Decides what happens to customer equipment during order actions and keeps external equipment
 * inventory services in step with those decisions. The equipment-picking methods give the action
 * logic the equipment lists it works on. The action logic feeds the equipment tracker records and
 * the NRIS notifications. The ASMS responses are mapped back onto equipment attributes. Static
 * lookup maps are loaded once from the initializer when the class loads and are shared by every
 * caller. Most failures are reported by pushing an IlMessage onto the current session's message
 * stack and returning null or ErrorCode.errorCN, not by throwing.
 */
package mellano.oms.cust.equipment;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.ahi.Assignment;
import mellano.oms.alcore.Query;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.GetCPEDetailsRequest;
import mellano.oms.cust.aif.consumer.GetCPEDetailsResponse;
import mellano.oms.cust.aif.consumer.GetCPERequest;
import mellano.oms.cust.aif.consumer.GetCPEResponse;
import mellano.oms.cust.aif.consumer.NRISSendNotificationRequest;
import mellano.oms.cust.aif.consumer.UpdateMacAddressRequest;
import mellano.oms.cust.aif.consumer.ValidateEquipmentResponse;
import mellano.oms.cust.equipment.services.EquipmentTrackingInternalSvc;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.EquipmentMovement;
import mellano.oms.cust.infra.EquipmentMovementKey;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.AssignmentStateImplTP;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ProductActionImplTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.STBNameTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.CustomerProfileImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.cust.osact.foundation.NRISProductTypeImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.ASMSInterface;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.NRISInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.ProductActionTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.services.servicedomain.AttributeInfo;
import com.mellano.services.servicedomain.ProductOrderItemResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Nearly every member is static and works only on the arguments it is given. The few instance
 * methods keep no state, so any instance behaves the same.
 */
public class EquipmentHelper {
	
	private static final String DELIMITERCN = "_";
	/**
	 * General logger. plog below is a separate performance logger, used only to time the CPE
	 * lookup.
	 */
	protected static final Log log = LogManagerFactory.get().find(EquipmentHelper.class);
	public static final Log plog = LogManagerFactory.get().findPerformance(EquipmentHelper.class);
	/**
	 * Wildcard fulfillment-option value used when the exact equipment movement key has no entry in
	 * getEquipmentMovementObj.
	 */
	public static final String allCN = "All";
	/**
	 * Store id that turns an RD-type action into ProductActionImplTP.QU instead of ER in
	 * getActionForEquipment.
	 */
	public static final String quarantineStoreId = "QA";
	public static final String notReceivedEquipmentReasonCode = "NREQP";
	/**
	 * Name of the stored named query that getMovementObjects loads through IlQuery.getTheQuery.
	 */
	private static final String GET_RECENT_OBJCN = "getRecentObj";
	/**
	 * Region name mapped to the provinces it covers. It is read once at class load, so later
	 * changes in the initializer are not seen here.
	 */
	private static Map<String, List<String>> regionMap = RogersInitializer
	.getRegionMap();	
	/**
	 * Equipment attributes compared between the ceased and the active equipment when a Fix MAC
	 * Address order action is handled.
	 */
	private static final String[] MAC_ATTRIBUTES = {"Data_MAC_Address", "Cable_MAC_Address", "Voice_MAC_Address"};
	/**
	 * Maps ASMS attribute keys to OMS attribute names. Some keys carry a service-type suffix, as
	 * used by setEquipmentRelatedAttributes.
	 */
	private static Map<String, String> OMSASMSMap = RogersInitializer.getOMSASMSAttributeMappingMap();

	/**
	 * Chooses the product action for one equipment item, or null when nothing is to be done. New
	 * items get MV when the action is the provide part of a move, RM when already marked D, and AD
	 * otherwise. Items that are ceasing get an admin action or RM, unless this is the cease part
	 * of a move that reuses the same serial. Otherwise the checks run in order: admin return
	 * method, then RD redirect to quarantine or ER, then UP when the acquisition type changed or
	 * on a reestablish.
	 */
	public static ProductActionTP.ProductAction getActionForEquipment(ApItem equipment,OmOrderActionImpl oaImpl) {
		ActionTypeTP.ActionType actionType = oaImpl.getOrderTypeNameVal();
		String returnMethod = equipment.getMainItem().getAttribute("Return_Method");
		
		// A provide-part-of-move item returns MV or null here and never falls through to the
		// status checks below.
		if(equipment.isNewItem()){
			if(OaNameGroup.getInstance().isProvidePartOfMoveOA(actionType))
				return getActionForProvidePartOfMove(oaImpl); 
			else if(CPEStatusTP.D.getCode().equals(equipment.getAttribute("Equipment_Status")))
				return ProductActionTP.RM;
			else
				return ProductActionTP.AD;
		}
		
		else if(APStatusTP.CE.getCode().equals(equipment.getStatus())||APStatusTP.CE == equipment.getFinalStatusVal() 
		|| (ActionTypeTPImpl.FM == actionType 
				&& APStatusTP.CE.getCode().equals(equipment.getStatus()))){
			// On the cease part of a move the equipment is only removed when isMoveOverlapping
			// finds a different serial on the new address. When the serial is the same, the device
			// moves with the service and null is returned.
			if(!OaNameGroup.getInstance().isCeasePartOfMoveOA(actionType) || isMoveOverlapping(oaImpl.getAPITEM_RELVal(), (ApItem)oaImpl.getAPITEM_RELVal().getService_Move().getMovedToItemVal())){
				if(ReturnMethodTP.AD.getCode().equals(returnMethod)){
					// The previous version is preferred so that the admin action follows that
					// version's main-item fulfillment option. The current item is used when there
					// is no earlier version.
					ApItem currItem = equipment.getPreviousItem();
					if(currItem == null)
						currItem = equipment;
					return getActionForAdmin(currItem);
				}
				else
					return ProductActionTP.RM;
			}else{
				return null;	
			}
		}
		else if(ReturnMethodTP.AD.getCode().equals(returnMethod))
			return getActionForAdmin(equipment);
		else if(actionType == ActionTypeTPImpl.RD){
			// Store id "QA" marks a quarantine store, so equipment there gets QU, while any other
			// store gives ER.
			if(quarantineStoreId.equals(equipment.getAttribute("Store_Id")))
				return ProductActionImplTP.QU;
			else
				return ProductActionImplTP.ER;	
		}else if(isAttributeValueChanged(equipment) || OaNameGroup.getInstance().isReestablishOA(actionType)){
			return ProductActionTP.UP; 
		}
		return null;
	}

	/**
	 * Returns CC when the main item's Fulfillment_Options equals the CO code and CP for any other
	 * value, including null.
	 */
	public static ProductActionTP.ProductAction getActionForAdmin(ApItem currItem) {
		
		if(FulfillmentOptionsTP.CO.getCode().equals(currItem.getMainItem().getAttribute("Fulfillment_Options")))
			return ProductActionImplTP.CC;
		return ProductActionImplTP.CP;
	}

	/**
	 * Returns MV only when the moved-from and moved-to items do not overlap. An overlap means
	 * different equipment on each side, and that case yields null so the cease side handles it.
	 */
	private static ProductActionTP.ProductAction getActionForProvidePartOfMove(
			OmOrderActionImpl oaImpl) {
		ApItem movedToItem = oaImpl.getAPITEM_RELVal();
		ApItem movedFromItem = (ApItem)oaImpl.getAPITEM_RELVal().getService_Move().getMovedFromItemVal();
		
		if(!isMoveOverlapping(movedFromItem,movedToItem))
			return ProductActionImplTP.MV;
		else
			return null;
	}

	/**
	 * Works out which side of a move the order action is, then compares the two services'
	 * equipment. The provide part reads the moved-from item from the service move. The cease part
	 * reads the moved-to item. Other action types, or a missing side, give false.
	 */
	public static boolean isMoveOverlapping(OmOrderAction oaImpl) {
		ApItem movedFromItem = null;
		ApItem movedToItem = null;
		ActionTypeTP.ActionType actionType = oaImpl.getOrderTypeNameVal();
		
		if(OaNameGroup.getInstance().isProvidePartOfMoveOA(actionType)){
			movedToItem = oaImpl.getAPITEM_RELVal();
			movedFromItem = (ApItem)oaImpl.getAPITEM_RELVal().getService_Move().getMovedFromItemVal();
			if(movedToItem!=null && movedFromItem!=null)
				return isMoveOverlapping(movedFromItem, movedToItem);
			else
				return false;
		}else if(OaNameGroup.getInstance().isCeasePartOfMoveOA(actionType)){
			movedToItem = (ApItem)oaImpl.getAPITEM_RELVal().getService_Move().getMovedToItemVal();
			movedFromItem =oaImpl.getAPITEM_RELVal(); 
			if(movedToItem!=null && movedFromItem!=null)
				return isMoveOverlapping(movedFromItem, movedToItem);
			else
				return false;
		}
		else
			return false;
		}
	
	/**
	 * Takes the first equipment of each side and compares serials. The cease side uses null
	 * status, meaning active equipment plus equipment ceased in this action, and the provide side
	 * uses active equipment only. Ceased serial "A1" against provided "B2" gives true. "A1"
	 * against "A1", or a null ceased serial, gives false. An empty list on either side gives
	 * false.
	 */
	public static boolean isMoveOverlapping(ApItem movedFromItem, ApItem movedToItem) {
		List<ApItem> equipCeasePartMove = getEquipmentsByStatus(movedFromItem,null);
		List<ApItem> equipProvidePartMove = getEquipmentsByStatus(movedToItem,APStatusTP.AC);
				
		if(equipCeasePartMove != null && !equipCeasePartMove.isEmpty() && equipProvidePartMove != null && !equipProvidePartMove.isEmpty()){
			ApItem ceaseEquip = equipCeasePartMove.get(0);
			ApItem providedEquip = equipProvidePartMove.get(0);
			String ceasedSerial = ceaseEquip.getAttribute("Serial_Number");
			String providedSerial = providedEquip.getAttribute("Serial_Number");
			if (ceasedSerial != null &&
					!ceasedSerial.equals(providedSerial))
				return true;
			else
				return false;						
			}else
				return false;
	}
	
	
	/**
	 * Linear scan of the region map. It returns the first region whose province list contains the
	 * value, or an empty string when none does, including for null. The map's iteration order
	 * decides the winner if a province is listed twice.
	 */
	public static String getRegionForProvince(String newProvince){		
				for (Map.Entry<String, List<String>> entry : regionMap.entrySet()) {
						if(entry.getValue().contains(newProvince))
							return entry.getKey();													
						}
				return "";		
	}
	
	/**
	 * Only Acquisition_Type is compared. A first version, a missing previous version, or a null
	 * value on either side all give false rather than a change.
	 */
	public static boolean isAttributeValueChanged(ApItem equipment) {
				
		if(equipment.isFirstVersion()){
			return false;
		}
		String currentAcquisitionType = equipment.getAttribute("Acquisition_Type");
		ApItem previousItem = equipment.getPreviousItem();
		if(previousItem == null){
			return false; 
		}
		String previousAcquisitionType = previousItem.getAttribute("Acquisition_Type");
		
		if((currentAcquisitionType != null) && (previousAcquisitionType != null)){	
			if(!currentAcquisitionType.equals(previousAcquisitionType)){						
				return true;
			}
			
		}	
		return false;
		
	}
	
	/**
	 * Collects EQIP components of item filtered by status. AC returns active components not being
	 * ceased. CE returns only components ceased in the item's current order action. Null returns
	 * both groups: components whose status code is AC and not ceasing, plus those ceased in this
	 * action.
	 */
	public static List<ApItem>getEquipmentsByStatus(ApItem item, APStatusTP.APStatus status){
		List<ApItem> equipments = new ArrayList<ApItem>();
		List<ApItem> components;
		
		// CE is fetched from all components because a component ceasing in this action may still
		// carry AC status. isCeasedInCurrentOA then narrows the list.
		if (status == null || APStatusTP.CE == status)
			components = item.getAllComponents(null);
		else
			components = item.getAllComponents(status);
		
		
		for(ApItem component:components){
			if(DynServiceTypeTPImpl.EQIP==component.getserviceType()){	
				
				boolean isCeasedinCurrOA = isCeasedInCurrentOA(component,item.getOrderActionIdVal());
				
				if(!isCeasedinCurrOA){
					// With status AC the components are already filtered by getAllComponents. With
					// null, each component's own status code must be AC.
					if(APStatusTP.AC==status ||(status==null && APStatusTP.AC.getCode().equals(
									component.getStatus()))){
						equipments.add(component);
					}
				}
				
				if(isCeasedinCurrOA && (status==null || APStatusTP.CE==status))
					equipments.add(component);
			}
		}
		return equipments;			
	}
	
	/**
	 * A component counts as ceased in the current action when it is active but its final status is
	 * CE. When both order-action ids are known, a CE component whose action id equals currOAID
	 * also counts. Without both ids, a removed component counts instead.
	 */
	public static boolean isCeasedInCurrentOA(ApItem component, String currOAID){
		if(Utils.isNotEmpty(currOAID) && Utils.isNotEmpty(component.getOrderActionIdVal())){
			return (APStatusTP.AC.getCode().equals(component.getStatus()) && APStatusTP.CE==component.getFinalStatusVal())
			|| (APStatusTP.CE.getCode().equals(component.getStatus())&&currOAID.equals(component.getOrderActionIdVal()));			
		}
		else
		 return (APStatusTP.AC.getCode().equals(component.getStatus()) && APStatusTP.CE==component.getFinalStatusVal())||(component.isRemoved());
	}
	
	/**
	 * NPC-tree variant: returns child nodes whose catalog relation role is EQ. There is no status
	 * filter. A null main node gives an empty list.
	 */
	public static List<NPCComponentNodeImpl>getEquipmentsByStatus(NPCMainNodeImpl iMainNode){
		List<NPCComponentNodeImpl> equipments = 
			new ArrayList<NPCComponentNodeImpl>();
		if(null!=iMainNode){			
			List<RuleAuxMethodsInterface> allSubComponents = iMainNode.getAllChildrens();
			for(RuleAuxMethodsInterface element:allSubComponents){			
				if(element instanceof NPCComponentNodeImpl){
					NPCComponentNodeImpl component = (NPCComponentNodeImpl)element;
					Relation relation = component.getPCRelation();
					if(relation.getRoleVal()==RoleImplTP.EQ){
						equipments.add(component);
					}
				}
			}
		}
		return equipments;			
	}

	/**
	 * Asks ASMS for CPE data by serial number and the NRIS product type code. The code comes from
	 * the item's acquisition type and catalog caption. It returns null and pushes a message when
	 * no product type matches, when the call does not return successfully, or when any exception
	 * occurs. When performance logging is on, the elapsed time is always logged in finally.
	 */
	public static GetCPEResponse callGetCPEDetails(RuleAuxMethodsInterface equipment){
		// startTime stays 0 when performance logging is off. The finally block checks the same
		// flag, so the 0 is never used for a time difference.
		long startTime = 0;
		if(plog.canLogPerformance()){
			startTime = System.currentTimeMillis();
		}
		try{
			ObjectHolder objectH = new ObjectHolder();
			String serialNumber=equipment.getAttribute("Serial_Number");
			String acqTypeName = equipment.getAttribute("Acquisition_Type");
			String compCode = equipment.getCatalogItem().getCaptionVal();
			NRISProductTypeImpl equipmentNRISType = NRISProductTypeImpl.getNrisProductTypeByAcquisitionTypeAndComponentCode(acqTypeName, compCode);
			if (equipmentNRISType == null) {
				IlMessage msg = new IlMessage(MsgImpl.MissingNRISCode, compCode, acqTypeName);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}

			GetCPERequest request = new GetCPERequest();		
			ArrayList<String> equipmentTypes = new ArrayList<String>();
			equipmentTypes.add(equipmentNRISType.getCODB_CODE());
			request.setSerialNumber(serialNumber);
			request.setProductType(equipmentTypes);
			// The response comes back through objectH. It is cast only after the call reports
			// ErrorCode.successCN.
			if(ASMSInterface.getASMSInterface().cpeDetail(request,objectH)!=ErrorCode.successCN){
				IlMessage msg = new IlMessage(MsgImpl.InvokeGetCPEFailed, equipmentNRISType.getCODB_CODE(), serialNumber);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}
			else{
				return (GetCPEResponse)objectH.value;
			}
		}catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
		
		finally{
			if(plog.canLogPerformance()){	
				
				long elapsedTime = System.currentTimeMillis() - startTime;
				plog.performance(elapsedTime, "EquipmentValidation::getCPEDetailsFromNRIS");
				
			}
		}
	}
	
	/**
	 * Returns NRIS CPE details for the equipment, using equipmentAttributesMap as a cache keyed on
	 * serial number and product type code. When the caller passes null, a new map is used only for
	 * this call, so nothing is cached between calls.
	 */
	@Deprecated
	public static GetCPEDetailsResponse getNRISEquipmentDetails(ApItem equipment,Map<String, GetCPEDetailsResponse> equipmentAttributesMap) {
		GetCPEDetailsResponse details = null;
		String serialNumber = equipment.getAttribute("Serial_Number");
		NRISProductTypeImpl equipmentNRISType = getNRISProductType(equipment);
		String hashKey = serialNumber + "_" + "_" + equipmentNRISType.getCODB_CODE();
		if(equipmentAttributesMap==null){
			equipmentAttributesMap = new HashMap<String,GetCPEDetailsResponse>();
		}
		// The cache hit test requires a non-null value. A null response stored below is therefore
		// fetched again on the next call with the same key.
		if(equipmentAttributesMap.get(hashKey)!=null){
			details = equipmentAttributesMap.get(hashKey);
		}
		else{
			GetCPEDetailsRequest cpeDetailsReq = new GetCPEDetailsRequest();
			ObjectHolder objectH = new ObjectHolder();
			cpeDetailsReq.setSerialNumber(serialNumber);
			cpeDetailsReq.setProductType(equipmentNRISType.getCODB_CODE());
			NRISInterface.getNRISInterface().getCPEDetails(cpeDetailsReq, objectH);				
			if(objectH.value==null){
				if(log.canLogInfo()){
					log.info("Empty response for GetCPEDetails for Equipment with serial number" + serialNumber);
				}
			}
			else {
				details = (GetCPEDetailsResponse) objectH.value;
			}
			equipmentAttributesMap.put(hashKey,details);
		}	
		return details;

		
	}
	
	/**
	 * Looks up the NRIS product type from the item's Acquisition_Type and its catalog caption. It
	 * may return null when no pair matches.
	 */
	public static NRISProductTypeImpl getNRISProductType(ApItem equipment){
		String equipmentAcquisitionType = (String) equipment.getAttribute("Acquisition_Type");
		return NRISProductTypeImpl.getNrisProductTypeByAcquisitionTypeAndComponentCode(equipmentAcquisitionType, equipment.getCATALOG_ITEM().getCaptionVal());
	}
	
	/**
	 * Runs the named query with serial number then SKU as positional parameters, in that order. A
	 * null serial or SKU skips the query and returns an empty list. On query failure, message 725
	 * is pushed and the list is returned as the query left it.
	 */
	public static List<EquipmentTracker> getMovementObjects(String serialNumber, String sku) {
		List<EquipmentTracker> trackerList = new ArrayList<EquipmentTracker>();
		if(serialNumber != null && sku != null){
				NativeQuery ilQuery = null;
				IlQueryHolder ilQueryH = new IlQueryHolder(ilQuery);
				IlQuery.getTheQuery(GET_RECENT_OBJCN, ilQueryH);
				ilQuery = (NativeQuery) ilQueryH.value;			
				ilQuery.addParameter(serialNumber);
				ilQuery.addParameter(sku);
				if(ilQuery.executeQuery(trackerList)!=ErrorCode.successCN){
					IlMessage msg = new IlMessage(725, GET_RECENT_OBJCN);	
					IlSession.getSession().getMessageStack().push(msg);
				}	
			}
		return trackerList;
	}
	
	/**
	 * Query-by-example on EquipmentTracker using only serial number and equipment type. A
	 * DataManagerException is logged and pushed as message 3009, and an empty list is returned.
	 */
	public static List<EquipmentTracker> getMovementObjectsByEquipmentModelType(String serialNumber, String modelType) {
		List<EquipmentTracker> listOfMovementObjects = new ArrayList<EquipmentTracker>();
		EquipmentTracker example = null;
		DataManager dataMgr = DataManagerFactory.get();
		try {
			example = (EquipmentTracker) dataMgr.createTemporary(EquipmentTracker.class);
			example.setSerialNumberVal(serialNumber);
			example.setEquipmentTypeVal(modelType);
			dataMgr.queryByExample(example, listOfMovementObjects);
			
		} catch (DataManagerException e) {
			log.error("Could not retrieve entities!", e);
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return listOfMovementObjects;
	}
	
	/**
	 * Sorts the matches by EquipmentTracker's natural ordering and takes the last one. It returns
	 * null when there are no matches.
	 */
	public static EquipmentTracker getObjectWithLatestTransferDateByModelType(
		String serialNumber, String modelType) {
		EquipmentTracker obj = null;		
		List<EquipmentTracker> listOfMovementObjects = getMovementObjectsByEquipmentModelType(serialNumber, modelType);		
		if(listOfMovementObjects.isEmpty())
			return obj;
		
		Collections.sort(listOfMovementObjects);
		obj = listOfMovementObjects.get(listOfMovementObjects.size()-1);
		return obj;
	}
	
	/**
	 * Takes the first row of the named query, so which record counts as the latest depends on that
	 * query's ordering. It returns null when nothing is found.
	 */
	public static EquipmentTracker getObjectWithLatestTransferDate(
			String serialNumber, String sku) {
		List<EquipmentTracker> trackerList = getMovementObjects(serialNumber, sku);
		if(trackerList != null && !trackerList.isEmpty()){
			return trackerList.get(0);
		}
		return null;	
	}		
						
	/**
	 * Looks up the movement rule for the six-part key. If the exact fulfillment option has no
	 * entry, it retries once with "All" in that position and keeps the other five values. For
	 * example, key (action, type, status, region, TN, profile) falls back to (action, type,
	 * status, region, All, profile). It returns null when both keys miss.
	 */
	public static EquipmentMovement getEquipmentMovementObj(String action,
			String acquisitionType, String equipmentStatus, String region,
			String fulfillOption, String customerProfile) {
		log
				.debug("Fetching Equipment Movement object for "
						+ "action, acquisitionType,equipmentStatus,"
						+ "region,fulfillmentOption,customerprofile as "
						+ action + ":" + acquisitionType + ":" + equipmentStatus
						+ ":" + region + ":" + fulfillOption + ":"
						+ customerProfile);
		EquipmentMovementKey key = new EquipmentMovementKey(action,
				acquisitionType, equipmentStatus, region, fulfillOption,
				customerProfile);
		EquipmentMovement obj = EquipmentMovement
				.getEquipmentMovements().get(key);
		if (obj == null) {
			log
					.debug("Unable to fetch Equipment Movement object for action, acquisitionType,equipmentStatus,"
							+ "fulfillmentOption,customerprofile as "
							+ action
							+ ":"
							+ acquisitionType
							+ ":"
							+ equipmentStatus
							+ ":"
							+ region
							+ ":"
							+ fulfillOption
							+ ":"
							+ customerProfile);
			log
					.debug("Fetching Equipment Movement object for action, acquisitionType,"
							+ "equipmentStatus,region, Fulfilment Option,customerprofile as"
							+ action
							+ ":"
							+ acquisitionType
							+ ":"
							+ equipmentStatus
							+ ":" + region + ":" + allCN + ":" + customerProfile);
			
			EquipmentMovementKey retryKey = new EquipmentMovementKey(action,
					acquisitionType, equipmentStatus, region, allCN,
					customerProfile);
			obj = EquipmentMovement.getEquipmentMovements()
					.get(retryKey);
			if (obj == null) {
				log
						.info("Unable to fetch Equipment Movement object for action, acquisitionType,equipmentStatus,"
								+ "fulfillmentOption,customerprofile as "
								+ action
								+ ":"
								+ acquisitionType
								+ ":"
								+ equipmentStatus
								+ ":"
								+ region
								+ ":"
								+ allCN
								+ ":" + customerProfile);
				return null;
				
				
			}
		}
		return obj;
	}
	
	/**
	 * Sets the tracker's operator id from whichever channel the main item uses, checking
	 * fulfillment option or return method in this order. TN takes the equipment's Technician_Id.
	 * RE takes its Store_Id. IM takes the order action's commission id and needs an order action.
	 * Other values leave the operator id unchanged.
	 */
	public static void populateOperatorIdValue(ApItem equipment, EquipmentTracker et) {
				
	    ApItem mainItem = equipment.getMainItem();
		if (mainItem == null) {
			if(log.canLogInfo()){
				log.info("No Main Item found in Method EquipmentHelper.populateOperatorIdValue. " +
						"Not able to set the Operator Id");
			}
			return;
		}
		
		if(FulfillmentOptionsTP.TN.getCode().equals(mainItem.getAttribute("Fulfillment_Options")) || (ReturnMethodTP.TN.getCode().equals(mainItem.getAttribute("Return_Method")))){
			et.setoperatorIdVal(equipment.getAttribute("Technician_Id"));
		}else if(FulfillmentOptionsTP.RE.getCode().equals(mainItem.getAttribute("Fulfillment_Options")) ||
				(ReturnMethodTP.RE.getCode().equals(mainItem.getAttribute("Return_Method")))){											
			et.setoperatorIdVal(equipment.getAttribute("Store_Id"));				
		} else if(null !=equipment.getOrderActionVal() && (FulfillmentOptionsTP.IM.getCode().equals(mainItem.getAttribute("Fulfillment_Options")) ||
				(ReturnMethodTP.IM.getCode().equals(mainItem.getAttribute("Return_Method"))))){											
			OmOrderActionImpl oa = (OmOrderActionImpl) equipment.getOrderActionVal();							
			et.setoperatorIdVal(oa.getm_CommisionId());
		}								
				
	}
	
	/**
	 * When the equipment's action resolves to RM, the return method is recorded. Any other action,
	 * including null, records the fulfillment option. The two fields are never both set here.
	 */
	public static void populateFulfillmentOptionorReturnMethodRequired(ApItem equipment, EquipmentTracker eq, OmOrderActionImpl oa){	
		if(ProductActionTP.RM.equals(getActionForEquipment(equipment,oa))){
				eq.setReturnMethodVal(equipment.getMainItem().getAttribute("Return_Method")); 
		}else {
			eq.setFulfillmentOptionVal(equipment.getMainItem().getAttribute("Fulfillment_Options"));			
		}
	}
	
	/**
	 * Delegates to EquipmentTrackingInternalSvc with the NRIS call flag on and returns its code. A
	 * null or empty list gives errorCN without calling the service. An exception is pushed as
	 * message 3009 and also gives errorCN.
	 */
	public static ErrorCode notifyNRIS(String orderActionID,
			List<ApItem> equipmentList) {
		try {
			if(equipmentList == null || equipmentList.isEmpty()){
				if(log.canLogInfo()){
					log.info("Equipment cannot be null for Notify NRIS for OA ID : " + orderActionID);
				}
				return ErrorCode.errorCN;
			}
			EquipmentTrackingInternalSvc service = (EquipmentTrackingInternalSvc) Factory.CreateAnon(EquipmentTrackingInternalSvc.class);
			service.setOrderActionId(orderActionID);
			service.setInputEquipmentList(equipmentList);
			service.setCallNRISIndicator(true);
			ErrorCode errCode = service.execute();
			if (ErrorCode.errorCN == errCode) {
				log.
				info("Failed to notify NRIS for the Order Action: "+orderActionID);
			}
			return errCode;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			log.
			error("Failed to notify NRIS for the Order Action: "+orderActionID);
			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * Wraps a single item in a list so both overloads share the same service call. A null item
	 * still makes a one-element list.
	 */
	public static ErrorCode notifyNRIS(String orderActionID, ApItem equipment) {
		try {
			List<ApItem> eqList = new ArrayList<ApItem>();
			eqList.add(equipment);
			return notifyNRIS(orderActionID,eqList);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			log.
			error("Failed to notify NRIS for the Order Action: "+orderActionID);
			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * Derives the profile from the customer's account type and billing subtype. The customer
	 * lookup by id is assumed to succeed, since its result is used without a null check.
	 */
	public static String getCustomerProfile(OmOrderAction orderActionVal){
		String customerId = orderActionVal.getCustomerIdVal();
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
		return CustomerProfileImpl.getCustomerProfileVal(customer.getCustomerAccountTypeVal(), customer.getCustomerBillingSubTypeVal());
	}
	
	/**
	 * Checks EquipmentTracker.find first and then queries by primary key only if that returns
	 * nothing. A null transaction id returns null. A data manager failure pushes message 3009 and
	 * returns null.
	 */
	public static EquipmentTracker getETObjByTransactionId(String transactionId) {
		EquipmentTracker equipmentTracker = null;
		if(null != transactionId)
		{
			equipmentTracker = (EquipmentTracker) EquipmentTracker.find(transactionId);
			if(null == equipmentTracker)
			{
				try {
					equipmentTracker = (EquipmentTracker) DataManagerFactory.get()
								.queryByPrimaryKey(EquipmentTracker.class, transactionId);
				} catch (DataManagerException e) {
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);
					return null;
				}
			}
		}
		
		if(log.canLogDebug() && null != equipmentTracker){
			log.debug("CPERequestDelivery.getETObjByTransactionId | found EquipmentTracker for transaction Id " + transactionId);
		}
		
		return equipmentTracker;
	}

	/**
	 * Copies tracker fields into an NRIS notification request. The transaction reference is the
	 * tracker's order action id, and the user id is its Cfa value.
	 */
	public static NRISSendNotificationRequest prepareRequestObj(EquipmentTracker equipmentTracker) {
		NRISSendNotificationRequest request = new NRISSendNotificationRequest();
		
		
		request.setSerialNumber(equipmentTracker.getSerialNumberVal());
		request.setTransactionDate(equipmentTracker.getTransferDateVal());
		request.setSKU(equipmentTracker.getSKUVal());
		request.setFromLocation(equipmentTracker.getFromLocationIdVal());
		request.setFromSubInventory(equipmentTracker.getFromWharehouseIdVal());
		request.setToLocation(equipmentTracker.getToLocationIdVal());
		request.setToSubInventory(equipmentTracker.getToWharehouseIdVal());
		request.setTransactionID(equipmentTracker.getTransactionIdVal());
		request.setUserID(equipmentTracker.getCfaVal());
		request.setFromOrganisation(equipmentTracker.getFromOrganisationVal());
		request.setToOrganisation(equipmentTracker.getToOrganisationVal());
		request.setTransactionReference(equipmentTracker.getOrderActionIdVal());
				
		// The transaction type joins five parts with no separator: equipment type, status code,
		// action type, acquisition type code and fulfillment option. getCode is called on the
		// status and acquisition type, so those two must be non-null.
		request.setTransactionType
		(equipmentTracker.getEquipmentTypeVal()+equipmentTracker.getEquipmentStatusVal().getCode()
				+equipmentTracker.getActionTypeVal()+equipmentTracker.getAcquisitionTypeVal().getCode()
				+equipmentTracker.getFulfillmentOptionVal());
		
		return request;
	}
	
	/**
	 * Sends the movement to NRIS and records the outcome on the tracker. Failure sets the retry
	 * flag and marks the sent flag "R". Any other result clears the retry flag and leaves the sent
	 * flag as it was.
	 */
	public static void invokeNRISMovement(EquipmentTracker equipmentTracker) {
		NRISSendNotificationRequest request = prepareRequestObj(equipmentTracker);
		ObjectHolder outNotifH = new ObjectHolder();
		ErrorCode nrisErr = NRISInterface.getNRISInterface()
				.sendCPENotification(request, outNotifH);
		
		if(nrisErr == ErrorCode.errorCN) {
			equipmentTracker.setRetryIndVal(true);
			equipmentTracker.setSentToNRISVal("R");
		} else {
			equipmentTracker.setRetryIndVal(false);
		}

	}
	
	/**
	 * Sends the same request through the EIF path. A failure is only logged, and the tracker is
	 * not changed.
	 */
	public static void invokeEIFMovement(EquipmentTracker equipmentTracker) {
		NRISSendNotificationRequest request = prepareRequestObj(equipmentTracker);
		ObjectHolder outNotifH = new ObjectHolder();
		ErrorCode nrisErr = NRISInterface.getNRISInterface()
				.sendCPENotificationEIF(request, outNotifH);
		
		if(nrisErr == ErrorCode.errorCN) {
			log.error("EIF invocation issue");
		} 

	}
	
	/**
	 * An order action counts as cancelled when its status is TC or CA, or as a cancellation when
	 * its parent relation is CA. Null gives false.
	 */
	public static boolean isCancelOA(OmOrderAction oa) {
		if(oa == null){
			return false;
		}
		
		return oa.getOrderActionStatusVal() == OrderActionStatusTP.TC ||
			oa.getOrderActionStatusVal() == OrderActionStatusTP.CA ||
			oa.getParentRelationVal() == OrderActionParentRelationTP.CA;
	}

	/*
	 * Determines whether the given OrderAction is a cancellation OrderAction or 
	 * a cancelled OrderAction. 
	 * cancellingOAHolder is used to hold the cancellation OrderAction 
	 * and cancelledOAHolder is used to hold the cancelled OrderAction	 
	 */
	public static void getCancelInfo(OmOrderAction orderAction,
			OmOrderActionHolder cancelledOAHolder,
			OmOrderActionHolder cancellingOAHolder) {
		// Holders are only set, never cleared. When orderAction is null or matches neither case,
		// both holders keep whatever the caller put in them.
		if(null != orderAction){
			//The given OrderAction is already cancelled. Populate cancellingOAHolder and cancelledOAHolder 
			if(orderAction.getOrderActionStatusVal() == OrderActionStatusTP.TC || 
				   orderAction.getOrderActionStatusVal() == OrderActionStatusTP.CA){				
				cancelledOAHolder.setValue(orderAction);
				// The first child action sharing the same AP id is taken as the cancelling action.
				// Without such a child, only cancelledOAHolder is set.
				List orderActionSameApIdList = orderAction.getAllChildrenWithSameApId(true);
				if(orderActionSameApIdList != null && !orderActionSameApIdList.isEmpty()){
					cancellingOAHolder.setValue(orderActionSameApIdList.get(0));
					cancelledOAHolder.setValue(orderAction);
				}
				
			}
			// The given OrderAction is not cancelled. Check whether it is the cancellation OrderAction and handle cancelledOAHolder accordingly.
			else if(orderAction.getParentRelationVal() == OrderActionParentRelationTP.CA){
				cancellingOAHolder.setValue(orderAction);
				if((orderAction.getParent() != null)){
					String orderUnitId = ((OmOrderUnit)orderAction.getParent()).getorderUnitId();	
					// The parent is treated as the cancelled action only when its unit id differs
					// from the enclosing order's unit id. Otherwise only cancellingOAHolder is
					// set.
					if(orderUnitId != null && !orderUnitId.equals(orderAction.getorder().getorderUnitId())){
						cancelledOAHolder.setValue(orderAction.getParent());
						cancellingOAHolder.setValue(orderAction);
					}
				}
			}
		}
	}
	
	/**
	 * Fills the map with the equipment's identity and location attributes. SKU is taken from the
	 * Model attribute. MacAddress is chosen by catalog service type: EMTA adds DataMacAddress and
	 * uses the voice MAC, CMDC and PMDC use the data MAC, and STB uses the cable MAC. Any other
	 * type adds no MAC entry.
	 */
	public static void prepareNRISQueryResponse(RuleAuxMethodsInterface equipment, Map<String, Object> nrisQueryResponse)
	{	
		nrisQueryResponse.put("Serial_Number", equipment.getAttribute("Serial_Number"));
		nrisQueryResponse.put("Equipment_Manufacturer", equipment.getAttribute("Equipment_Manufacturer"));
		nrisQueryResponse.put("OrganizationCode", equipment.getAttribute("OrganizationCode"));
		nrisQueryResponse.put("LocatorId", equipment.getAttribute("LocatorId"));
		nrisQueryResponse.put("Subinventory", equipment.getAttribute("Subinventory"));
		nrisQueryResponse.put("SKU", equipment.getAttribute("Model"));
		nrisQueryResponse.put("OrganizationCode", equipment.getAttribute("OrganizationCode"));
		String equipmentServiceType = ((PcComponentDefinition)equipment.getCatalogItem()).getServiceType().getCode();
		if(equipmentServiceType.equals("EMTA"))
		{
			nrisQueryResponse.put("DataMacAddress", equipment.getAttribute("Data_MAC_Address"));
			nrisQueryResponse.put("MacAddress", equipment.getAttribute("Voice_MAC_Address"));
		}
		if(equipmentServiceType.equals("CMDC") || equipmentServiceType.equals("PMDC"))
		{
			nrisQueryResponse.put("MacAddress", equipment.getAttribute("Data_MAC_Address"));
		}
		if(equipmentServiceType.equals("STB"))
		{
			nrisQueryResponse.put("MacAddress", equipment.getAttribute("Cable_MAC_Address"));
		}		
	}
	
	/**
	 * Copies ASMS attributes onto the equipment under their OMS names, then fills the PMDC data
	 * MAC from the serial when it is empty. A null or empty array only logs and still returns
	 * successCN. Any exception pushes message 3009 and returns errorCN after earlier attributes
	 * may already be set.
	 */
	public static ErrorCode setEquipmentRelatedAttributes(ApItem equipment, AttributeInfo[] attr)
	{		
		if(attr != null && attr.length != 0)
		{
			String equipmentServiceType = equipment.getServiceTypeVal().getCode();
			try
			{
				for(AttributeInfo attrInfo:attr)
				{
					String asmsAttr = attrInfo.getKeyX2();
					
					if(asmsAttr != null && !"".equals(asmsAttr.trim())) {
						// Name resolution tries the plain key, then the key with the service type
						// appended, then the key itself. For key K on service type S, the lookups
						// are "K", then "K_S", and otherwise K is used unchanged.
						String omsAttr = OMSASMSMap.get(asmsAttr);
						if (omsAttr == null)
							omsAttr = OMSASMSMap.get(asmsAttr+"_"+equipmentServiceType);
						if (omsAttr == null)
							omsAttr = asmsAttr;
					
						equipment.setAttribute(omsAttr, attrInfo.getValueX2());
					}
				}
				
				copySNToMACAddress(equipment);
				
			}
			catch(Exception e)
			{						
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				log.error("Issue in setting Attribute List for Equipment with apID "+equipment.getAPIdVal());
				return ErrorCode.errorCN;
			}
		}else
		{
			log.info("Empty Attribute List for Equipment with apID "+equipment.getAPIdVal());
		}
		return ErrorCode.successCN;
	}
	
	/**
	 * Only PMDC equipment is affected, and a Data_MAC_Address that already has a value is never
	 * overwritten.
	 */
	public static void copySNToMACAddress(ApItem equipment){
		String equipmentServiceType = equipment.getServiceTypeVal().getCode();
		if(equipmentServiceType.equals("PMDC")){
			if(Utils.isNullOrEmpty(equipment.getAttribute("Data_MAC_Address"))){
				equipment.setAttribute("Data_MAC_Address", 
						equipment.getAttribute("Serial_Number"));
			}
		}
	}
	
	/**
	 * Finds the order action by the response's external reference number and the AP item by its
	 * component id. It stores the action in oaHolder and returns the item, or null when the lookup
	 * fails. An empty id or reference, or no matching order action, throws AlgorithmException.
	 * When the caller passes a null holder, the action is stored in a local holder the caller
	 * cannot see.
	 */
	public static ApItem getEquipmentItemFromProdResponse(ProductOrderItemResponse productOrderItemResponse, OmOrderActionHolder oaHolder) throws AlgorithmException
	{		
		OmOrderAction oa = null;
		String oaRefNumber = (productOrderItemResponse.getExternalID().getKey());		
		String apId = (productOrderItemResponse.getAdditionalOAInfoX2().getComponentIDX2());
		if (oaHolder == null)
			oaHolder = new OmOrderActionHolder();
				
		if(!StringUtil.isEmptyOrNull(apId) && !StringUtil.isEmptyOrNull(oaRefNumber)){
			List orderActions = OmOrderUnit.getOrderActionByReferenceNumber(oaRefNumber);
			if(orderActions != null && !orderActions.isEmpty()){
				oa = (OmOrderAction)orderActions.get(0);
			}
			if(oa == null){
				throw new AlgorithmException("Can not find order action by reference number " + oaRefNumber);
			}
			oaHolder.setValue(oa);
			ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(ErrorCode.successCN);
			ApItem equipment = ApController.getItemByOA(apId, oa, oStatusHolder);
			if(equipment == null || oStatusHolder.value == ErrorCode.errorCN){
				return null;
			}
			return equipment;
		}else{
			throw new AlgorithmException("ASMS response returned null apId/order action");
		}
	}
	
	/**
	 * Moves the start date of the pending Confirm Equipment Return auto-launch to the provisioning
	 * date plus the grace period. This happens only while the allowed return date is still in the
	 * future. It returns successCN when nothing needs changing or the update is made,
	 * informationalCN when the assignment is already completed, and errorCN for every lookup or
	 * parse failure.
	 */
	public static ErrorCode updateAllowReturnDateForAutoLaunch(ApItem equipment, OmOrderActionImpl orderAction, Date provisioningDate) {		
		Date allowReturnDate ;
		// STB equipment reads the allowed return date from its direct parent, while other
		// equipment reads it from the main item.
		if(DynServiceTypeTPImpl.STB.getCode().equals(equipment.getServiceTypeVal().getCode())){								
			allowReturnDate =	equipment.getParentVal().getDateAttribute("Allowed_Return_Date");
		} else {
			allowReturnDate = equipment.getMainItem().getDateAttribute("Allowed_Return_Date");
		}
		
		if(allowReturnDate != null && allowReturnDate.after(DateTimeImpl.getDate())){
			GracePeriod gracePeriodObj = null;				
			String gracePeriod = null;
			String assignmentIdOfCER = null;			
			Assignment assign = null;	
			FutureRequest example = null;			
			DataManager dm = null;							
			List objList = new TypedList(Object.class);				
			String returnMethod = equipment.getMainItem().getAttribute("Return_Method");					
			try {
				gracePeriodObj = GracePeriod.getGracePeriodByServiceTypeReturnMethodAndPeriodType(equipment.getserviceType().getCode(), returnMethod, equipment.getOrderActionVal());															       
				// A missing grace period counts as zero days, so the new date equals
				// provisioningDate. A value of "14" gives provisioningDate plus 14 calendar days.
				// A non-numeric value throws, is caught below, and returns errorCN.
				gracePeriod = gracePeriodObj != null ? gracePeriodObj.getmGracePeriod() : "0";	  
				Calendar cal = Calendar.getInstance();
				cal.setTime(provisioningDate);
				cal.add(Calendar.DATE, Integer.parseInt(gracePeriod));						    									    														    															    
				Date newAllowedReturnDate = cal.getTime();		
				ListSetHolder oAssignmentHolder=new ListSetHolder();
				
				
				if(null==orderAction){
					log.error("Unable to find Assignment Id for Confirm Equipment Return"
							+" Activity since given OA is null. Skipping updating the AutoLaunch of "
							+ "Confirm Equipment Return"
							+ " with the new date.");
					
					return ErrorCode.errorCN;
				}
				
				ErrorCode errorCode=Query.getAssignmentsByOAIdAndActivityName(orderAction.getOrderUnitIdVal(), Utils.strCast(DescTextTPImpl.ACTIVITY_DISP_NAME_ConfirmEquipmentReturn), oAssignmentHolder);									
				if(errorCode!=ErrorCode.successCN){	
					log.error("An error occured during finding Assignment Id for Confirm Equipment Return"
							+" Activity for the order action"+orderAction.getReferenceNumberVal()+". Skipping updating the AutoLaunch of "
							+ "Confirm Equipment Return"
							+ " with the new date.");
					
					return ErrorCode.errorCN;
				}
				
				if(null == oAssignmentHolder.value || oAssignmentHolder.value.isEmpty()){
					log.error("Unable to find Assignment Id for Confirm Equipment Return"
							+" Activity for the order action"+orderAction.getReferenceNumberVal()+". Skipping updating the AutoLaunch of "
							+ "Confirm Equipment Return"
							+ " with the new date.");
					
					return ErrorCode.errorCN;
				}else if(oAssignmentHolder.value.size()!=1){
					log.error("There were "+oAssignmentHolder.value.size()+" records found in "+" TBASSIGNMENT for the Activity " 
							+ DescTextTPImpl.ACTIVITY_DISP_NAME_ConfirmEquipmentReturn
							+" For the Order Action "+orderAction.getOrderUnitIdVal()
							+" . As we expect only one instance, Skipping "+
							" updating the AutoLaunch of "
							+ "Confirm Equipment Return"
							+ " with the new date.");
					return ErrorCode.errorCN;
				}				 
				assign = (Assignment)oAssignmentHolder.value.get(0);

				if(AssignmentStateImplTP.CO.equals(assign.getAssignmentState())) { //check for completed state
					log.debug(" The Assignment " + assign.getStepInstanceIdVal() + " was already completed. Skipping " +
							" updating the AutoLaunch of " + "Confirm Equipment Return"
							+ " with the new date.");
					return ErrorCode.informationalCN;
				}
				assignmentIdOfCER = assign.getStepInstanceIdVal();					
				dm = DataManagerFactory.get();
				example = (FutureRequest)dm.createTemporary(FutureRequest.class);
				// The auto-launch request is found by the assignment's step instance id. Only the
				// first match has its start date changed.
				example.setStepInstanceId(assignmentIdOfCER);					
				dm.queryByExample(example, objList);					
				if(Utils.isNullOrEmpty(objList)){
					log.error("No record with the Step instance id = " + assignmentIdOfCER 
							+" was found in the table TBAUTO_REQUEST. " +
							"Skipping updating the AutoLaunch of "+"Confirm Equipment Return"+
							" with the new date." );
					return ErrorCode.errorCN;
				}
				FutureRequest futureRequest = ((FutureRequest)objList.get(0));
				futureRequest.setStartDate(newAllowedReturnDate);
			}
			catch (Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}else{	
			log.debug("No update of Auto Lauch of " + "Confirm Equipment Return"
					+ " is needed for the equipment: " + equipment.getAPIdVal() + " in order action: "
					+ (orderAction != null ? orderAction.getReferenceNumberVal() : null));
		}
		return ErrorCode.successCN;
	}
	
	/**
	 * Walks up the parent chain until it reaches an item with role EG and returns it. It returns
	 * null when the chain ends first. An EG item or null input is returned as is.
	 */
	public static ApItem getGroupingComponentForEquipment(ApItem equipment) {
		if(equipment!=null && RoleImplTP.EG!=equipment.getRole()){
			ApItem parent = equipment.getParent();
			if(parent==null)
				return null;
			
			if(RoleImplTP.EG==parent.getRole())
				return parent;
			return getGroupingComponentForEquipment(parent);
		}
		return equipment;
	}
	
	/**
	 * The equipment's own attribute list is searched first, and the grouping component is used
	 * only when the equipment has no attribute with that name.
	 */
	public static String getAttributeValForEquipment(ApItem equipment, String attrName) {
		String attr = getAttributeFromList(equipment, attrName);
		if (attr != null)
			return attr;
			
		ApItem groupComponent = getGroupingComponentForEquipment(equipment);	
		if(groupComponent == null)
			return null;
		return getAttributeFromList(groupComponent, attrName);
	}
	
	/**
	 * Returns null when the attribute is absent. Otherwise the value is converted with
	 * Utils.strCast.
	 */
	public static String getAttributeFromList(ApItem equipment, String attrName) {
		Apattribute attr = getApAttributeFromList(equipment, attrName);
		if (attr == null)
			return null;
		Object retObjVal = attr.getAtrVal();
		return Utils.strCast(retObjVal);
	}
	
	/**
	 * Linear search by exact name that returns the first match. A null attrName throws on the
	 * first attribute.
	 */
	private static Apattribute getApAttributeFromList(ApItem equipment, String attrName) {
		ListSet allAttrs = equipment.getAllAttributes();
		if(allAttrs!=null && !allAttrs.isEmpty()){
			for (Iterator iter = allAttrs.iterator(); iter.hasNext();) {
				Apattribute attr = (Apattribute) iter.next();
						
				if (attrName.equals(attr.getName())){
					return attr;
				}
			}	
		}
		return null;
	}

	/**
	 * The return code depends only on the grouping component. errorCN is returned when there is no
	 * grouping component or it lacks the attribute, even when equipment itself was updated just
	 * above.
	 */
	public static ErrorCode setAttributeValForEquipment(ApItem equipment, String attrName, String attrVal) {
		Apattribute attr = getApAttributeFromList(equipment, attrName);
		if (attr != null)
			equipment.setAttribute(attrName, attrVal);
		
		ApItem groupComponent = getGroupingComponentForEquipment(equipment);
		if(groupComponent == null)
			return ErrorCode.errorCN;

		attr = getApAttributeFromList(groupComponent, attrName);
		if (attr == null )
			return ErrorCode.errorCN;
		
		equipment.setAttribute(attrName, attrVal);
		return ErrorCode.successCN;
	}
	
	/**
	 * Handles only Fix MAC Address (FM) order actions, and any other type returns successCN at
	 * once. Equipment ceased and equipment activated in this action are indexed by serial number.
	 * For each ceased serial, the matching active item must exist. Each MAC attribute that is
	 * non-empty on both sides and differs is sent as an NRIS update.
	 */
	public static ErrorCode handleFixMacAddressOA(OmOrderAction oa) {
		if(ActionTypeTPImpl.FM != oa.getOrderTypeNameVal())
			return ErrorCode.successCN;
		
		String oaId = oa.getOrderUnitIdVal();
		ApItem mainItem = oa.getAPITEM_RELVal();
		
		Map <String,ApItem> ceasedEquipmentsBySerialNumber = new HashMap<String,ApItem>();
		Map <String,ApItem> activeEquipmentsBySerialNumber = new HashMap<String,ApItem>();
		
		List<ApItem> ceasedEquipments = getEquipmentsByStatus(mainItem, APStatusTP.CE);
		for (Iterator<ApItem> it = ceasedEquipments.iterator(); it.hasNext();) {
			ApItem ceasedEquipment = it.next();
			// Only items whose order action id equals this action's id are kept, and a repeated
			// serial number replaces the earlier entry.
			if(oaId.equals(ceasedEquipment.getOrderActionIdVal())){
				String serialNumber = ceasedEquipment.getAttribute("Serial_Number");
				ceasedEquipmentsBySerialNumber.put(serialNumber,ceasedEquipment);
			}
		}
		
		// An FM action with no ceased equipment in this action is an error, since there is nothing
		// to take the old MAC from.
		if (ceasedEquipmentsBySerialNumber.isEmpty()) {
			log.error("No ceased equipments found for Fix MAC Address OA " + oaId);
			return ErrorCode.errorCN;
		}
			
		List<ApItem> activeEquipments = getEquipmentsByStatus(mainItem, APStatusTP.AC);
		for (Iterator<ApItem> it = activeEquipments.iterator(); it.hasNext();) {
			ApItem activeEquipment = it.next();
			if(oaId.equals(activeEquipment.getOrderActionIdVal())){
				String serialNumber = activeEquipment.getAttribute("Serial_Number");
				activeEquipmentsBySerialNumber.put(serialNumber,activeEquipment);
			}
		}
		
		for (Map.Entry<String , ApItem> entry : ceasedEquipmentsBySerialNumber.entrySet()) {
			String serialNumber = entry.getKey();
			ApItem ceasedEquipment = ceasedEquipmentsBySerialNumber.get(serialNumber);
			ApItem activeEquipment = activeEquipmentsBySerialNumber.get(serialNumber);
			if (activeEquipment == null) {
				log.error("Could not find active equipment with serial number " + serialNumber);
				return ErrorCode.errorCN;
			}
				
			for (String macAttributeName : MAC_ATTRIBUTES) {
				String fromMAC = ceasedEquipment.getAttribute(macAttributeName);
				String toMAC = activeEquipment.getAttribute(macAttributeName);
				
				// A MAC that is empty on either side, or equal on both, needs no notification. For
				// example, data MAC "A" changing to "B" sends one update while an unchanged voice
				// MAC sends none.
				if(!Utils.isNullOrEmpty(fromMAC) && !Utils.isNullOrEmpty(toMAC) && !fromMAC.equals(toMAC)){
					String sku = ceasedEquipment.getAttribute("SKU");
					ErrorCode retval = sendMACAddressUpdateNotification(fromMAC, toMAC, serialNumber, sku);
					// Processing stops at the first failed notification, and updates already sent
					// for earlier serials or attributes stay sent.
					if (retval != ErrorCode.successCN) {
						log.error("Error when sending MAC address update notification for OA " + oa.getOrderUnitIdVal());
						return ErrorCode.errorCN;
					}
				}
			}		
		}
		return ErrorCode.successCN;
	}
	
	/**
	 * Builds a low-priority NRIS MAC update stamped with the current time and returns the
	 * interface's error code unchanged.
	 */
	public static ErrorCode sendMACAddressUpdateNotification(String fromMAC, String toMAC, String serialNumber, String sku) {
		UpdateMacAddressRequest updateRequest = new UpdateMacAddressRequest();
		updateRequest.setPriority("Low");
		updateRequest.setFromMACAddress(fromMAC);
		updateRequest.setToMACAddress(toMAC);
		updateRequest.setSerialNumber(serialNumber);
		updateRequest.setTimestamp(new Date());
		updateRequest.setSKU(sku);
		return NRISInterface.getNRISInterface().macAddressUpdate(updateRequest);
	}
	
	/**
	 * Returns false for rental (RE) equipment whose status is U, L, S or X, and for null. Every
	 * other case returns true, including equipment that is not rental at all.
	 */
	public static boolean isRentalEquipmentWasReturned(ApItem equipment) {
		if(equipment==null)
			return false;
		
		String equipmentStatus = equipment.getAttribute("Equipment_Status");
		String acquisitionType = equipment.getAttribute("Acquisition_Type");
		if(AcquisitionTypeTP.RE.getCode().equals(acquisitionType) &&
		   (CPEStatusTP.U.getCode().equals(equipmentStatus) ||  
		    CPEStatusTP.L.getCode().equals(equipmentStatus) ||       
	        CPEStatusTP.S.getCode().equals(equipmentStatus) ||
            CPEStatusTP.X.getCode().equals(equipmentStatus))){
			return false;
		}
		return true;
	}
	/**
	 * True only when the return date is strictly before the grouping component's remorse end date
	 * and the main item's order action has the remorse reason code. A return on the end date
	 * itself, or any missing date, gives false.
	 */
	public static boolean isEquipmentWasReturnedDuringRemorsePeriod(ApItem equipment) {
		if(equipment==null)
			return false;
		
		Date returnDateOfEquipment = equipment.getDateAttribute("Return_Date");
		Date remorseEndDate = null;
		
		ApItem equipmentGroupingComp = getGroupingComponentForEquipment(equipment);
		if (equipmentGroupingComp != null){
			remorseEndDate= equipmentGroupingComp.getDateAttribute("Remorse_Period_End_Date");			
		}
		
		if(remorseEndDate!=null && returnDateOfEquipment!=null && 
			remorseEndDate.after(returnDateOfEquipment)&& 
			equipment.getMainItem().getOrderAction()!=null && ApConstants.remorseReasonCodeCN.equals(equipment.getMainItem().getOrderAction().getReasonIdVal())){
			return true;
		}
		
		return false;
	}
	/**
	 * Only swap (SW) order actions are checked, and other types return true. The result is false
	 * when any removed EQ component that is not rental has no Return_Date. Any exception is pushed
	 * as message 3009 and returns true.
	 */
	public static boolean isOldPurchasedEquipmentWasReturnedDuringSwap(ApItem newEquipment){
		try{
			// if the swapped item was purchased equipment check its return date;
			// a removed non-rental equipment without a return date was not returned
			
			ApItem mainItem = newEquipment.getMainItem();
			if(mainItem.getOrderActionType() != ActionTypeTPImpl.SW)
				return true;
			List components = mainItem.getAllComponents(null);
			for(Iterator iter =components.iterator();iter.hasNext();){
				ApItem component = (ApItem)iter.next();
				
				 if(RoleImplTP.EQ == component.getRole() && component.isRemoved()){
					
					Date returnDateOfEquipment = component.getDateAttribute("Return_Date");
					String acquisitionType = component.getAttribute("Acquisition_Type");
					if(!AcquisitionTypeTP.RE.getCode().equals(acquisitionType) && 
							null == returnDateOfEquipment){
						return false;
					}
				}
			}
		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return true;
		}
		return true;
		
	}
	/**
	 * Returns every component that is not in CE item status. When the product itself has role EG,
	 * all such components are kept. Otherwise only EQ and EG components are kept.
	 */
	public static List<ApItem> getAllActiveEqAndGroupingEqComponentsFromOrderedProduct(ApItem apItemProduct){		
		ListSet equipmentComps = new TypedListSet(ApItem.class);
		boolean bIsAdd;
		ListSet allSubComponents = apItemProduct.getAllComponents(null);
		for(Iterator iter = allSubComponents.iterator(); iter.hasNext(); ){
			ApItem item = (ApItem)iter.next();
			bIsAdd = false;
			if((item.getItemStatusVal() != APStatusTP.CE)){
				if (apItemProduct.getRole() == RoleImplTP.EG) {
					bIsAdd = true;
				} else if (item.getRole() == RoleImplTP.EQ || item.getRole() == RoleImplTP.EG) {
					bIsAdd = true;
				}
				
				if (bIsAdd) {			
					equipmentComps.add(item);
				}
			}
		}
		
		if(equipmentComps.isEmpty() && log.canLogDebug()){
			log.debug("Product "+apItemProduct+" doesn't contain any equipment component");
		}
		
		return equipmentComps;
	}
	
	/**
	 * True for the five technician fulfillment codes TA, TN, TB, TC and TJ, and false for anything
	 * else including null.
	 */
	public static boolean isFulfillmentOptionTech(String fulfillmentOption){
		
		if(FulfillmentOptionsTP.TA.getCode().equals(fulfillmentOption)
		|| FulfillmentOptionsTP.TN.getCode().equals(fulfillmentOption)
		|| FulfillmentOptionsTP.TB.getCode().equals(fulfillmentOption)
		|| FulfillmentOptionsTP.TC.getCode().equals(fulfillmentOption)
		|| FulfillmentOptionsTP.TJ.getCode().equals(fulfillmentOption))
			
			return true;
		else
			return false;
	}
	
	/**
	 * Only the TN code counts as a technician return. Null gives false.
	 */
	public static boolean isReturnMethodTech(String returnMethod){
		
		if(ReturnMethodTP.TN.getCode().equals(returnMethod))
			
			return true;
		else
			return false;
	}
	
	/**
	 * Runs for cancelled actions and cease actions only. A cancel looks at active equipment. A
	 * cease passes a null status, which takes active equipment plus equipment ceased in this
	 * action. For each STB, CMDC, PMDC or EMTA item, equipment status is set when the return
	 * method is admin. Any exception is pushed as message 3009 and returns errorCN.
	 */
	public static ErrorCode runRulesForCancel(OmOrderAction oa){
		ApItem mainItem = oa.getAPITEM_RELVal();
		
		try {
			if(oa.isCancel() == BooleanValTP._1 || OaNameGroup.getInstance().isCeaseOA(oa.getOrderTypeNameVal())){
				APStatusTP.APStatus status = null;
				if (oa.isCancel() == BooleanValTP._1)
					status = APStatusTP.AC;
				
				List<ApItem> equipments = getEquipmentsByStatus(mainItem, status);			
				if (equipments == null || equipments.isEmpty()) {
					log.info("No equipments present inside main Item: " +mainItem.getAPIdVal());
					return ErrorCode.successCN;
				}
				
				log.info("Rules started running on equipment for cancel/cease OA: "+mainItem.getOrderActionIdVal());
				for (ApItem equip : equipments) {
					boolean isAdmin = false;
					if (isComponentEquipmentValidForRule(equip)) {
						// When the parent action's reason id is "NRCA", the main item's return
						// method is forced to admin first. isAdmin then makes setEquipmentStatus
						// proceed regardless of the earlier return method.
						if (oa.isCancel() == BooleanValTP._1 && oa.getParent()!=null && "NRCA".equals(((OmOrderAction)oa.getParent()).getReasonIdVal())) {
							setReturnMethodAsAdmin(mainItem);
							isAdmin = true;
						}				
						setEquipmentStatus(equip, mainItem, isAdmin);
					}
				}
				log.info("Rules ended successfully on equipment for cancel/cease OA: "+mainItem.getOrderActionIdVal());
			}

		} catch (Exception e) {			
			log.error("Exception "+e.getMessage()+" occured while Executing Rule for Cancel/Cease for OA ID: "+ oa.getOrderUnitIdVal());
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
		
	}
	
	
	public static void setReturnMethodAsAdmin(ApItem equip){
		log.info("Rule to set Return Method as ADMIN, started for Equipment: "+equip.getAPIdVal());
		equip.setAttribute("Return_Method", ReturnMethodTP.AD.getCode());
	}
	
	/**
	 * Exits unless isAdmin is set or the main item's Return_Method is the AD code. The status
	 * comes from the first version's main item: C when it was fulfilled with CO, and P otherwise.
	 * Missing first version or main item exits without change.
	 */
	public static void setEquipmentStatus(ApItem equip, ApItem mainItem, boolean isAdmin){
		log.info("Rule to set EquipmentStatus started for Equipment: "+equip.getAPIdVal());
		if (!isAdmin && !ReturnMethodTP.AD.getCode().equals(mainItem.getAttribute("Return_Method"))) {
			log.info("Rule to set EquipmentStatus exited since return method is not ADMIN for Equipment: "+equip.getAPIdVal());
			return;
		}
		ApItem firstApItem = (ApItem) equip.getFirstVersion();
		if(firstApItem==null){
			log.info("Rule to set EquipmentStatus exited since first version is null for Equipment: "+equip.getAPIdVal());
			return;
		}
		ApItem initialMainItem = firstApItem.getMainItem();
		if (initialMainItem == null) {
			log.info("Rule to set EquipmentStatus exited since main Item is null for Equiment: "+firstApItem.getAPIdVal());
			return;
		}
		if (FulfillmentOptionsTP.CO.getCode().equals(initialMainItem.getAttribute("Fulfillment_Options"))){							 
			equip.setAttribute("Equipment_Status", CPEStatusTP.C);
		}else{			
			equip.setAttribute("Equipment_Status", CPEStatusTP.P);
		}
		log.info("Rule to set EquipmentStatus complteted successfully for Equipment: "+equip.getAPIdVal());
	}

	/**
	 * Only the STB, CMDC, PMDC and EMTA service types take part in the cancel and cease rules.
	 */
	public static boolean isComponentEquipmentValidForRule(ApItem equip) {
		String equipmentServiceType = equip.getserviceType().getCode();
		
		if ("STB".equals(equipmentServiceType) || "CMDC".equals(equipmentServiceType)
				|| "PMDC".equals(equipmentServiceType) || "EMTA".equals(equipmentServiceType))
			return true;
		else
			return false;
	}
	
	/**
	 * True as soon as one active component has role EQ.
	 */
	public static boolean containsEquipmentComp(ApItem mainItem) {
		List<ApItem> componentList = mainItem.getAllComponents(APStatusTP.AC);
		for (Iterator iterator2 = componentList.iterator(); iterator2.hasNext();) {
			ApItem component = (ApItem) iterator2.next();
			if (RoleImplTP.EQ == component.getRole())
				return true;
		}		
		return false;
	}
	
	/**
	 * Returns the first EQ component that has a previous version, a Return_Date and is writable,
	 * whose status is now D while the previous version was U, X, S or L. The D comparison ignores
	 * case while the previous-status checks do not. Null or component-less main items give null.
	 */
	public static ApItem getReturnedEquipment(ApItem mainItem) {
		if(mainItem == null)
			return mainItem;
			
		List<ApItem> allComponents = mainItem.getAllComponents(null);
		if(allComponents ==null || allComponents.isEmpty()){
			return null;
		}
		
		for(Iterator iter = allComponents.iterator(); iter.hasNext();){
			ApItem iComponent = (ApItem) iter.next();
			ApItem previousComp = iComponent.getPreviousItem();
				if (RoleImplTP.EQ == iComponent.getRole()) {
					if(previousComp != null  && iComponent.getDateAttribute("Return_Date") != null && iComponent.isWritable()){
						String prevCompEquipmentStatus = previousComp.getAttribute("Equipment_Status");
						if (CPEStatusTP.D.getCode().equalsIgnoreCase(iComponent.getAttribute("Equipment_Status")) && (CPEStatusTP.U.getCode().equals(prevCompEquipmentStatus) 
								|| CPEStatusTP.X.getCode().equals(prevCompEquipmentStatus) 
								|| CPEStatusTP.S.getCode().equals(prevCompEquipmentStatus) 
								|| CPEStatusTP.L.getCode().equals(prevCompEquipmentStatus))) {
							return iComponent; 
						}
					}
				}
				
		}			
		return null;
	
	}
	
	/**
	 * Lists the order's actions that need a shipment, meaning a CO fulfillment option. Wireless
	 * and standalone-provide actions read the option from the action-level dynamic attribute.
	 * Wireline actions use the per-equipment option map, and any one CO value is enough.
	 */
	public static List<OmOrderActionImpl> getOaShipmnetRequiredList(OmOrder order){
		ListSet oOrderActions = new TypedListSet(OmOrderAction.class);
		ListSetHolder oOrderActionsHolder = new ListSetHolder(oOrderActions);
		order.getAllChildren(oOrderActionsHolder,false);
		oOrderActions = oOrderActionsHolder.value;
		
		Iterator itrOa = oOrderActions.iterator();
		List<OmOrderActionImpl> oaShipmenRequiredList = new ArrayList<OmOrderActionImpl>();
			while(itrOa.hasNext()){
				OmOrderActionImpl orderAction = (OmOrderActionImpl)itrOa.next();
				if(orderAction.isWireless() || ActivityServicesImpl.getInst().isStandAloneProvideFlow(orderAction.getAPITEM_RELVal())){
					DynOrderingAtr fulFillmentOptionAtr = orderAction.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION);
					String fulFillmentOptionString = fulFillmentOptionAtr==null?null:fulFillmentOptionAtr.getDynAtrValAsString();
					
					if(FulfillmentOptionsTP.CO.getCode().equals(fulFillmentOptionString)){
						oaShipmenRequiredList.add(orderAction);
					}
				}else{					
					Map<String, String> equipmentFOWithApId = ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs(orderAction);
					if(equipmentFOWithApId.containsValue(FulfillmentOptionsTP.CO.getCode())){
						if(!oaShipmenRequiredList.contains(orderAction)){
							oaShipmenRequiredList.add(orderAction);
						}
					}
					
				}
				
			}	
			return oaShipmenRequiredList;
	}
	/**
	 * When an LTE child exists on the main item, the component's Technology must be exactly "4G",
	 * otherwise a message is pushed and errorCN returned. Without LTE the check passes. The main
	 * item is cast to ApTechImpl.
	 */
	public static ErrorCode checkLTETechnology(ApItem component){
		ApTechImpl item = (ApTechImpl)component.getMainItem();
		if(isLTEServiceAdded(item)){
			if("4G".equals(component.getAttribute("Technology")))
				return ErrorCode.successCN;
			else {
				IlMessage msg = new IlMessage(MsgImpl.SIMCardWrongTechnologyCN, component.getAttribute("Technology"), "4G");
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			}
		else
			return ErrorCode.successCN;

	}

	/**
	 * Runs only when an LTE service is present. For each SIM entry in the response whose
	 * identifier equals the component's ICCID, or its IMEI when ICCID is null, the SKU's
	 * technology is looked up. Only "4G" lets the loop continue. An empty or different value
	 * pushes a message and returns errorCN.
	 */
	public static ErrorCode validateSIMTechnology(ApItem component, ValidateEquipmentResponse response){

		String strTechnology = "";
		String strSKU ="";
		String iden="";
		
		ApTechImpl item = (ApTechImpl) component.getMainItem();
		if (isLTEServiceAdded(item)) {
			for (Iterator<Equipment> itr = response.getMEquipmentDetails().iterator(); itr.hasNext();) {
				Equipment eq = itr.next();
				// ICCID is preferred, and IMEI is read only when ICCID is null.
				iden = component.getAttribute("ICCID") != null?component.getAttribute("ICCID"):component.getAttribute("IMEI");
				if ("SIM".equals(eq.getMEquipmentType()) && eq.getMEquipmentIdentifier().equals(iden)) {
					strSKU = eq.getMMaterialCode();
					InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService.getInstance();
					Map<String,Object> equipment = equipService.getSIMBySKU(strSKU);
					if(equipment != null)
						strTechnology = (String) equipment.get("Technology");
					
					if(!Utils.isNullOrEmpty(strTechnology) && (Utils.isNullOrEmpty(strTechnology) || strTechnology.equals("4G")))
						continue;
					else{
						log.info("SIM Techonoly Value"+strTechnology);
						IlMessage msg = new IlMessage(MsgImpl.SIMCardWrongTechnologyCN, component.getAttribute("Technology"), "4G");
						IlSession.getSession().getMessageStack().push(msg);
						return ErrorCode.errorCN;
						
					}
				}
			}
		}
		return ErrorCode.successCN;

	}
	
	/**
	 * True when the main item has a child of service type "LTE".
	 */
	public static boolean isLTEServiceAdded(ApTechImpl mainItem){
		
		ApItem component = (ApItem) mainItem.getChildByServiceType("LTE");
		if(component!=null)
		return true;
		else
			return false;
	}

	public List<ApItem> getEquipmentItemList(List<OmOrderAction> omOrderActionList) {
		return getEquipmentItemList(omOrderActionList,null);		
	}
	
	/**
	 * A null or empty productType keeps every order action. Otherwise only actions whose service
	 * type equals it are included. Each action's equipment is appended in list order, and each
	 * action must be an OmOrderActionImpl.
	 */
	public List<ApItem> getEquipmentItemList(List<OmOrderAction> omOrderActionList,String productType) {
		List<ApItem> equipmentItemList = new ArrayList<ApItem>();
		for (OmOrderAction orderAction : omOrderActionList) {						
			if(!UtilsImpl.getInstance().isEmpty(productType) && !orderAction.getServiceType().equals(productType)){
				continue;
			}	
			equipmentItemList.addAll(getEquipmentItemListByOrderAction((OmOrderActionImpl)orderAction));
		}
		return equipmentItemList;
	}

	/**
	 * A standalone-provide flow returns just its main item. Otherwise active components are
	 * filtered. IA actions keep equipment that is not privately owned without a newness check.
	 * Other types also require the component to be new in this action.
	 */
	public List<ApItem> getEquipmentItemListByOrderAction(OmOrderActionImpl orderAction) {		
		List<ApItem> equipmentItemList = new ArrayList<ApItem>();
		Boolean isEquipOrSimComponentAdded;
		ActionTypeTP.ActionType oaType = orderAction.getOrderTypeNameVal();
		ApItem mainItem = (ApItem)orderAction.getAPITEM_RELVal();
		if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(mainItem)){
			equipmentItemList.add(mainItem);
			return equipmentItemList;
		}
		List<ApTechImpl> componentList = mainItem
				.getAllComponents(APStatusTP.AC);

		for (ApTechImpl component: componentList) {
			if(((ActionTypeTPImpl.IA).equals(oaType))){
				isEquipOrSimComponentAdded = isEquipOrSimOrSTBOrSMCComponentAddedForIA(component);
			} else{
				isEquipOrSimComponentAdded = isEquipOrSimOrSTBOrSMCComponentAdded(component, orderAction);
			}
						
			if(isEquipOrSimComponentAdded){
				equipmentItemList.add(component);
			}
		}
		return equipmentItemList;
	}

	/**
	 * Turns each item into an Equipment record, choosing fields by category: device, SIM, STB or
	 * smartcard. AP id, order action id and plan name are set for every item, even one matching no
	 * category.
	 */
	public List<Equipment> getEquipmentObjsFromEquipmentsItems(List<ApItem> equipmentsItemList) {			
		if(log.canLogDebug())
            log.debug("===> Enter EquipmentHelper ==> getEquipmentObjsFromEquipmentsItems()");
		List<Equipment> equipmentList = new ArrayList<Equipment>();
		for (ApItem equipmentItem : equipmentsItemList) {
			Equipment equipment = new Equipment();

			if (EPCDependentServices.getInstance().isItemEquipmentComponent(equipmentItem) || EPCDependentServices.getInstance().isItemTelequipmentComponent(equipmentItem)){
				equipment.setmEquipmentName(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("Equipment_Type"), ""));
				equipment.setMEquipmentMake(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("Make"), ""));
				equipment.setMEquipmentModelNumber(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("Model"), ""));
				equipment.setMColor(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("Color"), ""));
				equipment.setMEquipmentIdentifier(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("IMEI"), ""));
				equipment.setMMaterialCode(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("SKU"), ""));
				equipment.setMSerialNumber(null != equipmentItem.getMainItem().getServiceIdVal() ? equipmentItem.getMainItem().getServiceIdVal() : "");
				equipment.setMEquipmentType("");
			}
			else if(EPCDependentServices.getInstance().isItemSimCardComponent(equipmentItem) || EPCDependentServices.getInstance().isItemTelSimCardComponent(equipmentItem)){
				equipment.setmEquipmentName(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("SIM_Type"), ""));
				equipment.setMEquipmentMake(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("Make"), ""));
				equipment.setMEquipmentModelNumber(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("Model"), ""));
				LanguageCodeTP.LanguageCode language = IlSession.getSession().getLanguageCodeVal();
				equipment.setMSerialNumber(null != equipmentItem.getMainItem().getServiceIdVal() ? equipmentItem.getMainItem().getServiceIdVal() : "");
				// SIM records have no colour attribute, so a fixed word is used. It is "unknown"
				// when the session language is English and "desconocido" for any other language.
				if(LanguageTP.EN.getCode().equals(language.getCode())){
					equipment.setMColor("unknown");
				}else{
					equipment.setMColor("desconocido");
				}			
				equipment.setMMaterialCode(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("SKU"), ""));
				equipment.setMEquipmentIdentifier(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("ICCID"), ""));
				equipment.setMEquipmentType("");	
			}else if(EPCDependentServices.getInstance().isItemSTBComponent(equipmentItem)){
				StringBuilder sSTBName = new StringBuilder();
				sSTBName.append("STB").append("(")
				.append(equipmentItem.getAttribute("STB_Name")).append(")");
				equipment.setMEquipmentIdentifier(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("STB_Serial_Number_WL"), ""));
				equipment.setMEquipmentType(UtilsImpl.populateIfUnknown(equipmentItem.getAttribute("STB_Type_Installed"), ""));
				equipment.setmEquipmentName(UtilsImpl.populateIfUnknown(sSTBName.toString(), ""));
				equipment.setMSerialNumber(null != equipmentItem.getMainItem().getServiceIdVal() ? equipmentItem.getMainItem().getServiceIdVal() : "");
			}else if(EPCDependentServices.getInstance().isItemSMCComponent(equipmentItem)){
				StringBuilder sSMCName = new StringBuilder();
				// The smartcard name shows the decoded STB_Name in the session locale, and its
				// identifier is the item's service id rather than an attribute.
				sSMCName.append("Smartcard").append("(")
				        .append(STBNameTP.def.findByCode(equipmentItem.getAttribute("STB_Name")).getDecode(IlSession.getSession().getLocale())).append(")");
				equipment.setMEquipmentType("");	
				equipment.setmEquipmentName(UtilsImpl.populateIfUnknown(sSMCName.toString(), ""));
				equipment.setMSerialNumber(null != equipmentItem.getMainItem().getServiceIdVal() ? equipmentItem.getMainItem().getServiceIdVal() : "");
				equipment.setMEquipmentIdentifier(equipmentItem.getServiceIdVal());
			}
			
			equipment.setMAPId(UtilsImpl.populateIfUnknown(equipmentItem.getAPId(), ""));
			equipment.setMOrderActionID(UtilsImpl.populateIfUnknown(equipmentItem.getOrderActionIdVal(), ""));
			equipment.setMPlanName(UtilsImpl.populateIfUnknown(equipmentItem.getMainItem().getOffer().getCATALOG_ITEM().getNameForGUIVal(), ""));
			equipmentList.add(equipment);
	
		}
		if(log.canLogDebug())
            log.debug("<=== Exit EquipmentHelper ==> getEquipmentObjsFromEquipmentsItems()");
		return equipmentList;
		
	}
	
	
	/**
	 * True for a device or SIM caption, or a wireline equipment service type from configuration,
	 * when the item is not privately owned and is new in this order action. For wireline actions
	 * an empty Acquisition_Type falls back to Acquisition_Type_WL. The private-own check ignores
	 * case.
	 */
	public boolean isEquipOrSimOrSTBOrSMCComponentAdded(ApTechImpl component, OmOrderActionImpl orderAction) {
		 Boolean isAdded = false;
		 if (isComponentEquipmentOrSIM(component) || isComponentWirelineEquipmentOrSIMOrSTBOrSMCorModem(component)){
			String acquisitionType = component.getAttribute("Acquisition_Type");
			if(Utils.isNullOrEmpty(acquisitionType) && orderAction.isWirelineServiceType()){
				acquisitionType = component.getAttribute("Acquisition_Type_WL");
			}
		 if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equalsIgnoreCase(acquisitionType)){
			 boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				if(isNewInCurrentOrderAction){
					isAdded = true;
				}
		 	}
		 }
		 return isAdded;
	}
	
	 /**
	  * IA variant: no newness check, and the private-own comparison is case-sensitive. The caption
	  * check also covers STB and smartcard components.
	  */
	 public boolean isEquipOrSimOrSTBOrSMCComponentAddedForIA (ApTechImpl component) {
		 Boolean isAdded = false;
		 if (isComponentEquipmentOrSIMCardOrSTBOrSMC(component)) {			 			
			 String acquisitionType = component.getAttribute("Acquisition_Type");
			 if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {				 
				 isAdded = true;
			 }
			}
		 return isAdded;
	}
	
	/**
	 * Like the wireline-aware check but limited to GEN_EQUIPMENT and SIM_CARD captions, with no
	 * Acquisition_Type_WL fallback.
	 */
	public boolean isEquipOrSimComponentAdded(ApTechImpl component) {
		 Boolean isAdded = false;
		 if (isComponentEquipmentOrSIM(component)){
			String acquisitionType = component.getAttribute("Acquisition_Type");
		
		 if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)){
			 boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				if(isNewInCurrentOrderAction){
					isAdded = true;
				}
		 	}
		 }
	return isAdded;
 }
	
	public static boolean isComponentEquipmentOrSIMCardOrSTBOrSMC(ApTechImpl component){
		return ("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal()) ||
				"SIM_CARD".equals(component.getCatalogItem().getCaptionVal()) ||
				component.isSTB() || component.isSMC());		
	}
	
	/**
	 * Reads the "Wireline_Equipments" config value as a semicolon-separated list and matches the
	 * service type code exactly. For example, "STB;CMDC" matches CMDC but not "cmdc". A blank
	 * value matches nothing.
	 */
	public static boolean isComponentWirelineEquipmentOrSIMOrSTBOrSMCorModem(ApTechImpl component){
		String wirelineEquipServiceType = ConfigItemServices.getConfigValueByName("Wireline_Equipments");
		if(!Utils.isNullOrEmpty(wirelineEquipServiceType.trim())){
			String[] str = wirelineEquipServiceType.split(";");
			for(int i=0;i<str.length;i++){
				if(component.getserviceType().getCode().equals(str[i])){
					return true;					
				}
			}			
		}	
		return false;	
	}
	
	public static boolean isComponentEquipmentOrSIM(ApTechImpl component){		
		return ("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal()) ||
				"SIM_CARD".equals(component.getCatalogItem().getCaptionVal()));		
	}
	
	/**
	 * Matches the catalog caption exactly against the semicolon-separated
	 * "ShipmentEquipmentForSRD" config value. Entries are not trimmed, so "A; B" does not match
	 * caption "B".
	 */
	public static boolean isComponentCaptionMatchingConfig(ApTechImpl component){
		Boolean isCaptionMatching =false;
		// semicolon separated list of equipment captions
		String equipmentCaptionInConfigItems = ConfigItemServicesAffiliate.getConfigValueByName("ShipmentEquipmentForSRD");
		String [] equipmentCaptions=equipmentCaptionInConfigItems.split(";");
		if(Arrays.asList(equipmentCaptions).contains(component.getCatalogItem().getCaptionVal())){
			isCaptionMatching=true;
		}
		return isCaptionMatching;
	}
	
	/**
	 * True for a GEN_EQUIPMENT caption, or for a wireline equipment service type other than
	 * SIM_F_TEL.
	 */
	public static boolean isComponentEquipmentOrSTBOrSMC(ApTechImpl component){	
		return ("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal())|| isWirelineProductForReturn(component));	
	}
	
	/**
	 * SIM_F_TEL components are excluded before the config list is checked, so they never count as
	 * returnable wireline products.
	 */
	public static boolean isWirelineProductForReturn(ApTechImpl component){
		if(!"SIM_F_TEL".equals(component.getserviceType().getCode()))
			return isComponentWirelineEquipmentOrSIMOrSTBOrSMCorModem(component);
		
		return false;
	}
	
	/**
	 * Matches only the two captions Equipment_F_TEL and SIM_F_TEL.
	 */
	public static boolean isComponentTelEquipOrTelSim(ApTechImpl component) {
		return ("Equipment_F_TEL".equals(component.getCatalogItem().getCaptionVal())
				|| "SIM_F_TEL".equals(component.getCatalogItem().getCaptionVal()));
	}
}
