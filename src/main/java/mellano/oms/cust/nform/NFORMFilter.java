/*
 * Converts fulfillment-option and return-method data in both directions. One direction runs
 * between the activity's NFORMInfo work objects and the FORMDetails arrays of the SDO; the other
 * runs between the RequestDetermineOptionsConsumer and the WomServices DetermineOptions input and
 * result types. The activity-to-SDO path builds one FORMDetails per NFORMDetails entry for
 * fulfillment options and for return methods. It may then attach a single implemented offer for an
 * installation fee, decided by a config flag, an order dynamic attribute and a scan of the order's
 * order actions. The SDO-to-activity path writes selections, serial numbers and equipment details
 * back into the NFORMDetails matched by product name, order action id and AP id, and may then
 * force "TECH" onto wireline fulfillment options. Every member is static, and the class logger is
 * the only shared state.
 */
package mellano.oms.cust.nform;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.aif.consumer.RequestDetermineOptionsConsumer;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.cih.mapping.ProductConfigurationMapperImpl;
import mellano.oms.cust.cih.services.order.StartOrderServiceImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.ndd.connector.WOMError;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.orderingactivities.lib.FORMComponentDetails;
import com.mellano.cih.services.orderingactivities.lib.FORMDetails;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.NegotiateFulFillmentOptionsAndReturnMethodsSDO;
import com.mellano.services.cust.appointment.WomServicesDetermineOptionsInputs;
import com.mellano.services.cust.appointment.WomServicesDetermineOptionsResults;
import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;
import com.clarify.asms.rogers.wom.datatypes.foComponentAttrAvo;
import com.clarify.asms.rogers.wom.datatypes.foOptionsAvo;
import com.clarify.asms.rogers.wom.datatypes.foOrderActionAssociationAvo;
import com.clarify.asms.rogers.wom.datatypes.foOrderActionAvo;
import com.clarify.asms.rogers.wom.datatypes.foOrderActionComponentAvo;
import com.clarify.asms.rogers.wom.options.interfaces.FoInput;
import com.clarify.asms.rogers.wom.options.interfaces.FoOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class implements ValueMapFilter interface to allow class to class
 * biderectional mapping for Activities with SDO variables. Some mapping may be
 * one directional, however, majority of the mapings are meant to be
 * biderectional to allow input and output attributes to the activity. Also,
 * Normally, assisting methods with the same name allow the same type of
 * conversion implemented for their corresponding variables from the
 * enclosing method.
 * 
 */
public class NFORMFilter implements ValueMapFilter
{
	/**
	 * Shared by the static methods: isToAddInstallationFee logs a failed child lookup, and
	 * orderActionToOrderActionComponent logs its component dump.
	 */
	private static final Log _log = LogManagerFactory.get().find(
		NFORMFilter.class);

