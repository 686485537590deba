/*
 * Builds SAP movement-type lookups for the equipment items of an order action. Both fetch methods
 * read the plan type, fulfillment option and return method from the order action's main item and
 * the order's SAP behavior. They then walk every version of the order action's items and keep
 * those that are not cancelled, have an equipment or standalone catalog caption, and are not
 * privately owned. For each kept item they build a SapMoveTypeDBInput filter and query
 * AmxInitializer.getSAPMoveType. The remaining helpers classify captions, test a create-movement
 * response, pad SKUs and pick a fulfillment option by plan type.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.SapMoveTypeBO;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.createmovementsmerchandisesap.SapMoveTypeDBInput;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SapUtils {

	/**
	 * Shared by both fetch methods, which write their per-item filter trace through it at error
	 * level once the loop ends.
	 */
	protected static Log _log = LogManagerFactory.get().find(SapUtils.class);
	
	/**
	 * Only static members exist, so instances are never needed.
	 */
	private SapUtils()
	{
		
	}
	
	/**
	 * Uses no fallback fulfillment option, admits SIM_CARD items, and passes no API indicator, so
	 * returned items still produce Entrada rows.
	 */
	public static List<SapMoveTypeBO> fetchBPTData(OmOrderAction orderAction){
		return SapUtils.fetchBPTData(orderAction, null, true, null);
	}
	/**
	 * The fulfilmentOption argument is used only when the main item yields no option.
	 * reserveEquipmentFlag lets SIM_CARD items through. An apiIndicator of "Reserve" drops items
	 * that are being returned instead of giving them an Entrada row.
	 */
	public static List<SapMoveTypeBO> fetchBPTData(OmOrderAction orderAction, String fulfilmentOption, boolean reserveEquipmentFlag, String apiIndicator) {
	
		String currPlanType = null;
		String mFulfillmentOption = null;
		String returnMethod = null;
		ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
		List<SapMoveTypeBO> boList = new ArrayList<SapMoveTypeBO>();

		StringBuilder sb = new StringBuilder();
		sb.append(" Order Action : ");
		sb.append(" ");
		sb.append(orderAction.getId());

		// Plan type, fulfillment option and return method stay null unless the main item has an
		// offer with a catalog item.
		if (null != apItem && null != apItem.getOffer() && null != apItem.getOffer().getCATALOG_ITEM()) {
			// For PRDS the plan type is forced to KT. Otherwise it comes from the catalog item's
			// "Plan Type" billing property.
			if ("PRDS".equals(apItem.getServiceType())) {
				currPlanType = "KT";
			}
			else {
				currPlanType = apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
			}

			OmOrderActionImpl oaId = (OmOrderActionImpl) orderAction;
			String fulfillmentOption = oaId.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();

			mFulfillmentOption = fetchFulfillmentOptionAccordingToPlanType(fulfillmentOption, currPlanType);

			returnMethod = oaId.getDynAtrByName(OmDYNAtrNameTP.RETURN_METHOD).getDynAtrValAsString();
		}

		// This also covers a null attribute value, because the plan-type helper returns a null
		// option unchanged.
		if (mFulfillmentOption == null) {
			mFulfillmentOption = fulfilmentOption;
		}

		// fetching order's information
		String actionType = orderAction.getOrderTypeNameVal().getCode();
		OmOrderImpl order = (OmOrderImpl) orderAction.getorder();
		String sapBehavior = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR);
		String reasonCode = orderAction.getReasonIdVal();

		ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(ErrorCode.successCN);
		ApVersion ver = null;

		ListSet allVersions = ApController.getAllVersions(orderAction, oStatusHolder);
		// mapping filter data for fetching SAP move Type data from DB
		for (Iterator _iter = allVersions.iterator(); _iter.hasNext();) {
			ver = (ApVersion) _iter.next();
			if (ver instanceof ApTechImpl) {
				// Versions in state CA are skipped, so cancelled items never produce a movement.
				if (!(ver.getVersionStateVal() == APStateTP.CA)) {
					ApTechImpl apItems = ((ApTechImpl) ver);
					/* Only equipment and standalone offers that are not privately owned */
					if (isWirelessOffers(apItems, reserveEquipmentFlag) || isWirelineTFIOffer(apItems) || isStandaloneOffer(apItems)) {
						// A missing Acquisition_Type attribute counts as not privately owned.
						if (!(apItems.getItemAttribute("Acquisition_Type") != null && AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(apItems.getItemAttribute("Acquisition_Type").getAtrVal()))) {
							SapMoveTypeDBInput sapMoveTypeDBInput = new SapMoveTypeDBInput();
							/** Set filter Equipment_Operation and Fullfillment method */
							if (!apItems.isNewItem() && apItems.getStatus().equalsIgnoreCase(APStatusTP.CE.getCode())) {
								if(!"Reserve".equals(apiIndicator))
								{
									sapMoveTypeDBInput.setEquipmentOperation("Entrada");
									sapMoveTypeDBInput.setFulfilmentMethod(returnMethod);
								}
								else
									continue;
							}
							else {
								sapMoveTypeDBInput.setEquipmentOperation("Salida");
								sapMoveTypeDBInput.setFulfilmentMethod(mFulfillmentOption);
							}
							sapMoveTypeDBInput.setOrderActionType(actionType);
							sapMoveTypeDBInput.setPlanType(currPlanType);
							sapMoveTypeDBInput.setSapBehavior(sapBehavior);
							sapMoveTypeDBInput.setReasonCode(reasonCode);
							sb.append("  AP_ID: " + apItems.getAPIdVal() + " AP_VERSION_ID: " + apItems.getVersionIdVal());
							sb.append(" " + sapMoveTypeDBInput.toString());

							// A null result adds nothing. Every row of a non-null list is
							// appended, so one item can contribute several move types.
							List<SapMoveTypeBO> sapMoveTypeList = AmxInitializer.getSAPMoveType(sapMoveTypeDBInput);
							if (sapMoveTypeList != null) {
								boList.addAll(sapMoveTypeList);
							}
						}
					}
				}
			}
		}

		_log.error(sb.toString());
		return boList;
	}

	/**
	 * Each caption test expects a catalog item with a caption and compares it by exact,
	 * case-sensitive equality.
	 */
	public static boolean isStandaloneOffer(ApTechImpl apItems) {
		return apItems.getCatalogItem().getcaption().equals("ProductsMain");
	}

	/**
	 * SIM_CARD qualifies only when the flag is true; GEN_EQUIPMENT and Temp_Equipment always
	 * qualify.
	 */
	public static boolean isWirelessOffers(ApTechImpl apItems, boolean reserveEquipmentFlag) {
		return apItems.getCatalogItem().getcaption().equals("GEN_EQUIPMENT") || apItems.getCatalogItem().getcaption().equals("Temp_Equipment")
				|| (apItems.getCatalogItem().getcaption().equals("SIM_CARD") && reserveEquipmentFlag);
	}

	public static boolean isWirelineTFIOffer(ApTechImpl apItems) {
		return apItems.getCatalogItem().getcaption().equals("Equipment_F_TEL") || apItems.getCatalogItem().getcaption().equals("TFI_Equipment_F_TEL")
				|| apItems.getCatalogItem().getcaption().equals("Group_Of_Equipment_F_TEL") || apItems.getCatalogItem().getcaption().equals("SIM_F_TEL")
				|| apItems.getCatalogItem().getcaption().equals("Additional_Equipment_F_TEL");
	}

	/**
	 * Returns at most one move type per item, keyed by the item in a HashMap, so iteration order
	 * is not the version order. A value of null marks an item whose lookup found nothing. The
	 * order action must be castable to both OmOrderActionPHD and OmOrderActionImpl.
	 */
	public static Map<ApTechImpl, SapMoveTypeBO> fetchBPTDataForCreateMovement(OmOrderAction orderAction) {

		ErrorCode status = ErrorCode.successCN;
		BooleanHolder isEquipmentReturnRequired = new BooleanHolder();

		String currPlanType = null;
		String mFulfillmentOption = null;
		String returnMethod = null;
		ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
		
		Map<ApTechImpl, SapMoveTypeBO> Map = new HashMap();

		StringBuilder sb = new StringBuilder();
		sb.append(" Order Action : ");
		sb.append(" ");
		sb.append(orderAction.getId());

		if (null != apItem && null != apItem.getOffer() && null != apItem.getOffer().getCATALOG_ITEM()) {
			if ("PRDS".equals(apItem.getServiceType())) {
				currPlanType = "KT";
			}
			else {
				currPlanType = apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
			}

			// Unlike fetchBPTData, there is no caller-supplied fallback here, so the option stays
			// null when the main item lacks an offer or catalog item.
			String fulfillmentOption = ((OmOrderActionPHD) orderAction).getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();

			mFulfillmentOption = fetchFulfillmentOptionAccordingToPlanType(fulfillmentOption, currPlanType);

			returnMethod = ((OmOrderActionPHD) orderAction).getDynAtrByName(OmDYNAtrNameTP.RETURN_METHOD).getDynAtrValAsString();
		}

		// fetching order's information
		String actionType = orderAction.getOrderTypeNameVal().getCode();
		OmOrderImpl order = (OmOrderImpl) orderAction.getorder();
		String sapBehavior = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR);
		String reasonCode = orderAction.getReasonIdVal();

		ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(ErrorCode.successCN);
		ApVersion ver = null;

		ListSet allVersions = ApController.getAllVersions(orderAction, oStatusHolder);
		// mapping filter data for fetching SAP move Type data from DB
		for (Iterator _iter = allVersions.iterator(); _iter.hasNext();) {
			ver = (ApVersion) _iter.next();
			if (ver instanceof ApTechImpl) {
				if (!(ver.getVersionStateVal() == APStateTP.CA)) {
					ApTechImpl apItems = ((ApTechImpl) ver);
					/* Only equipment and standalone offers that are not privately owned */
					if (isWirelessOffers(apItems, true) || isWirelineTFIOffer(apItems) || isStandaloneOffer(apItems)) {
						if (!(apItems.getItemAttribute("Acquisition_Type") != null && AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(apItems.getItemAttribute("Acquisition_Type").getAtrVal()))) {
							// Fills isEquipmentReturnRequired for this item. The same holder is
							// reused for every item in the loop.
							status = ActivityServicesImpl.getInst().isEquipComponentRemoved(apItems, (OmOrderActionImpl) orderAction, isEquipmentReturnRequired);
							if(status == ErrorCode.successCN)
							{
								SapMoveTypeDBInput sapMoveTypeDBInput = new SapMoveTypeDBInput();
								/** Set filter Equipment_Operation and Fullfillment method */
								if(isEquipmentReturnRequired.value || ActionTypeTPImpl.CE == orderAction.getorderTypeName())
								{
									if ("SIM_CARD".equals(apItems.getCatalogItem().getcaption())) { 
										continue;
									}
									sapMoveTypeDBInput.setEquipmentOperation("Entrada");
									sapMoveTypeDBInput.setFulfilmentMethod(returnMethod);
								}
								else 
								{
									// Outside a return, only items new in this order action get a
									// Salida row. Untouched items get no map entry at all.
									if(apItems.isNewInCurrentOrderAction() == true)
									{
										sapMoveTypeDBInput.setEquipmentOperation("Salida");
										sapMoveTypeDBInput.setFulfilmentMethod(mFulfillmentOption);
									}else
										continue;
										
								}
								sapMoveTypeDBInput.setOrderActionType(actionType);
								sapMoveTypeDBInput.setPlanType(currPlanType);
								sapMoveTypeDBInput.setSapBehavior(sapBehavior);
								sapMoveTypeDBInput.setReasonCode(reasonCode);
								sb.append("  AP_ID: " + apItems.getAPIdVal() + " AP_VERSION_ID: " + apItems.getVersionIdVal());
								sb.append(" " + sapMoveTypeDBInput.toString());
	
								List<SapMoveTypeBO> sapMoveTypeList = AmxInitializer.getSAPMoveType(sapMoveTypeDBInput);
								
								if (sapMoveTypeList != null) {
									// Only the first row is kept, which assumes a non-null list
									// holds at least one row.
									Map.put(apItems, sapMoveTypeList.get(0));
								}
								else {
									Map.put(apItems, null);
								}
							} else {
								// A non-success status from the removal check ends the loop, and
								// the map is returned with the items gathered so far.
								break;
							}						
						}
					}
				}
			}
		}

		_log.error(sb.toString());
		return Map;
	}

	/**
	 * True when the movement lacks either its material document number or its year. The response
	 * and its create-movement part must be non-null.
	 */
	public static boolean isCreateMovementEmpty(CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse) {

		if (null == createMovementsMerchandiseSAPResponse.getCreateMovement().getNumberDocMaterial() || null == createMovementsMerchandiseSAPResponse.getCreateMovement().getYearDocumentMaterial()) {
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 * Left-pads to 18 characters, so "12345" becomes 13 zeros followed by "12345". The SKU must be
	 * at most 18 characters long for the substring to work. Null or empty input gives "".
	 */
	public static String addZerosBeforeSku(String sku) {
		if (sku == null || sku.isEmpty()) {
			return "";
		}
		String zeros = "000000000000000000";
		return zeros.substring(sku.length()) + sku;
	}

	/**
	 * Only TF and BAFI plan types parse the value: entries are split on ";" and then on ":", and
	 * the second part of the first entry that contains a colon wins. For example,
	 * "101:Pickup;102:Home" yields "Pickup". Other plan types, null input, or no colon anywhere
	 * return the input unchanged.
	 */
	public static String fetchFulfillmentOptionAccordingToPlanType(String fulfillmentOption, String planType) {
		String fetchedFulfillmentOption = fulfillmentOption;
		if (fulfillmentOption != null && ("TF".equals(planType) || "BAFI".equals(planType))) {
			String[] fulfillmentOptionsList = fulfillmentOption.split(";");
			for (String apIDToFulfillmentOptionEntry : fulfillmentOptionsList) {
				String[] apIdToFO = apIDToFulfillmentOptionEntry.split(":");
				if (apIdToFO.length >= 2) {
					fetchedFulfillmentOption = apIdToFO[1];
					break;
				}
			}
		}
		return fetchedFulfillmentOption;
	}
}
