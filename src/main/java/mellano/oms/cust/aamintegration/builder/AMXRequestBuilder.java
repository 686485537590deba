/*
 * Fills the customer section of an activation request with named properties taken from the main
 * item, its order action, its components and customer and billing lookups. buildCustomerImpl sets
 * the customer id and then appends properties in a fixed order, some only under conditions. Each
 * property builder works out a string value and passes it to buildModifiableProperty. That method
 * asks the overridden getCustomerPropertyChangeType for the change type and origin, then delegates
 * to requestHelper. isRelevant further limits which item differences count, using the item mapping
 * configuration.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.CustomerType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.aamintegration.config.ItemMappingConfigurationImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.NetworkRefreshActionTypeTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.InterfaceFilterPHDImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.builder.ActivationRequest;
import mellano.oms.phd.aamintegration.builder.CustomRequestBuilder;
import mellano.oms.phd.aamintegration.builder.RequestBuilder;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class AMXRequestBuilder extends CustomRequestBuilder {

    /**
     * The logger is looked up under ActivationRequest's class, so this builder's messages appear
     * in that category, not one of their own.
     */
    public static final Log log = LogManagerFactory.get().find(
	    ActivationRequest.class);

    public AMXRequestBuilder(RequestBuilder coreRequestBuilder) {
	super(coreRequestBuilder);
    }

    @Override
    protected void buildCustomerImpl(CustomerType customer) {
	// Long.parseLong throws NumberFormatException when the main item's customer id value is not a
	// plain number, which aborts the whole customer build.
	customer.setCustomerId(Long.parseLong(getContext().getMainItem()
		.getCustomerIdVal()));
	List<ModifiablePropertyType> customerProperties = customer
		.getProperty();

	customerProperties.add(buildFNAMEProperty());
	customerProperties.add(buildLNAMEProperty());
	customerProperties.add(buildSUBAFFILIATEProperty());
	customerProperties.add(buildSUBTYPEProperty());
	customerProperties.add(buildBILLCYCLEDAYProperty());

	// BILLING_OFFER_ID is left out when the main item status equals the CE code, or when the flow
	// has no equipment. Only in the remaining cases can that builder throw for a missing equipment
	// component.
	if (!getContext().getMainItem().getStatus()
		.equals(APStatusTP.CE.getCode())
		&& !isEquipmentlessFlow()) {
	    customerProperties.add(buildBILLINGOFFERProperty());
	}

	// The request sub type code selects extra properties: RF adds NE, RD adds both NE and POUT,
	// and any other sub type adds neither.
	NetworkRefreshActionTypeTP.NetworkRefreshActionType nrActionType = (NetworkRefreshActionTypeTP.NetworkRefreshActionType) NetworkRefreshActionTypeTP.def
		.findByCode(getSubType());

	if (nrActionType == NetworkRefreshActionTypeTP.RF
		|| nrActionType == NetworkRefreshActionTypeTP.RD) {
	    customerProperties.add(buildNEProperty());
	    if (nrActionType == NetworkRefreshActionTypeTP.RD) {
		customerProperties.add(buildPOIndicationProperty());
	    }

	}

	customerProperties.add(buildIsUBNProperty());
	customerProperties.add(buildLeftoverBalanceProperty());
	customerProperties.add(buildPromotionalBalanceProperty());
	customerProperties.add(buildMATERIALCODEProperty());
	customerProperties.add(buildIMSIProperty());
	// BUSINESS_FLOW is appended last and only for BAFI products; the cast requires the order
	// action to be an OmOrderActionImpl.
	if (((OmOrderActionImpl) getContext().getOrderAction())
		.isBAFIProduct()) {
	    customerProperties.add(buildBAFIBusinessType());
	}

    }

    protected ModifiablePropertyType buildBAFIBusinessType() {

	String propName = "BUSINESS_FLOW";
	String propValue = "BAFI";

	return buildModifiableProperty(propName, propValue);
    }

    /**
     * No equipment component and either no line of business or an M2M plan
     * family.
     */
    protected boolean isEquipmentlessFlow() {
	// Any GEN_EQUIPMENT component among the active components makes the result false at once. For
	// example, with no such component, a non-empty line of business and plan family "M2M", the
	// result is true; with any other plan family it is false.
	ApItem equipmentComponent = retrieveComponent("GEN_EQUIPMENT");
	if (equipmentComponent == null) {
	    ApItem mainComponent = this.getContext().getMainItem();
	    String attrPlanFamilyValue = (String) mainComponent
		    .getAtrValue("Plan_Family_Category");
	    String lineOfBusiness = this.getContext().getMainItem()
		    .getProductDefinition().getLineOfBusiness();
	    if (Utils.isNullOrEmpty(lineOfBusiness)) {
		return true;
	    }
	    if ("M2M".equals(attrPlanFamilyValue)) {
		return true;
	    }
	}
	return false;
    }

    protected ModifiablePropertyType buildIMSIProperty() {
	String propName = "IMSI";
	String propValue = "";

	// The main item must be an ApTechImpl, otherwise the cast throws ClassCastException.
	ApTechImpl apItem = (ApTechImpl) getContext().getMainItem();

	propValue = InterfaceFilterPHDImpl.ApTechImpl2IMSI(apItem);

	// A null IMSI from the filter is sent as an empty string rather than null.
	return buildModifiableProperty(propName, propValue == null ? ""
		: propValue);
    }

    private ModifiablePropertyType buildNEProperty() {
	String propName = "NE";

	String propValue = ((RequestBuilderContextImpl) getContext())
		.getNetworkElements();

	if (propValue == null) {
	    propValue = "";
	}

	return buildModifiableProperty(propName, propValue);
    }

    /**
     * Single path through which every customer property is built, so the change type logic in
     * getCustomerPropertyChangeType applies to all of them. Each built property name is logged at
     * info level.
     */
    private ModifiablePropertyType buildModifiableProperty(String propName,
	    String propValue) {

	PropertyDetails propertyDetails = getCustomerPropertyChangeType(
		propName, propValue);

	ModifiablePropertyType property = requestHelper.buildProperty(
		propName, propValue, propertyDetails.getChangeType(),
		propertyDetails.getUpdatedFrom());

	log.info("AMXRequestBuilder.buildModifiableProperty : " + propName);
	return property;

    }

    private ModifiablePropertyType buildPOIndicationProperty() {
	String propName = "POUT";

	String propValue = "N";

	OmOrderAction orderAction = getContext().getMainItem()
		.getOrderAction();
	// POUT becomes "Y" only when an order action exists, its order type code matches
	// ActionTypeTPImpl.CE and its reason id is "NPDEAC"; otherwise it stays "N".
	if (null != orderAction
		&& orderAction.getOrderTypeNameVal().getCode()
			.equals(ActionTypeTPImpl.CE.getCode())
		&& orderAction.getreasonId().equals("NPDEAC")) {
	    propValue = "Y";
	}

	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildFNAMEProperty() {
	String propName = "FIRST_NAME";

	String propValue = "";

	propValue = getContext().getMainItem().getCustomer().getFirstName();

	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildLNAMEProperty() {
	String propName = "LAST_NAME";

	String propValue = "";

	propValue = getContext().getMainItem().getCustomer().getLastName();

	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildSUBAFFILIATEProperty() {
	String propName = "SUB_AFFILIATE";

	// The affiliate code and the affiliate country code are joined by one space, so code "AB" and
	// country "12" give "AB 12".
	String propValue = ActivityServicesImpl.getInst().getAffiliateCode()
		+ " "
		+ ActivityServicesImpl.getInst().getAffiliateCountryCode();

	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildSUBTYPEProperty() {
	String propName = "SUB_TYPE";

	String propValue = "";

	// Checks are made in this order: wireless takes Plan_Type, then BAFI takes the fixed "HB", and
	// everything else takes Plan_Type_WL. The chosen attribute must be present, since toString is
	// called on it directly.
	if (((OmOrderActionImpl) getContext().getOrderAction()).isWireless()) {
	    propValue = getContext().getMainItem().getAtrValue("Plan_Type")
		    .toString();
	} else if (((OmOrderActionImpl) getContext().getOrderAction())
		.isBAFIProduct()) {
	    propValue = "HB";

	} else {
	    propValue = getContext().getMainItem().getAtrValue("Plan_Type_WL")
		    .toString();
	}

	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildBILLCYCLEDAYProperty() {
	String propName = "SUB_BILL_CYCLE_DAY";

	String propValue = "";

	ErrorCode status = ErrorCode.successCN;

	Date cycleDate = null;
	// The cycle end date is reduced to day and month, so an end date of 5 March gives "05/03".
	SimpleDateFormat dateFormater = new SimpleDateFormat("dd/MM");
	MlCustomerPHDImpl customer = null;
	customer = (MlCustomerPHDImpl) MlCustomerPHDImpl
		.GetCustomerByCustomerId(getContext().getMainItem()
			.getCustomerIdVal());
	// A customer that cannot be found is only logged; the property is still sent, with an empty
	// value.
	if (customer == null) {
	    log.error("The Customer Information API failed for Customer : "
		    .concat(getContext().getMainItem().getCustomerIdVal()));
	} else if (!customer.isPrepaidOrAnonymousVal()) {
	    // Prepaid or anonymous customers skip the billing call and also get an empty value.
	    status = ((BillingInterfaceImpl) BillingInterfaceImpl
		    .getBillingInstance()).getCycleInfo(customer);
	    if (status == ErrorCode.successCN
		    && customer.getCycleEndDate() != null) {
		cycleDate = customer.getCycleEndDate();
		propValue = dateFormater.format(cycleDate);
	    } else {
		// A failed cycle lookup pushes an error message and then throws, which stops the whole
		// customer build.
		if (status != ErrorCode.successCN) {
		    String msgStr = "GetCycleInfo API Failed : SUB_BILL_CYCLE_DAY could not be retrieved";
		    IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN,
			    "RequestActivation", msgStr);
		    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		    throw new AAMMappingConfigurationException(msgStr);
		} else {
		    // A successful lookup with no end date only records a message, and the build goes on
		    // with an empty value.
		    String msgStr = "GetCycleInfo API Retrun : null or 00000000 value for cycleEnd Date";
		    IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN,
			    "RequestActivation", msgStr);
		    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		}
	    }
	}
	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildBILLINGOFFERProperty() {
	String propName = "BILLING_OFFER_ID";

	String propValue = "";
	ApItem equipmentComponent = null;

	// Wireline items (FTEL, TV or BB) get an empty billing offer and need no equipment component.
	if (isWireline()) {
	    return buildModifiableProperty(propName, propValue);
	}

	equipmentComponent = retrieveComponent("GEN_EQUIPMENT");

	// For non-wireline items the equipment component is mandatory. Without it an error is pushed
	// and the stack is flushed, then a NullPointerException carrying the same text is thrown.
	if (equipmentComponent == null) {
	    final StringBuilder msg = new StringBuilder();
	    msg.append("Equipment component is not present! This is mandatory in order to retrieve Billing Offer ID.");
	    final IlMessage message = new IlMessage(MsgImpl.InternalErrorCN,
		    "RequestActivation", msg);
	    IlSession.getSession().getMessageStack().push(message);
	    IlSession.getSession().getMESSAGE_STACKVal().flush();
	    throw new NullPointerException(msg.toString());
	}

	// A missing Base_Plan_Billing_Offer_ID attribute leaves the value empty rather than failing.
	if (equipmentComponent.getAtrValue("Base_Plan_Billing_Offer_ID") != null) {
	    propValue = equipmentComponent.getAtrValue(
		    "Base_Plan_Billing_Offer_ID").toString();
	}

	return buildModifiableProperty(propName, propValue);
    }

    private boolean isWireline() {
	ApTechImpl apitem = (ApTechImpl) getContext().getMainItem();
	return apitem.isFTEL() || apitem.isTV() || apitem.isBB();
    }

    /**
     * Maps FTEL to "TFI_Equipment" and TV to "STB"; every other item, BB included, gets null.
     */
    private String wirelineEquipmentCaption() {
	ApTechImpl apitem = (ApTechImpl) getContext().getMainItem();

	if (apitem.isFTEL()) {
	    return "TFI_Equipment";
	} else if (apitem.isTV()) {
	    return "STB";
	} else {
	    return null;
	}
    }

    /**
     * Searches only components with active status and returns the first whose catalog caption
     * equals the name exactly. It returns null when there is no match or the list is empty.
     */
    protected ApItem retrieveComponent(final String componentName) {
	ApItem currentComponent;
	final List<ApItem> activeComponents = getContext().getMainItem()
		.getAllComponents(APStatusTP.AC);

	if (!(UtilsImpl.getInstance().isEmpty(activeComponents))) {
	    for (final Iterator<ApItem> iter = activeComponents.iterator(); iter
		    .hasNext();) {
		currentComponent = iter.next();

		if (currentComponent.getCATALOG_ITEM().getCaptionVal()
			.equals(componentName)) {
		    return currentComponent;
		}
	    }
	}
	return null;
    }

    @Override
    protected boolean isRelevant(ItemDiff itemDiff) {

	// An item is relevant only if the base check passes and its mapping configuration asks for a
	// service. That configuration is looked up by the source item's catalog caption and catalog
	// version id.
	if (super.isRelevant(itemDiff) == true) {
	    String itemCaption = itemDiff.getm_sourceItem().getCatalogItem()
		    .getCaptionVal();
	    int pcVersionId = itemDiff.getm_sourceItem().getCatalogItem()
		    .getVersionIdVal();
	    ItemMappingConfigurationImpl itemMappingConfig = (ItemMappingConfigurationImpl) (AAMMappingConfiguration
		    .getInstance().getItemMappingConfiguration(itemCaption,
			    pcVersionId));
	    return itemMappingConfig.hasToGenerateService();

	}
	return false;
    }

    private ModifiablePropertyType buildIsUBNProperty() {
	String propName = "IsUBN";

	String propValue = "N";

	OmOrderActionImpl orderAction = (OmOrderActionImpl) getContext()
		.getOrderAction();

	// IsUBN is "Y" only when the IS_UPGRADE_EQUIPMENT dynamic attribute exists and is true. A
	// missing order action or a missing attribute both give "N".
	if (null != orderAction) {
	    DynOrderingAtr isUpdateEquipDynAttr = orderAction
		    .getDynAtrByName(OmDYNAtrNameImplTP.IS_UPGRADE_EQUIPMENT);
	    if (isUpdateEquipDynAttr != null) {
		boolean probBooleanVal = isUpdateEquipDynAttr
			.getDynAtrValAsBoolean();
		propValue = probBooleanVal ? "Y" : "N";
	    }
	}

	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildLeftoverBalanceProperty() {
	String propName = "Left_Over_Balance";
	String propValue = "";

	OmOrderActionImpl orderAction = (OmOrderActionImpl) getContext()
		.getOrderAction();
	// With no order action, or a null balance, the value stays an empty string; the promotional
	// balance below follows the same rule.
	if (null != orderAction) {
	    propValue = orderAction.getPrepaidBalanceForThisOA();
	    if (propValue == null) {
		propValue = "";
	    }
	}
	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildPromotionalBalanceProperty() {
	String propName = "Promotional_Balance";
	String propValue = "";
	OmOrderActionImpl orderAction = (OmOrderActionImpl) getContext()
		.getOrderAction();
	if (null != orderAction) {
	    propValue = orderAction.getPromotionalBalanceOA();
	    if (propValue == null) {
		propValue = "";
	    }
	}
	return buildModifiableProperty(propName, propValue);
    }

    private ModifiablePropertyType buildMATERIALCODEProperty() {
	String propName = "MATERIAL_CODE";
	String propValue = "";
	String acquisitionType = null;
	ApItem equipmentItem = null;
	ApTechImpl equipmentAndSimItem = null;

	// The lookup goes from the main item to its Equipment_SIM component and then to that
	// component's GEN_EQUIPMENT child, without the active-status filter used by retrieveComponent.
	ApTechImpl mainItem = (ApTechImpl) context.getMainItem();

	equipmentAndSimItem = mainItem
		.getComponentByCaption("Equipment_SIM");
	if (null != equipmentAndSimItem) {
	    equipmentItem = equipmentAndSimItem
		    .getComponentByCaption("GEN_EQUIPMENT");
	}
	if (null != equipmentItem) {
	    acquisitionType = (String) equipmentItem
		    .getAttribute("Acquisition_Type");
	    // Only a PURCHASE acquisition sends the equipment SKU. Any other acquisition type, null
	    // included, falls back to the SIM card SKU.
	    if (AcquisitionTypeTP.PURCHASE.getCode()
		    .equals(acquisitionType)) {
		propValue = (String) equipmentItem.getAttribute("SKU");
	    } else {
		propValue = getSIMMaterialCode(equipmentAndSimItem);
	    }
	} else if (equipmentAndSimItem != null) {
	    // case BYOD
	    propValue = getSIMMaterialCode(equipmentAndSimItem);
	}
	return buildModifiableProperty(propName, propValue);
    }

    /**
     * @param equipmentAndSimItem
     */
    private String getSIMMaterialCode(ApTechImpl equipmentAndSimItem) {
	// Returns the SKU of the SIM_CARD child, or an empty string when there is no such child.
	String propValue = "";
	ApItem simItem = equipmentAndSimItem
		.getComponentByCaption("SIM_CARD");
	if (null != simItem) {
	    propValue = (String) simItem.getAttribute("SKU");
	}
	return propValue;
    }

    /**
     * Retrieves changeType and updatedFrom for Customer Property
     */
    @Override
    protected PropertyDetails getCustomerPropertyChangeType(String propName,
	    String propVal) {

	// Here the sub type is read from the context field, while buildCustomerImpl uses getSubType().
	NetworkRefreshActionTypeTP.NetworkRefreshActionType nrActionType = (NetworkRefreshActionTypeTP.NetworkRefreshActionType) NetworkRefreshActionTypeTP.def
		.findByCode(context.getSubType());

	// For refresh sub types every customer property is marked NONE with an empty origin, whatever
	// its value.
	if (nrActionType == NetworkRefreshActionTypeTP.RD
		|| nrActionType == NetworkRefreshActionTypeTP.RF) {

	    ChangeType changeType = ChangeType.NONE;
	    String updatedFrom = "";

	    return new PropertyDetails(propName, propVal, changeType,
		    updatedFrom);

	}
	// A change of ownership on an item that is both prepaid and preactivated likewise marks every
	// property NONE. All other cases fall through to the inherited rules.
	if (OaNameGroup.getInstance().isChangeOwnershipOA(
		context.getOrderAction().getOrderTypeNameVal())) {
	    ApItem changeOwnershipAp = context.getMainItem();
	    if (EPCDependentServices.getInstance()
		    .isItemPrepaidAndPreactivated(changeOwnershipAp)) {
		log.debug("AMXRequestBuilder.getCustomerPropertyChangeType, Provide flow after PreActivated kit.");
		ChangeType changeType = ChangeType.NONE;
		String updatedFrom = "";

		return new PropertyDetails(propName, propVal, changeType,
			updatedFrom);
	    }
	}

	return super.getCustomerPropertyChangeType(propName, propVal);

    }

}
