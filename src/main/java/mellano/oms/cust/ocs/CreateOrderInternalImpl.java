package mellano.oms.cust.ocs;

import mellano.epi.util.params.ListHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.ocs.lib.CreateOrderInternalInputImpl;
import mellano.oms.cust.ocs.lib.OrderActionInfoImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.OfferNode;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.ocs.lib.OrderInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.ocs.CreateOrderInternalPHD;

import com.mellano.cih.services.orderaction.lib.OrderActionOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This is the ruleset implementation that can be overridden for the CreateOrderInternalPHD class.
 */
public class CreateOrderInternalImpl extends CreateOrderInternalPHD {

  /**
   * For collection order actions only, the node's Agency_Code is overwritten with the agency code
   * from the request input. Nothing changes when the node has no Agency_Code list or every value
   * in it prints as empty.
   */
  protected void preCreateChangeOAAndSaveConfigurationHook(NPCMainNode mainNode, OrderActionInfo orderActionInfo) {
    CreateOrderInternalInputImpl internalInput = (CreateOrderInternalInputImpl) getInput();
    if (OaNameGroupPHD.getInst().isCollectionOA(orderActionInfo.getOrderActionType())) {
      List<NPCAttribute> agencyCodeAtrList = mainNode.getAttributesByName("Agency_Code");
      if (agencyCodeAtrList != null) {
        Iterator<NPCAttribute> itr = agencyCodeAtrList.iterator();
        while (itr.hasNext()) {
          NPCAttribute agencyCode = itr.next();
          if (!Utils.isNullOrEmpty(agencyCode.toString())) {
            mainNode.setAttribute("Agency_Code", internalInput.getAgencyCode());
          }
        }
      }
    }
  }

  /**
   * 
   * @deprecated. Use handleResource(List<NPCMainNode>, List<DispResource >) instead. 
   */
  @Deprecated
  protected ErrorCode handleResource(NPCMainNode mainNode, List<DispResource> resourceListForRelease) {
    // for upgrade equipment OA, do not call resource reservation
    if (((NPCMainNodeImpl) mainNode).isUpgradeEquipmentProvide()) {
      return ErrorCode.successCN;
    } else if (ActionTypeTPImpl.PA.getCode().equals(mainNode.getOrderActionType().getCode())) {
      return ErrorCode.successCN;
    } else if ("0000000000".equals(mainNode.getServiceID())) {
      return ErrorCode.successCN;
    }

    // Reached only when none of the skip cases above matched; those cases return success without
    // reserving.
    return super.handleResource(mainNode, resourceListForRelease);
  }

  
  /**
   * Collects only the main nodes that need resource reservation and hands them to the base class
   * in a single call. If every node is skipped, or the input list is empty, the base class is
   * never called and success is returned.
   */
  protected ErrorCode handleResource(List<NPCMainNode> mainNodes, List<DispResource> resourceListForRelease) {
	  LOG_CN.debug("===> Enter CreateOrderInternalImpl.handleResource");
	  List<NPCMainNode> mainNodeList = new ArrayList<NPCMainNode>();
	ErrorCode status = ErrorCode.successCN;
    for(NPCMainNode mainNode : mainNodes){
    	String serviceID = mainNode.getServiceID();
    	boolean callReserveResource = true;
    	CreateOrderInternalInputImpl internalInput = (CreateOrderInternalInputImpl) getInput();
    	String salesChannel = IlSession.getSession().getSalesChannel();
    	String oAType = mainNode.getOrderActionType().getCode();
    	// Mass provide or port-in and IVR provide or port-in are decided per node, from the
    	// session sales channel and the node's order action type.
    	boolean isMsPROrMsPi = ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(salesChannel, oAType);
    	boolean isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(salesChannel, oAType);
    	
    	// for upgrade equipment OA, do not call resource reservation
    	if (null != internalInput && internalInput.isUpgradeEquipProvide()) {
    		callReserveResource = false;
    		LOG_CN.info("CreateOrderInternalImpl.handleResource : Upgrade Equipment Provide case");
    	} else if (ActionTypeTPImpl.PA.getCode().equals(mainNode.getOrderActionType().getCode())) {
    		callReserveResource = false;
    	} else if ("0000000000".equals(mainNode.getServiceID())) {
    		callReserveResource = false;
    	} else if(isMsPROrMsPi || isIVRProvideOrIVRPortIn){
    		callReserveResource = false;
    	} else if( ( null != mainNode.getServiceID()) ) {
    			PrepaidKitInfo prepaidKit = (PrepaidKitInfo) PrepaidKitInfo.findByMSISDN(serviceID);
    			if(null != prepaidKit){
    				LOG_CN.info("CreateOrderInternalImpl.handleResource : handle resource not invoked as customer is taking preactivated kit ");
    				callReserveResource = false;
    			}else{
    				callReserveResource = true;
    			}
    	}
    	if(callReserveResource){
    	mainNodeList.add(mainNode);
    	}
    }
    if(null != mainNodeList && mainNodeList.size() > 0 ){
    	status = super.handleResource(mainNodeList, resourceListForRelease);
    }
    LOG_CN.debug("===> Exit CreateOrderInternalImpl.handleResource");
    return status;
  }
      
  
  