	/**
	 * This method maps the Activity's NFORM info to the SDO
	 * 
	 * @param activity Activity instance to be converted
	 * @param nformSDO SDO variable instance to be converted
	 */
	public static void negotiateFulfillmentOptionsAndReturnMethodsActivityToSDO(
		NegotiateFulfillmentOptionsAndReturnMethodsActivity activity,
		NegotiateFulFillmentOptionsAndReturnMethodsSDO nformSDO)
	{
		// Any exception thrown in this block is caught below and pushed as message 3009 on the
		// session message stack. The caller therefore sees no exception, and the SDO may be left
		// partly filled.
		try
		{
			NFORMInfo workNFORMInfo = activity.getMNFORMInfo();
			// With no NFORMInfo on the activity, the SDO is left untouched.
			if (workNFORMInfo == null)
				return;

			nformSDO.setOrderIdX9(workNFORMInfo.getOrder().getOrderUnitIdVal());

			List<NFORMDetails> addressFOMap = workNFORMInfo.getFulfillmentOptionMap();
			List<NFORMDetails> addressRMMap = workNFORMInfo.getReturnMethodMap();
			// A null list gives a null array. An entry whose options are missing gets a
			// FORMDetails whose component list is null.
			FORMDetails[] workFulfillmentOptions = convertFOEntityToFORMDetailsAdt(addressFOMap);
			FORMDetails[] workReturnMethods = convertRMEntityToFORMDetailsAdt(addressRMMap);
			nformSDO.setWorkFulfillmentOptionsX9(workFulfillmentOptions);
			nformSDO.setWorkReturnMethodsX9(workReturnMethods);

			// Only a case-insensitive "true" enables the installation fee offer; any other value,
			// including null, keeps it off.
			String isAddGLPInChange = ConfigItemServices.getConfigValueByName("ADD_GLP_IN_CHANGE_ON_OFF");
			// Stays 0.0 when the attribute or its string value is missing, which also keeps the
			// fee offer off.
			Double installationFee = 0.0d;
			DynOrderingAtr dynAtrGLPInstallationFee = ((OmOrderImpl) (activity.getOrderAction()
				.getorder())).getDynAtrByName(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE);

			if (null != dynAtrGLPInstallationFee && null != dynAtrGLPInstallationFee.getDynAtrValAsString())
			{
				// A non-numeric value makes parseDouble throw, which lands in the catch below
				// after both option arrays have already been set on the SDO. For example, "49.99"
				// gives 49.99, which passes the greater-than-zero test.
				installationFee = Double.parseDouble(dynAtrGLPInstallationFee.getDynAtrValAsString());
			}

			// populate and pass the Atomic Offer for GLP Installation Fee on Change Orders
			if ("true".equalsIgnoreCase(isAddGLPInChange) && installationFee > 0
				&& isToAddInstallationFee(activity.getOrderAction()))
			{
				// Replaces the SDO's implemented offers with the one-element array built for the
				// fixed catalog id.
				nformSDO.setImplementedOfferX9(populateGLPOffer());
			}
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * Walks every child order action of the order. It returns false at once on a Provide order
	 * action whose offer has the fixed GLP catalog id, whatever else was seen. Otherwise it
	 * returns true when at least one order action that is not Provide, Port-in or
	 * Provide-part-of-move needs installation. For example, children [Change OA with a wireline
	 * plan needing installation, Provide OA with the GLP offer] give false, because the early
	 * return wins.
	 */
	private static boolean isToAddInstallationFee(OmOrderAction omOrderAction)
	{
		ErrorCode res = ErrorCode.successCN;
		ListSetHolder listSetH = new ListSetHolder();
		res = omOrderAction.getorder().getAllChildren(listSetH, true);
		ListSet oas = null;
		boolean installationFeeNeeded = false;
		// A failed lookup is only logged; processing goes on with whatever value the holder
		// carries.
		if (res != ErrorCode.successCN)
		{
			_log.error("Error in NFORMFilter-->isToAddInstallationFee method");
		}
		oas = (ListSet) listSetH.getValue();
		OmOrderAction orderAction;
		ActionTypeTP.ActionType actionType;

		for (Iterator iter = oas.iterator(); iter.hasNext();)
		{
			orderAction = (OmOrderAction) iter.next();
			// The order type is read as an ActionTypeTP.ActionType so the OaNameGroup checks below
			// can classify it.
			actionType = (ActionTypeTP.ActionType) orderAction.getOrderTypeNameVal();

			// If the current OrderAction is 'Provide' then check it the GLP OA is already existing
			// on the order. If its existing then the installation fee need not be added again
			if (OaNameGroupPHDImpl.getInst().isProvideOA(actionType))
			{
				if (checkExistingGLPOAOnCurrentOrder(orderAction))
				{
					return false;
				}
			}
			// If the OA is not a Provide OA, Port in OA or PartOfMove OA,
			// but contains an offer that needs installation - should charge installation
			// fee .
			else if (!OaNameGroupPHDImpl.getInst().isProvideOA(actionType)
				&& !OaNameGroupPHDImpl.getInst().isPortInOA(actionType)
				&& !OaNameGroup.getInstance().isProvidePartOfMoveOA(actionType)
				&& isInstallationFeeNeeded(orderAction))
			{
				installationFeeNeeded = true;
			}
		}
		return installationFeeNeeded;
	}

	/**
	 * True only when the offer's catalog item has a "Plan Type" bill property contained in
	 * StartOrderServiceImpl.WirelinePlanTypes and an "Installation Needed" property equal to
	 * "Yes". That comparison is case-sensitive, so "yes" gives false.
	 */
	private static boolean isInstallationFeeNeeded(OmOrderAction orderAction)
	{
		boolean isWirelinePlan = false;
		PcCatalogItem catalogItem = orderAction.getAPITEM_RELVal().getOffer().getCatalogItem();
		String planType = catalogItem.getDynBillPropValueByName("Plan Type");
		String isInstallationNeeded = catalogItem.getDynBillPropValueByName("Installation Needed");

		if (StartOrderServiceImpl.WirelinePlanTypes.contains(planType) && "Yes".equals(isInstallationNeeded))
		{
			isWirelinePlan = true;
		}
		return isWirelinePlan;
	}

	/**
	 * True when the order action's main item offer carries the same fixed catalog id that
	 * populateGLPOffer uses. A null item or null offer gives false instead of throwing.
	 */
	private static boolean checkExistingGLPOAOnCurrentOrder(OmOrderAction orderAction)
	{
		// check if the offer added in the current order is GLP
		ApTechImpl apItem = (ApTechImpl) (orderAction.getAPITEM_RELVal());
		String offerCID = (null != apItem) ? ((null != apItem.getOffer())
			? apItem.getOffer().getCATALOG_ITEM().getCIdVal() : null) : null;

		if (null != offerCID && offerCID.equals("23195491"))
			return true;

		return false;
	}

	/**
	 * Drops the final character, so "abc" becomes "ab". An empty string makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private static String removeLastChar(String str)
	{
		return str.substring(0, str.length() - 1);

	}

	/**
	 * Asks the product configuration mapper singleton for an implemented offer built from the
	 * fixed catalog id, and wraps it in a one-element array ready for the SDO setter.
	 */
	private static ImplementedOffer[] populateGLPOffer()
	{
		ProductConfigurationMapperImpl mapper = (ProductConfigurationMapperImpl) ProductConfigurationMapperImpl.getInstance();
		ImplementedOffer implOffer = mapper.createImplementedOfferByCID("23195491");

		ImplementedOffer[] myImplOfferArray = new ImplementedOffer[1];

		myImplOfferArray[0] = implOffer;

		return myImplOfferArray;
	}

	/**
	 * Keeps list order, so array index i matches list index i. A null list gives null, and an
	 * empty list gives a zero-length array.
	 */
	public static FORMDetails[] convertFOEntityToFORMDetailsAdt(List<NFORMDetails> addressFORMMap)
	{
		FORMDetails[] formDetails = null;

		if (null != addressFORMMap)
		{
			formDetails = new FORMDetails[addressFORMMap.size()];
			for (int i = 0; i < addressFORMMap.size(); i++)
			{
				//	component list
				formDetails[i] = new FORMDetails();
				FORMComponentDetails fcd = convertFOComponentListToADT(addressFORMMap.get(i));
				formDetails[i].setComponentListX9(fcd);
			}
		}

		return formDetails;
	}

	/**
	 * Same shape as convertFOEntityToFORMDetailsAdt, but each component list comes from
	 * convertRMComponentListToADT.
	 */
	public static FORMDetails[] convertRMEntityToFORMDetailsAdt(List<NFORMDetails> addressFORMMap)
	{
		FORMDetails[] formDetails = null;

		if (null != addressFORMMap)
		{
			formDetails = new FORMDetails[addressFORMMap.size()];
			for (int i = 0; i < addressFORMMap.size(); i++)
			{
				//	component list
				formDetails[i] = new FORMDetails();
				FORMComponentDetails fcd = convertRMComponentListToADT(addressFORMMap.get(i));
				formDetails[i].setComponentListX9(fcd);
			}
		}

		return formDetails;
	}

	/**
	 * Returns null when the entry has no fulfillment options. Otherwise it copies ids and options,
	 * derives the line of business and the equipment flags, and reads the selection from the order
	 * action's dynamic attribute.
	 */
	public static FORMComponentDetails convertFOComponentListToADT(NFORMDetails fOEntity)
	{
		FORMComponentDetails fcd = null;

		if (fOEntity.getFulfillmentOptions() != null)
		{
			fcd = new FORMComponentDetails();
			fcd.setOrderActionIdX9(fOEntity.getOrderActionId());
			fcd.setProductNameX9(fOEntity.getProductName());
			fcd.setServiceIdX9(fOEntity.getServiceId());
			fcd.setApIdX9(fOEntity.getApId());
			fcd.setAvailableOptionsX9(convertAvailableOptionToADT(fOEntity.getFulfillmentOptions()
				.getAvailableOptions()));
			fcd.setOrderIdX9(fOEntity.getOrderId());
			// "WLS" for wireless and "WLN" for everything else; on the SDO-to-activity path,
			// checkIfTechSelectedForWireline and updateTechOnWirelineOrdersOnSelection look for
			// "WLN".
			if (fOEntity.getOrderAction().isWireless())
			{
				fcd.setLOBX9("WLS");
			}
			else
			{
				fcd.setLOBX9("WLN");
			}
			// The selected option is set only when the order action already has a fulfillment
			// option dynamic attribute; otherwise it keeps the default of the new object.
			DynOrderingAtr fulfillmentOption = fOEntity.getOrderAction().getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION);
			if (fulfillmentOption != null)
			{
				fcd.setSelectedOptionX9(fulfillmentOption.getDynAtrValAsString());
			}

			// To restrict the serial number for dth related orders
			if (!fOEntity.getOrderAction().isDTH() && null != fOEntity.getEquipmentDetails())
			{
				String serialNumber = fOEntity.getEquipmentDetails().getMEquipmentIdentifier();
				if (null != serialNumber && !serialNumber.equals("unknown"))
				{
					fcd.setSerialNumberX9(serialNumber);
				}
				else
				{
					fcd.setSerialNumberX9("");
				}
			}

			//if the Equipment is a GEN Equipment then pass it as true.
			ApItem item = ApController.getItemByDate(fOEntity.getApId(), DateTime.getMaxTime(), new ErrorCodeHolder());
			fcd.setIsEquipmentX9("GEN_EQUIPMENT".equals(item.getCatalogItem().getCaptionVal()) ? "true" : "false");
			
			// The prepaid flag comes from the order action's main item, cast to ApTechImpl.
			fcd.setIsPrepaidX9(((ApTechImpl) fOEntity.getOrderAction().getAPITEM_REL()).isOfferPrepaid());
		}
		return fcd;
	}

	/**
	 * Copies each option's name and value into the service-library class of the same simple name,
	 * keeping order. The argument must not be null, while an empty list gives a zero-length array.
	 * A list is filled first and then copied into an array of its final size.
	 */
	public static com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails[] convertAvailableOptionToADT(
		List<AvailableOptionDetails> availableOptions)
	{
		List<com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails> availableOptionList = new ArrayList<com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails>();
		com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails ao = null;
		for (AvailableOptionDetails aoEntity : availableOptions)
		{
			ao = new com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails();
			ao.setOptionNameX9(aoEntity.getOptionName());
			ao.setOptionValueX9(aoEntity.getOptionValue());

			availableOptionList.add(ao);
		}

		com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails[] availableOptionArr = new com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails[availableOptionList.size()];
		int i = 0;
		for (com.mellano.cih.services.orderingactivities.lib.AvailableOptionDetails ao1 : availableOptionList)
		{
			availableOptionArr[i++] = ao1;
		}

		return availableOptionArr;
	}

	/**
	 * Returns null when the entry has no return methods. For product "TVSMC", the service id is
	 * taken from the fulfillment options' smart card id, so those fulfillment options must be
	 * present for that product.
	 */
	public static FORMComponentDetails convertRMComponentListToADT(NFORMDetails rmEntity)
	{
		FORMComponentDetails fcd = null;

		if (rmEntity.getReturnMethods() != null)
		{
			fcd = new FORMComponentDetails();
			fcd.setOrderActionIdX9(rmEntity.getOrderActionId());
			fcd.setProductNameX9(rmEntity.getProductName());
			fcd.setServiceIdX9("TVSMC".equals(rmEntity.getProductName()) ? rmEntity.getFulfillmentOptions()
				.getSmartCardID() : rmEntity.getServiceId());
			fcd.setApIdX9(rmEntity.getApId());
			fcd.setAvailableOptionsX9(convertAvailableOptionToADT(rmEntity.getReturnMethods().getAvailableOptions()));
			String serviceType = rmEntity.getServiceType();
			fcd.setServiceTypeX9(serviceType);

			if ("TVSMC".equals(rmEntity.getProductName()))
			{
				fcd.setServiceIdX9(rmEntity.getFulfillmentOptions().getSmartCardID());
			}

			// The equipment identifier is filled only for the DTH service type; any other service
			// type gets an empty string.
			if (DynServiceTypeTPImpl.DTH.toString().equals(serviceType))
			{
				fcd.setEquipmentIdentifierX9(rmEntity.getEquipmentDetails().getMEquipmentIdentifier());
			}
			else
			{
				fcd.setEquipmentIdentifierX9("");
			}

			if (rmEntity.getOrderAction().isWireless())
			{
				fcd.setLOBX9("WLS");
			}
			else
			{
				fcd.setLOBX9("WLN");
			}
			// How the serial number is found depends on the item. When the item's main item is
			// DTH, the serial comes from "STB_Serial_Number_WL" for a set-top box or
			// "Smartcard_ID_WL" for a smart card; if neither applies, it stays unset. Otherwise it
			// comes from the equipment details, with null or "unknown" mapped to an empty string.
			ApTechImpl item = (ApTechImpl) ApController.getItemByDate(rmEntity.getApId(),
				DateTime.getMaxTime(), new ErrorCodeHolder());
			if (((ApTechImpl) item.getMainItem()).isDTH())
			{
				if (item.isSTB() && null != item.getAtrValue("STB_Serial_Number_WL"))
				{
					fcd.setSerialNumberX9(item.getAtrValue("STB_Serial_Number_WL").toString());
				}
				else if (item.isSMC() && null != item.getAtrValue("Smartcard_ID_WL"))
				{
					fcd.setSerialNumberX9(item.getAtrValue("Smartcard_ID_WL").toString());
				}
			}
			else
			{
				String serialNumber = rmEntity.getEquipmentDetails().getMEquipmentIdentifier();
				if (null != serialNumber && !serialNumber.equals("unknown"))
				{
					fcd.setSerialNumberX9(serialNumber);
				}
				else
				{
					fcd.setSerialNumberX9("");
				}
			}
			// Starts from the order action's return method dynamic attribute.
			String returnMethod = null;
			DynOrderingAtr dynOrdAttr = rmEntity.getOrderAction().getDynAtrByName(OmDYNAtrNameTP.RETURN_METHOD);
			if (dynOrdAttr != null)
			{
				returnMethod = dynOrdAttr.getDynAtrValAsString();
			}

			// For a DTH order action that already has a value, the value is replaced by the
			// "Return_Method" attribute of the item as seen by this order action. That replacement
			// can be null, and then no selection is set.
			if (rmEntity.getOrderAction().isDTH() && returnMethod != null)
			{
				// The holder starts at success so getItemByOA has a defined status to update.
				ErrorCode status = ErrorCode.successCN;
				ErrorCodeHolder oStatus = new ErrorCodeHolder();
				oStatus.value = status;
				ApTechImpl apItem = (ApTechImpl) ApController.getItemByOA(rmEntity.getApId(),
					rmEntity.getOrderAction(), oStatus);
				if (apItem != null)
				{
					returnMethod = apItem.getAttribute("Return_Method");
				}
			}
			if (returnMethod != null)
			{
				fcd.setSelectedOptionX9(returnMethod);
			}
		}
		return fcd;
	}

	/**
	 * This method maps SDO attributes to the Activity
	 * 
	 * @param nformSDO SDO instance used in mapping
	 * @param activity Activity instance used in mapping
	 */
	public static void negotiateFulFillmentOptionsAndReturnMethodsSDOToActivity(
		NegotiateFulFillmentOptionsAndReturnMethodsSDO nformSDO,
		NegotiateFulfillmentOptionsAndReturnMethodsActivity activity)
	{
		// Exceptions are handled as on the activity-to-SDO path: message 3009 is pushed and
		// nothing is rethrown.
		try
		{
			NFORMInfo workNFORMInfo = activity.getMNFORMInfo();
			if (workNFORMInfo == null)
				return;

			FORMDetails[] workFulfillmentOptions = nformSDO.getWorkFulfillmentOptionsX9();
			FORMDetails[] workReturnMethods = nformSDO.getWorkReturnMethodsX9();

			// Fulfillment options must be applied before the wireline pass below, because that
			// pass reads the SDO selections and overwrites the matching NFORMDetails selections
			// with "TECH".
			updateFulFillmentOptions(workNFORMInfo, workFulfillmentOptions);
			updateReturnMethods(workNFORMInfo, workReturnMethods);
			
			updateFulFilmentOptionsIfWireless(workNFORMInfo, workFulfillmentOptions);
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * Reloads every order action of the order by its id. It marks the order when any active
	 * component of a wireline order action's main item already has a "Fulfillment_Options"
	 * attribute equal to "TECH". It returns true only when that mark is set and isOrderHasOnlyTFI
	 * returns true; every other combination returns false.
	 */
	private static Boolean updateFulfilmentForAlreadyUpdatedWirelineProducts(NFORMInfo workNFORMInfo) {
		
		Boolean isTechAlreadyPopulatedForComponent = false;
		String orderID;
		orderID = workNFORMInfo.getOrder().getOrderUnitIdVal();
		List<OmOrderAction> orderActionList = OmOrderAction
				.getOrderActionByOrderId(orderID.toString());
		for (OmOrderAction oa : orderActionList) {
			if(((OmOrderActionImpl)oa).isWirelineServiceType()) {
				ApItem mainItem = oa.getAPITEM_RELVal();
				List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
				for (ApTechImpl component : componentList) {
					if(component.getItemAttribute("Fulfillment_Options") != null && "TECH".equals(component.getItemAttribute("Fulfillment_Options").getAtrVal())) {
						isTechAlreadyPopulatedForComponent = true;
					}
				}
			}
		}		
		// Evaluated even when no TECH component was found, so every order action's main item is
		// inspected either way.
		Boolean isOnlyTFIExist = (isOrderHasOnlyTFI(orderActionList));
		
		if(isTechAlreadyPopulatedForComponent && isOnlyTFIExist) {
			return true;
		} else if(isTechAlreadyPopulatedForComponent && !isOnlyTFIExist) {
			return false;
		}
		return false;
	}

	/**
	 * Does nothing for a null or empty array. TECH counts as chosen when any SDO entry with line
	 * of business "WLN" selected it; failing that, the components already saved on the order are
	 * consulted. When TECH is chosen, the other wireline entries are switched to TECH in the work
	 * objects.
	 */
	private static void updateFulFilmentOptionsIfWireless(NFORMInfo workNFORMInfo,
			FORMDetails[] workFulfillmentOptions) {

		Boolean isTechSelected = false;
		if (workFulfillmentOptions == null || (workFulfillmentOptions != null && workFulfillmentOptions.length == 0)) {
			return;
		} else {
			isTechSelected = checkIfTechSelectedForWireline(workFulfillmentOptions);
			if (!isTechSelected) {
				isTechSelected = updateFulfilmentForAlreadyUpdatedWirelineProducts(workNFORMInfo);
			}
			if (isTechSelected) {
				updateTechOnWirelineOrdersOnSelection(workFulfillmentOptions, workNFORMInfo);
			}
		}
	}
	
	/**
	 * Counts wireline order actions whose service type is not "GLP". TFI counts as present when an
	 * FTEL main item has an active SIM_Wireline or TEEQP component. It returns false only when TFI
	 * is present and exactly one such order action was counted, and true otherwise, including for
	 * an empty list. For example, one FTEL order action with a TEEQP component gives false, while
	 * two wireline order actions give true.
	 */
	private static boolean isOrderHasOnlyTFI(List<OmOrderAction> orderActionList)
	{
		Boolean isTFIPresent = false;
		int wirelineProductCount = 0;
		for (OmOrderAction oa : orderActionList)
		{
			if (((OmOrderActionImpl) oa).isWirelineServiceType() && !"GLP".equals(oa.getServiceType().toString()))
			{
				++wirelineProductCount;
				ApTechImpl apItem = (ApTechImpl) oa.getAPITEM_RELVal();
				if (apItem.isFTEL())
				{
					List<ApTechImpl> componentList = apItem.getAllComponents(APStatusTP.AC);
					for (ApTechImpl component : componentList)
					{
						if (component.isSIM_Wireline() || component.isTEEQP())
						{
							isTFIPresent = true;
						}
					}
				}
			}
		}

		if (isTFIPresent && wirelineProductCount == 1)
			return false;

		return true;
	}
	
	/**
	 * Stops at the first entry with line of business "WLN" and selection "TECH". Every entry must
	 * have a non-null component list here, because each one is dereferenced.
	 */
	private static Boolean checkIfTechSelectedForWireline(FORMDetails[] workFulfillmentOptions){
		for (FORMDetails i : workFulfillmentOptions) {
			if ("WLN".equals(i.getComponentListX9().getLOBX9()) && "TECH".equals(i.getComponentListX9().getSelectedOptionX9())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * For each wireline entry not already on TECH, finds the matching NFORMDetails and sets its
	 * fulfillment selection to "TECH". The SDO entry itself is not changed, and entries with no
	 * match or no fulfillment options are skipped.
	 */
	private static void updateTechOnWirelineOrdersOnSelection(FORMDetails[] workFulfillmentOptions,
			NFORMInfo workNFORMInfo) {
		NFORMDetails nFORMDetails;
		for (FORMDetails i : workFulfillmentOptions) {
			if ("WLN".equals(i.getComponentListX9().getLOBX9())
					&& !"TECH".equals(i.getComponentListX9().getSelectedOptionX9())) {
				nFORMDetails = workNFORMInfo.findWorkFORM(i
						.getComponentListX9().getProductNameX9(), i
						.getComponentListX9().getOrderActionIdX9(), i
						.getComponentListX9().getApIdX9());
				if (null != nFORMDetails) {
					NFORMOptionDetails nFORMOption = nFORMDetails
							.getFulfillmentOptions();
					if (nFORMOption != null) {
						nFORMOption.setSelectedOption("TECH");
	
					}
				}
			}
		}
	}

	/**
	 * For each entry, the selection is copied first. The serial number and acquisition type are
	 * then copied into the equipment details of every entry sharing the same AP id, so several
	 * components of one AP get the same serial. Entries with a null component list are skipped;
	 * once workNFORMInfo has details, every other entry needs an AP id.
	 */
	public static void updateFulFillmentOptions(NFORMInfo workNFORMInfo, FORMDetails[] workFulfillmentOptions)
	{
		if (workFulfillmentOptions == null || (workFulfillmentOptions != null && workFulfillmentOptions.length == 0))
		{
			return;
		}
		else
		{
			for (int i = 0; i < workFulfillmentOptions.length; i++)
			{
				// Called before the null check because updateOAsFOs returns early on a null
				// component list by itself.
				updateOAsFOs(workNFORMInfo, workFulfillmentOptions[i].getComponentListX9());
				if (null == workFulfillmentOptions[i].getComponentListX9())
				{
					continue;
				}
				
				//update Equipment Details on all the components that have the same ApId
				for (int j = 0; j < workNFORMInfo.getNFORMDetails().size(); j++)
				{
					String aPIDworkFulfillmentOptions = workFulfillmentOptions[i].getComponentListX9().getApIdX9();
					String aPIDworkNFORMInfo = workNFORMInfo.getNFORMDetails().get(j).getApId();
					// Details without equipment details are skipped even when their AP id matches.
					if (aPIDworkFulfillmentOptions.equals(aPIDworkNFORMInfo) && (null != workNFORMInfo.getNFORMDetails().get(j).getEquipmentDetails()  && (null != workFulfillmentOptions[i].getComponentListX9())))
					{
						workNFORMInfo.getNFORMDetails().get(j).getEquipmentDetails().setMEquipmentIdentifier(workFulfillmentOptions[i].getComponentListX9().getSerialNumberX9());
						workNFORMInfo.getNFORMDetails().get(j).getEquipmentDetails().setMAcquisitionType(workFulfillmentOptions[i].getComponentListX9().getAcquisitionTypeX9());
					}
				}
			}
		}
	}

	/**
	 * Unlike updateFulFillmentOptions, this copies no equipment details. A null array returns at
	 * once, and an empty one loops zero times.
	 */
	public static void updateReturnMethods(NFORMInfo workNFORMInfo, FORMDetails[] workReturnMethods)
	{
		if (workReturnMethods == null)
		{
			return;
		}
		else
		{
			for (int i = 0; i < workReturnMethods.length; i++)
			{
				updateOAsRMs(workNFORMInfo, workReturnMethods[i].getComponentListX9());
			}
		}
	}

	/**
	 * Finds the NFORMDetails by product name, order action id and AP id, then copies the
	 * selection, serial number and smart card id into its fulfillment options. A null argument, no
	 * match, or missing fulfillment options changes nothing.
	 */
	public static void updateOAsFOs(NFORMInfo workNFORMInfo, FORMComponentDetails workFulfillmentOption)
	{
		if (workFulfillmentOption == null)
		{
			return;
		}

		NFORMDetails nFORMDetails = workNFORMInfo.findWorkFORM(workFulfillmentOption.getProductNameX9(),
			workFulfillmentOption.getOrderActionIdX9(), workFulfillmentOption.getApIdX9());
		if (null != nFORMDetails)
		{
			NFORMOptionDetails nFORMOption = nFORMDetails.getFulfillmentOptions();
			if (nFORMOption != null)
			{
				nFORMOption.setSelectedOption(workFulfillmentOption.getSelectedOptionX9());
				nFORMOption.setSerialNumber(workFulfillmentOption.getSerialNumberX9());
				nFORMOption.setSmartCardID(workFulfillmentOption.getSmartCardIDX9());
			}
		}
	}

	/**
	 * Same lookup as updateOAsFOs, but it writes into the return methods, and copies only the
	 * selection and serial number.
	 */
	public static void updateOAsRMs(NFORMInfo workNFORMInfo, FORMComponentDetails workReturnMethods)
	{
		if (workReturnMethods == null)
		{
			return;
		}

		NFORMDetails nFORMDetails = workNFORMInfo.findWorkFORM(workReturnMethods.getProductNameX9(),
			workReturnMethods.getOrderActionIdX9(), workReturnMethods.getApIdX9());
		if (null != nFORMDetails)
		{
			NFORMOptionDetails nFORMOption = nFORMDetails.getReturnMethods();
			if (nFORMOption != null)
			{
				nFORMOption.setSelectedOption(workReturnMethods.getSelectedOptionX9());
				nFORMOption.setSerialNumber(workReturnMethods.getSerialNumberX9());
			}
		}
	}

	/**
	 * Maps the consumer's NFORM info to the DetermineOptions input
	 * 
	 * @param parmyObj consumer holding the NFORM info
	 * @param objWomServicesDetermineOptionsInputs inputs receiving the mapped FoInput
	 * 
	 */
	public static void RequestDetermineOptionConsumerToWomServicesDetermineOptionsInputs(
		RequestDetermineOptionsConsumer parmyObj,
		WomServicesDetermineOptionsInputs objWomServicesDetermineOptionsInputs)
	{
		// A null consumer leaves the inputs unchanged. Otherwise DataMapper fills a new FoInput
		// from the consumer's NFORM info using the core session, and that FoInput replaces any
		// earlier one.
		if (parmyObj == null)
			return;

		FoInput foInput = new FoInput();
		DataMapper.map(DataMapper.getCoreSession(), parmyObj.getWorkNFORMInfo(), foInput);

		objWomServicesDetermineOptionsInputs.setFoInput(foInput);
	}

	/**
	 * Returns the reason id of the order action
	 * 
	 * @param parOrderAction order action
	 * @return String
	 * 
	 */
	public static String orderActionToActionReasonCode(OmOrderActionImpl parOrderAction)
	{
		if (parOrderAction == null)
			return null;

		return parOrderAction.getReasonIdVal();
	}

	/**
	 * Returns whether the order of the order action is in retroactive mode
	 * 
	 * @param parOrderAction order action
	 * @return boolean
	 * 
	 */
	public static boolean orderActionToRetroactiveInd(OmOrderAction parOrderAction)
	{
		if (parOrderAction == null)
			return false;

		// True only when the order's mode equals OmOrder.retroActiveModeCN.
		return parOrderAction.getorder().getOrderModeVal() == OmOrder.retroActiveModeCN;
	}

	/**
	 * Builds one association per entry in list order, each carrying only the order action id. A
	 * null or empty list gives null, not a zero-length array.
	 */
	public static foOrderActionAssociationAvo[] refOrderActionsToFoOrderActionAssociation(
		List<NFORMDetails> parRefOrderActionId)
	{
		foOrderActionAssociationAvo[] oaAssociation = null;

		if (parRefOrderActionId != null && !parRefOrderActionId.isEmpty())
		{
			oaAssociation = new foOrderActionAssociationAvo[parRefOrderActionId.size()];
			int i = 0;
			for (NFORMDetails refOrderAction : parRefOrderActionId)
			{
				foOrderActionAssociationAvo oa = new foOrderActionAssociationAvo();
				oa.setAssociatedOrderActionId(refOrderAction.getOrderActionId());
				oaAssociation[i++] = oa;
			}
		}

		return oaAssociation;
	}

	/**
	 * Lists the main item first and then every component returned for a null status filter,
	 * producing one component value object each. A null order action or a missing main item gives
	 * null. A readable dump is built alongside; it is written at info level, but only when debug
	 * logging is enabled.
	 */
	public static foOrderActionComponentAvo[] orderActionToOrderActionComponent(OmOrderAction parOrderAction)
	{
		foOrderActionComponentAvo[] oaComponent = null;
		if (null != parOrderAction)
		{
			StringBuilder strBuilder = new StringBuilder();
			ListSet componentList = new TypedListSet(ApItem.class);
			ApItem product = parOrderAction.getAPITEM_RELVal();

			// Add the "main" component to the list
			if (product != null)
			{
				componentList.add(product);

				// Add the components to the list
				componentList.addAll(product.getAllComponents(null));
			}

			if (!componentList.isEmpty())
			{
				strBuilder.append("\n\nPrinting Components and Attributes sent to WomServices.DetermineOptions");
				strBuilder.append("\n----------------------------------------------------------------");
				strBuilder.append("\nOrderAction ID= \"" + parOrderAction.getOrderUnitIdVal() + "\"");
				strBuilder.append("\n----------------------------------------------------------------");
				oaComponent = new foOrderActionComponentAvo[componentList.size()];
				int i = 0;
				for (Iterator iter = componentList.iterator(); iter.hasNext();)
				{
					ApItem item = (ApItem) iter.next();
					foOrderActionComponentAvo comp = new foOrderActionComponentAvo();
					// The catalog item is cast through Object to PcComponentDefinition to read its
					// caption as the component code.
					comp.setComponentCode(((PcComponentDefinition) (Object) (item.getCATALOG_ITEM())).getCaptionVal());
					comp.setComponentAction(NFORMActivityHelper.getType(item));
					comp.setComponentAtrributeList(apItemToComponentAttr(item));
					printComponentAttrList(comp, strBuilder, item);
					oaComponent[i++] = comp;
				}

				if (_log.canLogDebug())
				{
					_log.info(strBuilder.toString());
				}
			}

		}

		return oaComponent;
	}

	/**
	 * A null item, or a null or empty attribute list, gives null. Attributes whose string value is
	 * null or empty are skipped, and the array is trimmed to the kept count. For example, three
	 * attributes with one empty value give a two-element array, while all-empty values give a
	 * zero-length array rather than null.
	 */
	public static foComponentAttrAvo[] apItemToComponentAttr(ApItem apItem)
	{
		if (apItem == null)
			return null;

		List attributes = apItem.getItemAttributeList();

		if (attributes == null || attributes.isEmpty())
			return null;

		foComponentAttrAvo[] componentAttributesTemp = new foComponentAttrAvo[attributes.size()];
		int i = 0;
		Apattribute apAttr;
		for (Iterator<Apattribute> attr_iter = attributes.iterator(); attr_iter.hasNext();)
		{
			apAttr = attr_iter.next();
			// 	skip empty attributes
			if (!StringUtil.isEmptyOrNull(apAttr.getValueAsString()))
			{
				foComponentAttrAvo attr = new foComponentAttrAvo();
				attr.setComponentAttrName(apAttr.getName());
				attr.setComponentAttrValue(apAttr.getValueAsString());
				componentAttributesTemp[i++] = attr;
			}
		}

		foComponentAttrAvo[] componentAttributes = new foComponentAttrAvo[i];
		System.arraycopy(componentAttributesTemp, 0, componentAttributes, 0, i);
		return componentAttributes;
	}

	/**
	 * Maps attribute name to value, so a repeated name keeps its last value. The item must have at
	 * least one attribute, because the array from apItemToComponentAttr is read for its length
	 * without a null check.
	 */
	public static Map<String, String> apItemToComponentAttrMap(ApItem product)
	{
		foComponentAttrAvo[] componentAttrArray = apItemToComponentAttr(product);
		Map<String, String> componentAttrMap = new HashMap<String, String>(componentAttrArray.length);
		for (foComponentAttrAvo mapping : componentAttrArray)
		{
			componentAttrMap.put(mapping.getComponentAttrName(), mapping.getComponentAttrValue());
		}

		return componentAttrMap;
	}

	/**
	 * Appends one block per item: "ApItemID=" with the AP id and version joined by "__", then the
	 * code, the action, and each attribute as name= "value". A warning line replaces the
	 * attributes when the list is null.
	 */
	public static void printComponentAttrList(foOrderActionComponentAvo comp, StringBuilder strBuilder,
		ApItem item)
	{
		strBuilder.append("ApItemID= \"" + item.getAPIdVal() + "__" + item.getVersionIdVal() + "\"");
		strBuilder.append("\n\tfoOrderActionComponentAvo:");
		strBuilder.append("\n\t\tComponent Code= \"" + comp.getComponentCode() + "\"");
		strBuilder.append("\n\t\tComponent Action= \"" + comp.getComponentAction() + "\"");
		strBuilder.append("\n\t\tComponent Attributes:");
		foComponentAttrAvo[] compAttrList = comp.getComponentAtrributeList();
		if (compAttrList != null)
		{
			for (int i = 0; i < compAttrList.length; i++)
			{
				strBuilder.append("\n\t\t\t" + compAttrList[i].getComponentAttrName() + "= " + "\""
					+ compAttrList[i].getComponentAttrValue() + "\"");
			}
		}
		else
		{
			strBuilder.append("\n\t\tWarning:Item Attributes list for this component is null");
		}
		strBuilder.append("\n----------------------------------------------------------------");

	}

	/**
	 * Maps the DetermineOptions results to the consumer's status and order action options
	 * 
	 * @param parmyObj DetermineOptions results
	 * @param objRequestDetermineOptionsConsumer consumer receiving the mapped values
	 * 
	 */
	public static void WomServicesDetermineOptionsResultsToRequestDetermineOptionsConsumer(
		WomServicesDetermineOptionsResults parmyObj,
		RequestDetermineOptionsConsumer objRequestDetermineOptionsConsumer)
	{
		// A null results object or a null FoOutput returns without touching the consumer, so its
		// earlier status and options remain.
		if (parmyObj == null)
			return;

		FoOutput foOutput = parmyObj.getFoOutput();
		if (foOutput == null)
			return;

		// A temporary WOMStatus carries the success flag; an error is attached only when FoOutput
		// has an error structure.
		WOMStatus womStatus = WOMStatus.createTemporary();
		womStatus.setStatus(foOutput.isStatus());

		WomErrorAVo womerror = foOutput.getErrorStructure();
		if (womerror != null)
		{
			WOMError errorStr = WOMError.createTemporary();
			errorStr.setErrorCode(womerror.getErrorCode());
			errorStr.setErrorDesc(womerror.getErrorDesc());
			womStatus.setWorkOrderError(errorStr);
		}

		objRequestDetermineOptionsConsumer.setStatus(womStatus);

		// The consumer's order action options are replaced by the newly built list, which is never
		// null.
		objRequestDetermineOptionsConsumer.setOrderActionOptions(createOAOptions(foOutput
			.getFoOrderAction()));
	}
	
	/**
	 * A null array gives an empty list, and null elements are skipped. Each order action gets four
	 * option lists: fulfillment, special fulfillment, return and special return.
	 */
	public static List<OrderActionOptions> createOAOptions(foOrderActionAvo[] foOa){
		List<OrderActionOptions> oaOptions = new ArrayList<OrderActionOptions>(); 
		if(null != foOa){
			for(int i=0;i<foOa.length;i++){
				if(foOa[i] == null){
					continue;
				}
				OrderActionOptions oa = OrderActionOptions.createTemporary();
				oa.setOrderActionId(foOa[i].getOrderActionId());
				oa.setIsOrderActionAligned(foOa[i].isIsOrderActionAligned());
				oa.setIsTechMandatory(foOa[i].isIsTechMandatory());	
				
				oa.setFulFillmentOptionList(createOptionsList(foOa[i].getFulfillmentOptionList()));
				oa.setSpecialFulFillmentOptionList(createOptionsList(foOa[i].getSpecialFulfillmentOptionList()));
				oa.setReturnMethodList(createOptionsList(foOa[i].getReturnedMethodList()));
				oa.setSpecialReturnMethodList(createOptionsList(foOa[i].getSpecialReturnedMethodList()));
				
				oaOptions.add(oa);
			}
		}
		return oaOptions;
	}
	
	/**
	 * The option code becomes the option value. A null array gives an empty list, and null
	 * elements are skipped.
	 */
	public static List<AvailableOptionDetails> createOptionsList(foOptionsAvo[] foOptions){
		List<AvailableOptionDetails> oaList = new ArrayList<AvailableOptionDetails>();
		if(null != foOptions){
			for(int i=0;i<foOptions.length;i++){
				if(foOptions[i] == null){
					continue;
				}
				AvailableOptionDetails optionDetails = AvailableOptionDetails.createTemporary();
				optionDetails.setOptionName(foOptions[i].getOptionName());
				optionDetails.setOptionValue(foOptions[i].getOptionCode());
				oaList.add(optionDetails);
			}
		}
		return oaList;
	}


}
