/*
 * Adds standalone-provide records to the inherited NFORM information during initialization. After
 * the base init, each order action whose product is a standalone provide flow gets a temporary
 * NFORMDetails record. The record holds order and product identifiers, the service type, a
 * purchase acquisition type, an added-component flag and an Equipment object. That Equipment is
 * built from the product's component attribute map by setEquipmentDetails. Finished records are
 * handed to addNFORMDetails.
 */
package mellano.oms.affiliate.nform;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.nform.NFORMDetails;
import mellano.oms.cust.nform.NFORMFilter;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;

import java.util.Map;

public abstract class NFORMInfoAffiliate
		extends mellano.oms.cust.nform.NFORMInfo 
		 {

	public static final String atch$NFORMInfoAffiliate$PrimaryKey = "ObjName";

	
	/**
	 * Returns true unconditionally, so anything consulting it here always sees equipment return as
	 * required.
	 */
	protected boolean isEquipReturnRequired() {
		return true;
	}
	public ErrorCode init() {
		// The base init status is returned unchanged; nothing done for standalone order actions
		// can alter or fail it.
		ErrorCode status = super.init();
		for (OmOrderActionImpl orderAction : getOrderActions()) {
			addNFormDetailsForStandalone(orderAction);
		}
		return status;
	}

	public void addNFormDetailsForStandalone(OmOrderActionImpl orderAction) {
		ApItem product = orderAction.getAPITEM_RELVal();
		// Only standalone provide flows get a record; every other order action is skipped.
		if (ActivityServicesImpl.getInst().isStandAloneProvideFlow(product)) {
			NFORMDetails newFORMDetails = NFORMDetails.createTemporary();

			newFORMDetails.setOrderActionType(orderAction
					.getOrderTypeNameVal());
			newFORMDetails.setOrderActionId(orderAction.getOrderUnitIdVal());
			newFORMDetails.setOrderId(orderAction.getorder()
					.getOrderUnitIdVal());
			newFORMDetails.setOrderAction(orderAction);
			newFORMDetails.setProductName(product.getItemName());
			newFORMDetails.setServiceType(orderAction.getAPITEM_RELVal()
					.getServiceTypeVal().getCode());
			newFORMDetails.setApId(product.getAPIdVal());
			newFORMDetails.setAcquisitionType(AcquisitionTypeTP.PURCHASE
					.getCode());
			newFORMDetails.setServiceId(orderAction.getAPITEM_RELVal()
					.getServiceIdVal());
			// Compared by identity against the cease action type: a cease gives addedComp false,
			// and any other action type gives true.
			if (ActionTypeTPImpl.CE == orderAction.getorderTypeName()) {
				newFORMDetails.setAddedComp(false);
			} else {
				newFORMDetails.setAddedComp(true);
			}

			Map<String, String> componentAttrMap = NFORMFilter
					.apItemToComponentAttrMap(product);

			// No fulfillment component is passed, so the equipment's fulfillment option is always
			// null for standalone records.
			Equipment equipment = setEquipmentDetails(componentAttrMap,
					orderAction, null);

			newFORMDetails.setEquipmentDetails(equipment);

			addNFORMDetails(newFORMDetails);

		}

	}

	public Equipment setEquipmentDetails(Map<String, String> map,
			OmOrderActionImpl orderAction, ApItem fulfillmentComponent) {

		// The fulfillment option comes from the component's "Fulfillment_Options" attribute only
		// when a component is given; otherwise it stays null.
		String attrFulfillmentOption = null;
		if (null != fulfillmentComponent)
			attrFulfillmentOption = fulfillmentComponent
					.getAttribute("Fulfillment_Options");

		Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
		// Each field is a plain map lookup, so any key missing from the map leaves that equipment
		// field null.
		equipment.setMEquipmentType(map.get("Equipment_Type"));
		equipment.setMEquipmentMake(map.get("Make"));
		equipment.setMEquipmentModelNumber(map.get("Model"));
		equipment.setmEquipmentName(map.get("Equipment_Name"));
		equipment.setMColor(map.get("Color"));
		equipment.setMMaterialCode((map.get("SKU")));
		// APId, action type and order action ID are taken from the order action rather than the
		// map, so the order action and its product must be non-null.
		equipment.setMAPId(orderAction.getAPITEM_RELVal().getAPIdVal());
		equipment
				.setMOrderActionType(orderAction.getorderTypeName().getCode());
		equipment.setMOrderActionID(orderAction.getOrderUnitIdVal());
		equipment.setMAcquisitionType(map
				.get("Acquisition_Type"));
		equipment.setMFulfillmentOption(attrFulfillmentOption);
		equipment.setMEquipmentIdentifier(map
				.get("Serial_Number"));

		return equipment;

	}

	
	
}