  /**
   * 
   * @throws ApItemCreationException 
   */
  @Override
  protected ErrorCode handleOrderAction(List<NPCMainNode> allMainNodes,
      List<OrderActionInfo> oaInfos, OmOrder createdOrder, OrderInfo orderInfo) throws ApItemCreationException{

    // Pre-steps run before the base order action handling: installation address and equipment
    // details per node, then the FnF and installation fee attributes on the order, then reason
    // IDs. Afterwards, replace offer parent actions get their demigration indicator refreshed.
    ErrorCode res = ErrorCode.successCN;
    CreateOrderInternalInputImpl inputDetails = (CreateOrderInternalInputImpl)getInput();
	for (NPCMainNode mainNode : allMainNodes) {
		mainNode.setInstallationAddressID(inputDetails.getInstallationAddress());
		String equipSKU = mainNode.getPCRelation().getPARENTVal().getDynBillPropValueByName("Equipment SKU");
		// Nodes without a usable Equipment SKU on their parent skip equipment population.
		if(!Utils.isNullOrEmpty(equipSKU) && !"00000000".equals(equipSKU)){
			res=UtilsImpl.getInstance().populateEquipmentDetailsForPrepaid((RuleAuxMethodsInterfaceImpl)mainNode, equipSKU);
			// The first equipment failure pushes message 3009 and returns at once, so later nodes
			// are not processed and the base handling never runs.
			if(res != ErrorCode.successCN){
		        IlMessage msg = new IlMessage(3009);
		        IlSession.getSession().getMessageStack().push(msg);
				return res;
			}
			// SIM details from SRM are taken only for upgrade equipment provides, and only after
			// equipment details succeeded.
			if(inputDetails.isUpgradeEquipProvide()){
				ActivityServicesImpl.getInst().populateSIMDetailsFromSRM((RuleAuxMethodsInterfaceImpl)mainNode);
			}
		}
	}
	
	HashMap portOutMap = ((CreateOrderInternalInputImpl)getInput()).getPortOutMap();
	// The FnF flag is stored only when the port out map holds a non-empty FNF_CALCULATION_REQUIRED
	// value and the order is an OmOrderImpl.
	if(portOutMap != null && portOutMap.size() > 0 && portOutMap.get("FNF_CALCULATION_REQUIRED") != null) {
	    	String calculationRequired = portOutMap.get("FNF_CALCULATION_REQUIRED").toString();
	    	if(!Utils.isNullOrEmpty(calculationRequired)) {
	    		if(createdOrder != null && (createdOrder instanceof OmOrderImpl)) {
	    			((OmOrderImpl) createdOrder).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_FNF_CALC_REQD, calculationRequired);
	    		}
	    		
	    	} 
	    }
	
