/*
 * Validates the serial numbers of the equipment on an order action against an external
 * dispatch-series check. The caller sets the order action, the main node and the request object
 * before execution. If no equipment list was supplied, one is built from the main node's
 * equipment, temporary-equipment and SIM components, and from those of its previous version. The
 * request then gets one material entry per equipment, using the order's plant and a warehouse from
 * the move-type data. The external response decides success, and any failure puts a message on the
 * session's message stack.
 */
package mellano.oms.cust.services.validatedispatchseries;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.SapMoveTypeBO;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;

import com.mellano.cih.services.orderingactivities.lib.ListMaterials;
import com.mellano.cih.services.orderingactivities.lib.MaterialRequest;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesRequest;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class ValidateDispatchSeriesService extends InnerServiceBase {
	
	public static final Log log = LogManagerFactory.get().find(ValidateDispatchSeriesService.class);
	
	protected  ValidateDispatchSeriesRequest validateDispatchSeriesRequest;

	protected ValidateDispatchSeriesResponse validateDispatchSeriesResponse;
	
	/**
	 * Equipment to validate. A caller may preset it; otherwise executeImpl builds it from the main
	 * node.
	 */
	protected List<Equipment> mEquipmentList ;
	protected  OmOrderActionImpl mOrderAction ;
	protected  NPCMainNodeImpl mMainNode;
	protected List<MaterialRequest> materialRequestList;

	public ValidateDispatchSeriesRequest getValidateDispatchSeriesRequest() {
		return validateDispatchSeriesRequest;
	}

	public void setValidateDispatchSeriesRequest(
			ValidateDispatchSeriesRequest validateDispatchSeriesRequest) {
		this.validateDispatchSeriesRequest = validateDispatchSeriesRequest;
	}

	public ValidateDispatchSeriesResponse getValidateDispatchSeriesResponse() {
		return validateDispatchSeriesResponse;
	}

	public void setValidateDispatchSeriesResponse(
			ValidateDispatchSeriesResponse validateDispatchSeriesResponse) {
		this.validateDispatchSeriesResponse = validateDispatchSeriesResponse;
	}

	public List<Equipment> getmEquipmentList() {
		return mEquipmentList;
	}

	public void setmEquipmentList(List<Equipment> mEquipmentList) {
		this.mEquipmentList = mEquipmentList;
	}

	public OmOrderActionImpl getmOrderAction() {
		return mOrderAction;
	}

	public void setmOrderAction(OmOrderActionImpl mOrderAction) {
		this.mOrderAction = mOrderAction;
	}

	public NPCMainNodeImpl getmMainNode() {
		return mMainNode;
	}

	public void setmMainNode(NPCMainNodeImpl mMainNode) {
		this.mMainNode = mMainNode;
	}

	public List<MaterialRequest> getMaterialRequestList() {
		return materialRequestList;
	}

	public void setMaterialRequestList(List<MaterialRequest> materialRequestList) {
		this.materialRequestList = materialRequestList;
	}

	@Override
	protected ErrorCode executeImpl() {
		ErrorCode errorCode = ErrorCode.successCN;
		// Only an empty or null preset list triggers the rebuild from the node tree, so a
		// caller-supplied list is used as it stands.
		if(!Utils.isNotEmpty(mEquipmentList)){
			mEquipmentList = npcEquipmentToEquipmentForValidateEqip();
		}
		// If no equipment is found, no external call is made and the method returns the initial
		// success code.
		if(Utils.isNotEmpty(mEquipmentList)){
			List<SapMoveTypeBO> sapMoveTypeBOList = SapUtils.fetchBPTData(mOrderAction);
			// Without move-type data there is no warehouse for the material entries, so execution
			// stops with an error message instead of sending the request.
			if(sapMoveTypeBOList == null || sapMoveTypeBOList.isEmpty()){
				IlMessage msg = new IlMessage(MsgImpl.SAP_MOVE_TYPE_DATA_NOT_FOUND);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			populateValidateDispatcherSeriesRequest( sapMoveTypeBOList);
			ObjectHolder output = new ObjectHolder();
			// The external call places its response in the holder, and the response is read from
			// there and kept in the field for callers.
			errorCode = ExternalInterface.getExternalInterface().validateDispatchSeries(validateDispatchSeriesRequest, output);
			validateDispatchSeriesResponse = (ValidateDispatchSeriesResponse)(output.value);
			// Either an error code from the call or a non-zero operation status code in the
			// response counts as failure, and the response's status description becomes the
			// message text.
			if(errorCode == ErrorCode.errorCN || validateDispatchSeriesResponse.getOperationStatusX11().getCodeX11().intValue() != 0 ){
				IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN,validateDispatchSeriesResponse.getOperationStatusX11().getDescriptionX11());
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}
		return errorCode;
	}

	/**
	 * populates the Validate Dispatch Series request 
	 * @param sapMoveTypeBOList 
	 */
	private void populateValidateDispatcherSeriesRequest(
			List<SapMoveTypeBO> sapMoveTypeBOList) {
		OmOrderImpl order = (OmOrderImpl) mOrderAction.getorder();
		// Plant comes from the order's dynamic attribute and is the same for every material entry.
		String plant = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_CENTRE);
		
		if(Utils.isNotEmpty(sapMoveTypeBOList)){
			// Each move-type entry builds a complete material array and replaces the request's
			// list. With two entries, the request ends up with the second entry's warehouse.
			for(SapMoveTypeBO sapMoveTypeBO : sapMoveTypeBOList){
				// The array is sized to the equipment list, so index i matches equipment i, one
				// entry per equipment.
				MaterialRequest [] listmaterialRequests = new MaterialRequest[mEquipmentList.size()];
			for(int i=0 ; i<mEquipmentList.size(); i++){
				validateDispatchSeriesRequest.setDebtorNumberX11( "ABC");
				MaterialRequest materialRequest = new MaterialRequest();
				materialRequest.setMaterialNumberX11(mEquipmentList.get(i).getMMaterialCode());
				String serialNumberValue = mEquipmentList.get(i).getMEquipmentIdentifier();
				// serial numbers are limited to 18 characters
				if(serialNumberValue.length()>18){
					// Example: a 20-character identifier keeps its first 18 characters, and one of
					// 18 or fewer is sent unchanged.
					serialNumberValue = serialNumberValue.substring(0, 18);
				}
				materialRequest.setSerialNumberX11(serialNumberValue);
				materialRequest.setEquipmentTypeX11(mEquipmentList.get(i).getMEquipmentType());
				materialRequest.setPlantsX11(plant);
				materialRequest.setStoreX11(sapMoveTypeBO.getWarehouse());
				listmaterialRequests[i] = materialRequest;
			}
			ListMaterials listMaterials = new ListMaterials();
			listMaterials.setMaterialX11(listmaterialRequests);
			validateDispatchSeriesRequest.setListMaterialsX11(listMaterials);
			}
		}
	}

	/**
	 * Converts the Equipment'S Node Information to Equipment list
	 * @return List<Equipment>
	 */
	protected List<Equipment> npcEquipmentToEquipmentForValidateEqip() {
		List<Equipment> eqpList = new ArrayList<Equipment>();
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = null;
		// Current equipment components of the main node are added first. The previous version's
		// components follow, and SIM components last, which gives the list its order.
		listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveEquipmentComponents(mMainNode);
		createEquipmentInformationForValidation(eqpList,listRuleAuxMethodsInterface);
		RuleAuxMethodsInterfaceImpl prevVer = null;
		// The previous version comes from the node's item value and is only looked up when that
		// value exists.
		if(mMainNode.getItemVal()!=null)
		 prevVer = (RuleAuxMethodsInterfaceImpl) mMainNode.getItemVal().getPreviousItem();
		        if ( prevVer!= null )
		        {
		        	listRuleAuxMethodsInterface = null;
		        	listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveEquipmentComponents(prevVer);
		        	createEquipmentInformationForValidation(eqpList,listRuleAuxMethodsInterface);
		        }
		        listRuleAuxMethodsInterface = null;
		        ActionTypeTP.ActionType orderActionType = mOrderAction.getOrderTypeNameVal();
		        // SIM components of the current node and of its previous version are added only
		        // for action types that this group setting marks as needing existing equipment to
		        // be validated.
		        if(OaNameGroupPHDImpl.getInst().isNPCValidateExistingEquipsRequired(orderActionType))
		        {
		        	listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveSimComponents(mMainNode);
		        	createEquipmentInformationForValidation(eqpList,listRuleAuxMethodsInterface);
		        	listRuleAuxMethodsInterface = null;
		        	listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveSimComponents(prevVer);
		        	createEquipmentInformationForValidation(eqpList,listRuleAuxMethodsInterface);
		        }
		        return eqpList;
	}
	
	
	
	/**
	 * Creates Equipment information from retrieved Aux 
	 * @param eqpList
	 * @param listRuleAuxMethodsInterface
	 */
	private void createEquipmentInformationForValidation(List<Equipment> eqpList, List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface) {
	   // Only the first retrieved component is used. An empty list adds nothing.
	   if(!listRuleAuxMethodsInterface.isEmpty())
	   {
		   RuleAuxMethodsInterfaceImpl equipNode =(RuleAuxMethodsInterfaceImpl) listRuleAuxMethodsInterface.get(0);
		   if ( equipNode != null ){
			   // The component is added as equipment only when the service allows it. Even when it
			   // does not, its temporary equipment is still checked and may be added.
			   if(EPCDependentServices.getInstance().shouldCreateEquipmentElementForValidateEquipment(equipNode)){
				   Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
				   equipment.initEquipmentElementWithNPCComponentNode(equipNode, mOrderAction);
				   eqpList.add(equipment);
			   }
			   Equipment tempEquipment = null;
			   tempEquipment = getTempEquipmentToValidate(equipNode);
			   if(tempEquipment != null)
				   eqpList.add(tempEquipment);
		   }
	   }
	}
	
	protected Equipment getTempEquipmentToValidate(RuleAuxMethodsInterfaceImpl equipNode) {
		Equipment tempEquip = null;
		EPCDependentServices equipServices = EPCDependentServices.getInstance();
    	List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = equipServices.retrieveTempEquipmentComponents(equipNode);
    	
    	// Only the first temporary component is used. The returned list is cleared once it has
    	// been read.
    	if(!listRuleAuxMethodsInterface.isEmpty()){
			NPCComponentNodeImpl tempEquipNode = (NPCComponentNodeImpl) listRuleAuxMethodsInterface.get(0);
			listRuleAuxMethodsInterface.clear();
			if ( (tempEquipNode != null)&& 
					(EPCDependentServices.getInstance().shouldCreateTempEquipmentElement(tempEquipNode) )){
				tempEquip = (Equipment) Factory.CreateAnon(Equipment.class);
				tempEquip.initTempEquipmentElementWithNPCComponentNode(tempEquipNode);
				// Temporary equipment always gets this fixed equipment type, plus the reason and
				// action-type code of the current order action.
				tempEquip.setMEquipmentType("HNDST");
				tempEquip.setMReasonCode(mOrderAction.getreasonId());
				tempEquip.setMOrderActionType(mOrderAction.getOrderTypeNameVal().getCode());
			}
    	}
    	return tempEquip;
    }

/**
 * Groups equipment by order action ID and keeps input order inside each group. Example: IDs A, B,
 * A give A mapped to the first and third items and B mapped to the second. Items whose ID is null
 * share one null-key group.
 */
public Map<String, List<Equipment>> retriveEquipmentListMapPerOA(List<Equipment> equipmentList) {
	Map<String,List<Equipment>> eqipMapPerOA = new HashMap<String,List<Equipment>>();
	List<Equipment>equipmentListperOA = null;
	Iterator<Equipment> itr = equipmentList.iterator();
	while(itr.hasNext()){
		equipmentListperOA = null;
		Equipment equipment = itr.next();
		String orderActionVal = equipment.getMOrderActionID();
		// The first item for an ID creates its list, and later items with that ID are appended to
		// the same list.
		if(eqipMapPerOA.containsKey(orderActionVal))
		{
			equipmentListperOA = eqipMapPerOA.get(equipment.getMOrderActionID());
			equipmentListperOA.add(equipment);
			eqipMapPerOA.put(orderActionVal, equipmentListperOA);
		}
		else{
			equipmentListperOA = new ArrayList<>();
			equipmentListperOA.add(equipment);
			eqipMapPerOA.put(orderActionVal, equipmentListperOA);
		}
	}
	
	return eqipMapPerOA;
}
	
}
