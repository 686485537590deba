/*
 * Mutable record of one equipment line, such as a device, SIM or kit, filled from order-management
 * objects. Each init or populate method reads a different source and copies what it finds into the
 * fields. The sources are an NPC component node through EPCDependentServices, an ApTechImpl
 * component, the order's dynamic attributes for a kit, and a ProductsMain node. Most of these
 * methods also record the order action type and reason code. Identity for equals and hashCode is
 * the pair of equipment identifier and type, so both must be set before instances are compared or
 * placed in hash-based collections.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.phd.oem.DynOrderingAtr;

public class Equipment {

	private String mEquipmentType;
	private String mEquipmentMake;
	private String mEquipmentModelNumber;
	private String mMaterialCode;
	private String mColor;
	private boolean mAvailable;
	private String mFulfillmentOption;
	private String mEquipmentIdentifier;
	private String mOrderActionType;
	private boolean mStatus;
	private String mReturnCode;
	private String mAPId;
	private String mSerialNumber;
	private String mOrderActionID;
	private String mPlanName;
	private String mReasonCode;
	private String mAcquisitionType;
	private String mValidationMessage;
	private String mEquipmentName;
	private boolean isComcel;
	/**
	 * Stays null until one of the init methods or setNewInCurrentOA runs. isNewItemInOA returns it
	 * as a Boolean, so a caller that unboxes it to boolean before then gets a
	 * NullPointerException.
	 */
	private Boolean mIsNewInCurrentOA = null;

	public String getmEquipmentName() {
		return mEquipmentName;
	}
	public void setmEquipmentName(String mEquipmentName) {
		this.mEquipmentName = mEquipmentName;
	}
	public String getMOrderActionID() {
		return mOrderActionID;
	}
	public void setMOrderActionID(String orderActionID) {
		this.mOrderActionID = orderActionID;
	}
	public String getMPlanName() {
		return mPlanName;
	}
	public void setMPlanName(String planName) {
		this.mPlanName = planName;
	}
	public String getMSerialNumber() {
		return mSerialNumber;
	}
	public void setMSerialNumber(String serialNumber) {
		this.mSerialNumber = serialNumber;
	}
	public boolean isMAvailable() {
		return mAvailable;
	}
	public void setMAvailable(boolean available) {
		this.mAvailable = available;
	}
	public String getMColor() {
		return mColor;
	}
	public void setMColor(String color) {
		this.mColor = color;
	}
	public String getMEquipmentIdentifier() {
		return mEquipmentIdentifier;
	}
	public void setMEquipmentIdentifier(String equipmentIdentifier) {
		this.mEquipmentIdentifier = equipmentIdentifier;
	}
	public String getMEquipmentMake() {
		return mEquipmentMake;
	}
	public void setMEquipmentMake(String equipmentMake) {
		this.mEquipmentMake = equipmentMake;
	}
	public String getMEquipmentModelNumber() {
		return mEquipmentModelNumber;
	}
	public void setMEquipmentModelNumber(String equipmentModelNumber) {
		this.mEquipmentModelNumber = equipmentModelNumber;
	}
	public String getMEquipmentType() {
		return mEquipmentType;
	}
	public void setMEquipmentType(String equipmentType) {
		this.mEquipmentType = equipmentType;
	}
	public String getMFulfillmentOption() {
		return mFulfillmentOption;
	}
	public void setMFulfillmentOption(String fulfillmentOption) {
		this.mFulfillmentOption = fulfillmentOption;
	}
	public String getMMaterialCode() {
		return mMaterialCode;
	}
	public void setMMaterialCode(String materialCode) {
		this.mMaterialCode = materialCode;
	}
	public String getMOrderActionType() {
		return mOrderActionType;
	}
	public void setMOrderActionType(String orderActionType) {
		this.mOrderActionType = orderActionType;
	}
	public String getMReturnCode() {
		return mReturnCode;
	}
	public void setMReturnCode(String returnCode) {
		this.mReturnCode = returnCode;
	}
	public boolean isMStatus() {
		return mStatus;
	}
	public void setMStatus(boolean status) {
		this.mStatus = status;
	}
	public String getMAPId() {
		return mAPId;
	}
	public void setMAPId(String id) {
		this.mAPId = id;
	}
	public String getMAcquisitionType() {
		return mAcquisitionType;
	}
	public void setMAcquisitionType(String acquisitionType) {
		this.mAcquisitionType = acquisitionType;
	}
	public String getMReasonCode() {
		return mReasonCode;
	}
	public void setMReasonCode(String reasonCode) {
		this.mReasonCode = reasonCode;
	}
	public String getMValidationMessage() {
		return mValidationMessage;
	}
	public void setMValidationMessage(String validationMessage) {
		this.mValidationMessage = validationMessage;
	}
	public Boolean isNewItemInOA() {
		return mIsNewInCurrentOA;
	}
	public void setNewInCurrentOA(boolean isNewInCurrentOA) {
		this.mIsNewInCurrentOA = isNewInCurrentOA;
	}
	   
    public boolean isComcel() {
		return isComcel;
	}
	public void setComcel(boolean isComcel) {
		this.isComcel = isComcel;
	}
	
	@Override
	public boolean equals (Object equipment) {
		boolean isEqual = false;
		if (equipment instanceof Equipment) {
			// The cast makes the compiler pick equals(Equipment); without it this call would
			// select equals(Object) again and recurse without end.
			isEqual = this.equals((Equipment) equipment);
		}
		return isEqual;
	}
	
	/**
	 * Overload used directly whenever the argument's static type is Equipment. Two elements are
	 * equal when this element's identifier and type are both non-null and match the other's. An
	 * element missing either value equals nothing, not even itself.
	 */
	public boolean equals (Equipment equipment) {
		boolean isEqual =false;
		if (null != equipment) {
			String thisID = this.getMEquipmentIdentifier();
			String thisType = this.getMEquipmentType();
			if (null != thisID && null != thisType &&
					thisID.equals(equipment.getMEquipmentIdentifier()) 
					&& thisType.equals(equipment.getMEquipmentType())) {
				isEqual = true;
			}			
		}
		return isEqual;
	}
	
	@Override
	public int hashCode() {
		int hashCode =0;
		if (null != this.getMEquipmentIdentifier()) {
			hashCode = 29 * hashCode + this.getMEquipmentIdentifier().hashCode();
		}
		if (null != this.getMEquipmentType()) {
			hashCode += this.getMEquipmentType().hashCode();
		}
		return hashCode;		
	}
	
	public void initEquipmentElementWithNPCComponentNode(RuleAuxMethodsInterfaceImpl fromNode,
			OmOrderActionImpl fromOrderAction) {

		// Make, SKU, model, acquisition type, color and the new-in-OA flag are read for every
		// node; only identifier and type depend on the catalog caption below.
		EPCDependentServices equipmentServices = EPCDependentServices.getInstance();	
		
		setMEquipmentMake( equipmentServices.getAtr_Make(fromNode) );
		setMMaterialCode( equipmentServices.getAtr_SKU(fromNode) );
		setMEquipmentModelNumber( equipmentServices.getAtr_Model(fromNode) );
		setMAcquisitionType(equipmentServices.getAtr_AcquisitionType(fromNode));
		setMColor( equipmentServices.getAtr_Color(fromNode) );
		setNewInCurrentOA(fromNode.isNewItemInOA());
		// The device captions take the IMEI and the equipment type, and the SIM captions take the
		// ICCID and the SIM type. Any other caption falls back to serial number plus equipment
		// type, but only for standalone service order actions. Otherwise identifier and type keep
		// their previous values.
		if ( "GEN_EQUIPMENT".equals(fromNode.getCatalogItem().getCaptionVal())||
				"Equipment_F_TEL".equals(fromNode.getCatalogItem().getCaptionVal())) {
			setMEquipmentIdentifier( equipmentServices.getAtr_IMEI(fromNode) );
			setMEquipmentType( equipmentServices.getAtr_EquipmentType(fromNode) );
		} else if ("SIM_CARD".equals(fromNode.getCatalogItem().getCaptionVal())||
				"SIM_F_TEL".equals(fromNode.getCatalogItem().getCaptionVal())) {
			setMEquipmentIdentifier( equipmentServices.getAtr_ICCID(fromNode) );
			setMEquipmentType( equipmentServices.getAtr_SimType(fromNode) );

		} else if (fromOrderAction.isStandaloneServiceType()) {
			setMEquipmentIdentifier( equipmentServices.getAtr_Serial_Number(fromNode) );
			setMEquipmentType( equipmentServices.getAtr_EquipmentType(fromNode) );
		}	
		// Capture the OA Type and Reason ID
		ActionTypeTP.ActionType oaActionType = fromOrderAction.getOrderTypeNameVal();
		// A null order type from the order action throws NullPointerException here, after the
		// attribute fields above are already set.
		setMOrderActionType(oaActionType.getCode());
		setMReasonCode(fromOrderAction.getReasonIdVal ());
	}
	/**
	 * Initializes a temporary equipment element, setting only the equipment identifier.
	 */
	public void initTempEquipmentElementWithNPCComponentNode(NPCComponentNodeImpl fromTempNode){
		EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
		// No type is set, so this temporary element cannot equal any other Equipment, because
		// equals needs both identifier and type.
		setMEquipmentIdentifier( equipmentServices.getAtr_IMEI(fromTempNode) );
	}

	/**
	 * Sets the details of this Equipment element from the given component and order action.
	 * @param component
	 * @param orderAction
	 * @param fulfillmentComponent
	 */
	public void setEquipmentDetails(ApTechImpl component, OmOrderActionImpl orderAction,
			ApItem fulfillmentComponent){
		// Without a fulfillment component this null is still written below, clearing any earlier
		// fulfillment option.
		String attrFulfillmentOption = null;
		String compCaption = component.getCatalogItem().getCaptionVal();
		if (null != fulfillmentComponent){
			attrFulfillmentOption = fulfillmentComponent.
					getAttribute("Fulfillment_Options");
		}
		// Only GEN_EQUIPMENT reads type, make, model and color from attributes. The SIM captions
		// get the fixed type "SIM" and Equipment_F_TEL gets "Telequipment". Other captions leave
		// all four fields unchanged.
		if ("GEN_EQUIPMENT".equals(compCaption)) {
			setMEquipmentType((String)component.getAttribute("Equipment_Type") );
			setMEquipmentMake((String) component.getAttribute("Make"));
			setMEquipmentModelNumber((String) component
					.getAttribute("Model"));
			setMColor((String) component.getAttribute("Color"));
		} else if ("SIM_CARD".equals(compCaption) || "SIM_F_TEL".equals(compCaption)) {
			setMEquipmentType( "SIM" );
		} else if ("Equipment_F_TEL".equals(compCaption)) {
			setMEquipmentType( "Telequipment" );
		}
		// The service ID serves as both serial number and identifier, so equality of elements
		// filled here depends on service ID plus type.
		setMSerialNumber(component.getServiceIdVal());
		setMEquipmentIdentifier(component.getServiceIdVal());
		setMFulfillmentOption(attrFulfillmentOption);
		setMMaterialCode((String)component.getAttribute("SKU"));
		setMAPId(component.getAPIdVal());
		setMOrderActionType(orderAction.getorderTypeName().getCode());
		setMOrderActionID(orderAction.getOrderUnitIdVal());

        // Any null link in the main item, offer or catalog item chain throws NullPointerException,
        // and setNewInCurrentOA below is then skipped.
        setMPlanName(component.getMainItem().getOffer().getCATALOG_ITEM().getNameForGUIVal());
        setNewInCurrentOA(component.isNewItemInOA());
	}
	/**
	 * Populates this element as a KIT line item. For a multiline offer the SKU is taken
	 * from the order's multiline kit SKU attribute, otherwise mEquipmentSKU is used.
	 */
	public void populateEquipmentListforKit(OmOrderImpl mOrder, String mEquipmentSKU, 
			boolean isMultiLineOffer){   	
       	String mKitSKU;
       	if(isMultiLineOffer) {
       		DynOrderingAtr mKitSKUAtr = mOrder.getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_KIT_SKU);
       		 // A missing attribute yields a null material code; mEquipmentSKU is not used as a
       		 // fallback for multiline offers.
       		 mKitSKU = (mKitSKUAtr == null) ? null : mKitSKUAtr.getDynAtrValAsString();
       	}
       	else{
       		mKitSKU = mEquipmentSKU;
       	}
       	// Only type and material code change; identifier and other fields keep whatever earlier
       	// population set.
       	this.setMEquipmentType("KIT");
       	this.setMMaterialCode(mKitSKU);
	}
	/**
	 * Populates this element from a ProductsMain node.
	 */
	public void initEquipmentElementWithNPCMainNode(NPCMainNode component, OmOrderActionImpl oaImpl){
		// Nodes with any other caption leave the element entirely unchanged.
		if ("ProductsMain".equals(component.getCatalogItem().getCaptionVal())){
			this.setMEquipmentType((String)component.getAttribute("Equipment_Type") );
			this.setMEquipmentMake((String)component.getAttribute("Make"));
			this.setMEquipmentModelNumber((String)component.getAttribute("Model"));
			this.setMColor((String)component.getAttribute("Color"));
			// The IMEI attribute fills both serial number and identifier, matching how the
			// component-node path keys devices.
			this.setMSerialNumber( (String)component.getAttribute("IMEI"));
			this.setMEquipmentIdentifier( (String)component.getAttribute("IMEI"));
			this.setMMaterialCode((String)component.getAttribute("SKU"));
			this.setMAcquisitionType((String)component.getAttribute("Acquisition_Type"));
			this.setNewInCurrentOA(component.isNewItemInOA());
			this.setMOrderActionType(oaImpl.getOrderTypeNameVal().getCode());
			this.setMReasonCode(oaImpl.getReasonIdVal());
		}	
	}	
}