	if(Utils.isNotEmpty(((CreateOrderInternalInputImpl)getInput()).getInstallationFee())){
		((OmOrderImpl) createdOrder).addDynAtrToContainer( OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE,
				((CreateOrderInternalInputImpl)getInput()).getInstallationFee());
	}
    //Populate reason ids on all main nodes 
  populateReasonIdsOnAllMainNodes(allMainNodes, oaInfos);
    // The base handling runs after the pre-steps, so it sees the address, equipment details and
    // reason IDs already set. A failure returns before the demigration step.
    res = super.handleOrderAction(allMainNodes, oaInfos, createdOrder, orderInfo);
    if (res != ErrorCode.successCN)
      return res;
    for (OrderActionInfo oai : oaInfos){
    	if(oai.getOrderActionType() == ActionTypeTP.ReplaceOfferParent){
    		// Only the first replace offer data entry and its first target offer node are read.
    		List<NPCMainNode> products = ((OfferNode)((OrderActionInfo.ReplaceOfferInternalData)oai.getReplaceOfferData().get(0)).getTargetOfferNodes().get(0)).getProducts();
    		for(NPCMainNode currProd : products){
        		CreateOrderInternalInputImpl internalInput = (CreateOrderInternalInputImpl) getInput();
    		    List<NPCAttribute> demigrationCodeAtrList = currProd.getAttributesByName("Demigration_Indicator");
    		    if (!Utils.isNullOrEmpty(demigrationCodeAtrList)) {
    		        Iterator<NPCAttribute> itr = demigrationCodeAtrList.iterator();
    		        while (itr.hasNext()) {
    		          NPCAttribute demigrationCodeAtr = itr.next();
    		          if (!Utils.isNullOrEmpty(demigrationCodeAtr.toString())) {
    		            // Any non-empty Demigration_Indicator value is replaced by the request's
    		            // indicator. Every product's configuration is saved, even when nothing
    		            // changed.
    		            currProd.setAttribute("Demigration_Indicator", internalInput.getmDeMigrationIndicator());
    		          }
    		        }
    		      }
    		    currProd.saveConfiguration();
        	}
    		
    	}
    }
    return res;
  }

  /* (non-Javadoc)
   * @see mellano.oms.phd.ocs.CreateOrderInternalPHD#isToSkipPendingOaCheck(mellano.oms.ocs.lib.OrderActionInfo)
   */
  @Override
  /**
   * This overriding method will always consider FnF update orders for pending OA check.
   */
  protected boolean isToSkipPendingOaCheck(OrderActionInfo oaInfo) {
    // This only narrows the base decision. An UpdateFnF operation is always checked for pending
    // order actions, and all other cases keep the base result.
    Boolean isToSkipPendingOaCheck = true;
    isToSkipPendingOaCheck = super.isToSkipPendingOaCheck(oaInfo);
    if (isToSkipPendingOaCheck) {
      OrderActionInfoImpl oaInfoImpl = (OrderActionInfoImpl)oaInfo;
      String operationIdentifier = oaInfoImpl.getOperationIdentifier();
      if (null != operationIdentifier && operationIdentifier.equals("UpdateFnF"))
        isToSkipPendingOaCheck = false;
    }
    return isToSkipPendingOaCheck;
  }


  @Override
  protected void updateOrderActionDetails(OmOrderAction  oa, OrderActionInfo  oaInfo) {
	// Base details are set first and the upgrade flag is added on top. The resume date is always
	// copied from the OrderActionInfoImpl as given.
	super.updateOrderActionDetails( oa,  oaInfo);
    CreateOrderInternalInputImpl internalInput = (CreateOrderInternalInputImpl) getInput();
	boolean isUpgradeEquip = internalInput.isUpgradeEquipProvide();
	if (isUpgradeEquip && oa instanceof OmOrderActionImpl) 
		((OmOrderActionImpl) oa).addDynAtrToContainer( OmDYNAtrNameImplTP.IS_UPGRADE_EQUIPMENT, Boolean.valueOf(true));
	oa.setfutureResumeDateVal(((OrderActionInfoImpl) oaInfo).getResumeDate());
  }


  @Override
  protected ErrorCode createProvideOAAndSaveConfiguration(NPCMainNode mainNode, OmOrder order, OrderActionInfo oai, boolean isCurrentQuoteUpdated) {
    // The node's isUpgradeEquipmentProvide, read by the deprecated handleResource, takes its value
    // from here.
    CreateOrderInternalInputImpl internalInput = (CreateOrderInternalInputImpl) getInput();
    ((NPCMainNodeImpl) mainNode).setUpgradeEquipmentProvide(internalInput.isUpgradeEquipProvide());
	// This tests only for null, unlike handleOrderAction, so an empty fee string is still stored
	// on the order.
	if(internalInput.getInstallationFee() != null){
		((OmOrderImpl) order).addDynAtrToContainer( OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE,
				internalInput.getInstallationFee());
	}
	return super.createProvideOAAndSaveConfiguration(mainNode, order, oai, isCurrentQuoteUpdated);
  }

 
  
