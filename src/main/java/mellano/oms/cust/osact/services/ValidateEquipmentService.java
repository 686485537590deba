/*
 * Validates a main node's equipment against an external interface. If no list was set, executeImpl
 * builds the equipment list from the main node; an empty list skips the call. Otherwise the
 * request gets the equipment, affiliate, dealer, sales channel and region, and is sent through
 * ExternalInterface.validateEquipment. When a response comes back, each request equipment's
 * new-in-order-action flag is copied onto the matching returned equipment. Any exception is logged
 * and a failure message is pushed on the session message stack. Callers must set the request
 * object and order action first, and also the main node when no list is given; subclasses can add
 * work through the pre and post hooks.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.ValidateEquipmentRequest;
import mellano.oms.cust.aif.consumer.ValidateEquipmentResponse;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class ValidateEquipmentService extends InnerServiceBase {
	protected static final Log log = LogManagerFactory.get().find(
			ValidateEquipmentService.class);
	/**
	 * Must be set by the caller before executeImpl; setServiceInputParams writes into this object
	 * rather than creating one.
	 */
	protected ValidateEquipmentRequest mInnerServiceRequest;
	protected ValidateEquipmentResponse mInnerServiceResponse;
	/**
	 * Read only when no equipment list was supplied, since it is then the source of all equipment.
	 */
	protected NPCMainNodeImpl mMainNode;
	/**
	 * When left null, executeImpl derives it from mMainNode; a preset list is sent as given.
	 */
	protected List<Equipment> mEquipmentList;
	/**
	 * Supplies the dealer id, region, order, reason id and action type used in the request and the
	 * built equipment.
	 */
	protected OmOrderActionImpl mOrderAction;

	public ValidateEquipmentResponse getmInnerServiceResponse() {
		return mInnerServiceResponse;
	}

	public void setmMainNode(NPCMainNodeImpl mainNode) {
		mMainNode = mainNode;
	}

	public void setmEquipmentList(List<Equipment> equipmentList) {
		mEquipmentList = equipmentList;
	}

	public void setmOrderAction(OmOrderActionImpl mOrderAciton) {
		mOrderAction = mOrderAciton;
	}

	public void setMInnerServiceRequest(
			ValidateEquipmentRequest mInnerServiceRequest) {
		this.mInnerServiceRequest = mInnerServiceRequest;
	}

	protected ErrorCode executeImpl() {
		ErrorCode errorCode = ErrorCode.successCN;
		try {
			// The derived list is stored in the field, so a second call on the same instance
			// reuses it instead of rebuilding.
			if (mEquipmentList == null) {
				mEquipmentList = npcEquipmentToEquipmentForValidateEqip();
			}
			// An empty list means nothing to validate: no external call is made, the hooks do not
			// run and success is returned.
			if (mEquipmentList.size() != 0) {

				setServiceInputParams();
				preServiceExecutionHook();

				// The response comes back through the holder rather than as the return value, and
				// is cast to the response type below.
				ObjectHolder out = new ObjectHolder();
				errorCode = ExternalInterface.getExternalInterface()
						.validateEquipment(mInnerServiceRequest, out);

				mInnerServiceResponse = (ValidateEquipmentResponse) out.value;

				// A null response is treated as an error even when the returned code is not
				// errorCN, and then no flags are copied.
				if (errorCode != ErrorCode.errorCN
						&& mInnerServiceResponse  != null) {
					setNewInOAOnReturnedEquips(mEquipmentList,
							mInnerServiceResponse.getMEquipmentDetails());
				} else {
					errorCode = ErrorCode.errorCN;
				}
				// The post hook runs on success and on a mapped error, but not when an exception
				// cut the sequence short.
				postServiceExecutionHook();
			}		
		} catch (Exception e) {
			log.error(
					"===> Enter NegotiateProductConfigurationSyncImpl ==> callValidateEquipmentService() ==> exception "
							+ e.getMessage(), e);
			// Besides returning errorCN, the failure is reported to the caller through the session
			// message stack.
			IlMessage msg = new IlMessage(MsgImpl.ValidateEquipmentServiceFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
		}
		return errorCode;
	}

	protected void setServiceInputParams() {

		mInnerServiceRequest.setMEquipmentDetails(mEquipmentList);

		AffiliateInformation affiliate = AffiliateInformation
				.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES);

		// Affiliate, market and country are upper-cased before they go on the request.
		affiliate.setMAffiliate(affiliate.getMAffiliate().toUpperCase());
		affiliate.setMMarket(affiliate.getMMarket().toUpperCase());
		affiliate.setMCountry(affiliate.getMCountry().toUpperCase());

		mInnerServiceRequest.setMAffiliateInfo(affiliate);
		mInnerServiceRequest.setMDealerId(ActivityServicesImpl
				.getDealerIDForSAP(mOrderAction));

		// the order's on-behalf sales channel, if set, overrides the session's one
		String salesChannel = IlSession.getSession().getsalesChannel();
		OmOrderImpl order = (OmOrderImpl) mOrderAction.getorder();
		DynOrderingAtr onBehalfSalesChannelAtr = order.getDynAtrContainer()
				.getDynAtrByName(OmDYNAtrNameImplTP.ONBEHALFSALESCHANNEL);
		if (null != onBehalfSalesChannelAtr) {
			salesChannel = onBehalfSalesChannelAtr.getDynAtrValAsString();
		}
		mInnerServiceRequest.setMSalesChannel(salesChannel);

		String region = ActivityServicesImpl.getRegionForSAP(mOrderAction);
		mInnerServiceRequest.setMRegion(region);
	}

	/**
	 * Collects equipment in a fixed order: first the current version's equipment components, then
	 * the previous version's when the node's item has a previous item. After that, only for action
	 * types that require validating existing equipment, the SIM components of the current and
	 * previous versions are added. Each lookup adds at most two entries through
	 * createEquipmentInformationForValidation.
	 */
	protected List<Equipment> npcEquipmentToEquipmentForValidateEqip() {
		List<Equipment> eqpList = new ArrayList<Equipment>();

		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = null;

		listRuleAuxMethodsInterface = EPCDependentServices.getInstance()
				.retrieveEquipmentComponents(mMainNode);

		createEquipmentInformationForValidation(eqpList,
				listRuleAuxMethodsInterface);

		RuleAuxMethodsInterfaceImpl prevVer = null;
		// A main node without an item value is treated as having no previous version.
		if (mMainNode.getItemVal() != null) {
			prevVer = (RuleAuxMethodsInterfaceImpl) mMainNode.getItemVal()
					.getPreviousItem();
		}

		if (prevVer != null) {
			// equipment of the previous version
			listRuleAuxMethodsInterface = null;

			listRuleAuxMethodsInterface = EPCDependentServices.getInstance()
					.retrieveEquipmentComponents(prevVer);
			createEquipmentInformationForValidation(eqpList,
					listRuleAuxMethodsInterface);
		}

		// add sim cards
		listRuleAuxMethodsInterface = null;

		ActionTypeTP.ActionType orderActionType = mOrderAction.getOrderTypeNameVal();
		if (OaNameGroupPHDImpl.getInst().isNPCValidateExistingEquipsRequired(
				orderActionType)) {
			listRuleAuxMethodsInterface = EPCDependentServices.getInstance()
					.retrieveSimComponents(mMainNode);

			createEquipmentInformationForValidation(eqpList,
					listRuleAuxMethodsInterface);

			listRuleAuxMethodsInterface = null;

			listRuleAuxMethodsInterface = EPCDependentServices.getInstance()
					.retrieveSimComponents(prevVer);

			createEquipmentInformationForValidation(eqpList,
					listRuleAuxMethodsInterface);
		}
		return eqpList;
	}

	protected void createEquipmentInformationForValidation(
			List<Equipment> eqpList,
			List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface) {
		// Only the first component of the retrieved list is used, and an empty list adds nothing;
		// for example, three equipment nodes yield at most the first node's equipment element plus
		// its temporary equipment.
		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			RuleAuxMethodsInterfaceImpl equipNode = (RuleAuxMethodsInterfaceImpl) listRuleAuxMethodsInterface
					.get(0);
			if (equipNode != null) {
				if (EPCDependentServices.getInstance()
						.shouldCreateEquipmentElementForValidateEquipment(equipNode)) {
					Equipment equipment = (Equipment) Factory
							.CreateAnon(Equipment.class);
					equipment.initEquipmentElementWithNPCComponentNode(
							equipNode, mOrderAction);
					eqpList.add(equipment);
				}
				Equipment tempEquipment = null;
				// The temporary equipment is looked up even when no element was created for the
				// main equipment node.
				tempEquipment = getTempEquipmentToValidate(equipNode);
				if (tempEquipment != null) {
					eqpList.add(tempEquipment);
				}
			}
		}
	}

	protected Equipment getTempEquipmentToValidate(
			RuleAuxMethodsInterfaceImpl equipNode) {
		Equipment tempEquipment = null;
		EPCDependentServices equipServices = EPCDependentServices.getInstance();
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = equipServices
				.retrieveTempEquipmentComponents(equipNode);
		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			NPCComponentNodeImpl tempEquipNode = (NPCComponentNodeImpl) listRuleAuxMethodsInterface
					.get(0);
			listRuleAuxMethodsInterface.clear();
			if (tempEquipNode != null) {

				if (EPCDependentServices.getInstance()
						.shouldCreateTempEquipmentElement(tempEquipNode)) {
					tempEquipment = (Equipment) Factory.CreateAnon(Equipment.class);
					tempEquipment
							.initTempEquipmentElementWithNPCComponentNode(tempEquipNode);
					// Temporary equipment is sent with type HNDST and carries the order action's
					// reason id and action type code.
					tempEquipment.setMEquipmentType("HNDST");
					tempEquipment.setMReasonCode(mOrderAction.getreasonId());
					tempEquipment.setMOrderActionType(mOrderAction
							.getOrderTypeNameVal().getCode());
				}
			}
		}
		return tempEquipment;
	}

	protected void setNewInOAOnReturnedEquips(
			List<Equipment> requestEquipments,
			List<Equipment> responseEquipments) {
		// Matching uses equals. For each returned equipment only the first equal request equipment
		// is used, and a null flag leaves the returned equipment's flag as it was. The work grows
		// as returned count times requested count.
		for (Equipment responseEquipment : responseEquipments) {
			for (Equipment requestEquipment : requestEquipments) {
				if (requestEquipment.equals(responseEquipment)) {
					if (requestEquipment.isNewItemInOA() != null)
						responseEquipment.setNewInCurrentOA(requestEquipment
								.isNewItemInOA());
					break;
				}
			}
		}
	}

	protected void preServiceExecutionHook() {

	}

	protected void postServiceExecutionHook() {

	}

	// groups the equipments by their order action id
	public Map<String, List<Equipment>> retriveEquipmentListMapPerOA(
			List<Equipment> equipmentList) {

		// Each list keeps encounter order; equipment with a null order action id is grouped under
		// a null key, which HashMap accepts. Example: ids A, B, A give A mapped to the first and
		// third equipment and B to the second.
		Map<String, List<Equipment>> eqipMapPerOA = new HashMap<String, List<Equipment>>();

		Iterator<Equipment> itr = equipmentList
				.iterator();
		while (itr.hasNext()) {

			List<Equipment> equipmentListperOA = null;
			Equipment equipment = itr.next();
			String orderActionVal = equipment.getMOrderActionID();

			// equipments for same order action
			if (eqipMapPerOA.containsKey(orderActionVal)) {

				equipmentListperOA = eqipMapPerOA
						.get(equipment.getMOrderActionID());
				equipmentListperOA.add(equipment);
				eqipMapPerOA.put(orderActionVal, equipmentListperOA);

			}
			// first time we get equipment with the such order action id
			else {
				equipmentListperOA = new ArrayList<Equipment>();
				equipmentListperOA.add(equipment);
				eqipMapPerOA.put(orderActionVal, equipmentListperOA);
			}

		}
		return eqipMapPerOA;
	}

}