/**
 * Creates the change order action through the change product service for this node's AP ID, then
 * binds the first new order action to the node and saves it. If the service reports errorCN or
 * creates no order action, message 1000168 is pushed and errorCN returned. A failed save returns
 * errorCN without a message.
 */
protected ErrorCode createChangeOAAndSaveConfiguration(NPCMainNode mainNode, OmOrder order, OrderActionInfo oai, boolean isCurrentQuoteUpdated) {
ErrorCode status = null;
ErrorCodeHolder statusH = new ErrorCodeHolder(status);

List<String> apIDs = new ArrayList<String>();
ListHolder newOAIDsH = new ListHolder();

apIDs.add(mainNode.getAPId());
invokeChangeProductService(mainNode, order, apIDs, statusH, oai);
newOAIDsH.value = (new ListHolder(changeProductService.getNewOAIDs())).value;
if (statusH.value != ErrorCode.errorCN && newOAIDsH.value.size() != 0) {
	
  String oaID = (String)newOAIDsH.value.get(0);
  OmOrderAction oa = OmOrderAction.findOrderActionByID(oaID);

  mainNode.setOrderAction(oa);
  mainNode.setItem(oa.getAPITEM_RELVal());
  mainNode.setItemStatus(oa.getAPITEM_RELVal().getFinalStatusVal());
  mainNode.setItemSubStatus(OmHooks.getInstance()._calculateItemSubStatus(oa.getAPITEM_RELVal(), oa));
  try {
	mainNode.saveConfiguration();
} catch (ApItemCreationException e) {
	return ErrorCode.errorCN;
}
  // The new order action is recorded with status NE.
  orderActionToStatusMap.put(oa, OrderActionStatusTP.NE);
  if (oai != null){
      oa.setrequestLineId(oai.getRequestLineId());
	  oa.setrequestLineId(oai.getRequestLineId());
	  oa.setisCurrentQuoteUpdated(isCurrentQuoteUpdated);

	  // Only the first reason in the list is applied.
	  if(oai.getOrderActionReasonList() != null){
		  if(((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReasonText() != null)
			  oa.setreasonFreeText(((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReasonText());
		  if(((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReason() != null){
			  oa.setreasonId(((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReason().getReason().getValueAsString());
		  }
	   }
  }
  // The holder starts as null, so the result is whatever the change product service left in it.
  return statusH.value;
}

IlMessage msg = new IlMessage(1000168);
IlSession.getSession().getMessageStack().push(msg);
return ErrorCode.errorCN;
}

/**
 * Pairs order action infos with main nodes by position. The node index advances only when a reason
 * was applied, so infos without a reason list do not consume a node. Each applied reason is the
 * first entry of that info's list.
 */
void populateReasonIdsOnAllMainNodes(List<NPCMainNode> allMainNodes, List<OrderActionInfo> oaInfos){
	int index = 0;
	String reasonId = ""; 
	if(!Utils.isNullOrEmpty(allMainNodes)){
		for(OrderActionInfo oaI:oaInfos){
			List<OrderActionOperation> oaReasonList = oaI.getOrderActionReasonList();
			if(oaReasonList !=null){
				OrderActionOperation oaOperation  = oaReasonList.get(0);
				NPCMainNodeImpl npcMainNode = (NPCMainNodeImpl) allMainNodes.get(index);
				if(oaOperation!=null && npcMainNode!=null){
					reasonId = oaOperation.getReason().getReason().getValueAsString();
					npcMainNode.setReasonId(reasonId);
					index++;
				}
			}
		}
	}
  }


}
