/*
 * Builds an equipment movement entry for each input equipment item of one order action. First it
 * finds the product action for each item, and items without one are left out. For each remaining
 * item it then works out the acquisition type, the fulfillment option or return method, the status
 * and the customer profile. These values are used to look up an EquipmentMovement. Callers set the
 * order action id and equipment list, run the service, then read the result through
 * getEquipmentMovementMap.
 */
package mellano.oms.cust.equipment.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.EquipmentMovement;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ProductActionImplTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ProductActionTP;
import mellano.oms.oem.OmOrderAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrepareEquipmentMovementDataSvc extends InnerServiceBase
{

	protected static Log log = LogManagerFactory.get().find(PrepareEquipmentMovementDataSvc.class);
	protected String oaId = null;
	protected List<ApItem> inputEquipmentsList = null;
	/**
	 * Created once per instance and never cleared, so entries from an earlier run remain if the
	 * instance is reused.
	 */
	protected Map<ApItem, ProductActionTP.ProductAction> equipmentAndAction = new HashMap<ApItem, ProductActionTP.ProductAction>();
	/**
	 * Stays null until equipment movements are fetched, unless a caller supplies a map, which is
	 * then added to rather than replaced.
	 */
	protected Map<ApItem, EquipmentMovement> equipmentMovementObjs = null;

	public void setOrderActionId(String oaId)
	{
		this.oaId = oaId;
	}

	public void setInputEquipmentsList(List<ApItem> iList)
	{
		this.inputEquipmentsList = iList;
	}

	public Map<ApItem, EquipmentMovement> getEquipmentMovementMap()
	{
		return this.equipmentMovementObjs;
	}
	
	public void setEquipmentMovementObjs(Map<ApItem, EquipmentMovement> equipmentMovementObjs)
	{
		this.equipmentMovementObjs = equipmentMovementObjs;
	}

	@Override
	protected ErrorCode executeImpl()
	{
		// The lookup runs before the null check, so a null id is passed to findAnyOrderActionByID
		// before being rejected.
		OmOrderActionImpl oa =(OmOrderActionImpl) OmOrderAction.findAnyOrderActionByID(oaId);
		
		if( oaId == null || oa==null )
		{
			log.error("Order Action cannot be null in PrepareEquipmentMovementDataSvc::executeImpl()");
			return ErrorCode.errorCN;
		}

		createEquipmentAndActionMapFromItem(oa);
		if (equipmentAndAction.isEmpty())
		{
			// When no item has an action, the movement map is left as it was, which may be null.
			return ErrorCode.successCN;
		}

		fetchEquipmentMovementObjsForEquipments(oa);

		return ErrorCode.successCN;
	}

	protected void createEquipmentAndActionMapFromItem(OmOrderActionImpl oa)
	{
		// The input list must be set before execution, or a NullPointerException is thrown here.
		for (ApItem equipment : inputEquipmentsList)
		{
			ProductActionTP.ProductAction action = EquipmentHelper.getActionForEquipment(equipment, oa);

			if (action == null || "".equals(action))
			{
				// Equipment with no action is left out of the map and so gets no movement entry.
				log.info("No Action found for Equipment with apID : " + equipment.getAPIdVal());
			} else
			{
				equipmentAndAction.put(equipment, action);
			}
		}
	}

	protected void fetchEquipmentMovementObjsForEquipments(OmOrderActionImpl oa)
	{
		if (equipmentMovementObjs == null)
		{
			equipmentMovementObjs = new HashMap<ApItem, EquipmentMovement>();
		}

		for (java.util.Map.Entry<ApItem, ProductActionTP.ProductAction> entry : equipmentAndAction.entrySet())
		{
			ApItem eq = entry.getKey();
			ProductActionTP.ProductAction action = entry.getValue();
			String acquisitionType = eq.getAttribute("Acquisition_Type");
			String fulfillmentOption = getFulfillmetOptionORReturnMethodCode(eq, action, oa,
					acquisitionType);
			String equipmentStatus = getEquipmentStatus(eq);

			String customerProfile = EquipmentHelper.getCustomerProfile(oa); 

			// A null result means no movement matches these values, and that equipment is left out
			// of the result map.
			EquipmentMovement eqMove = EquipmentHelper.getEquipmentMovementObj(action.getCode(),
					acquisitionType, equipmentStatus, /*saleCode*/"", fulfillmentOption,customerProfile);

			if (eqMove != null)
			{
				equipmentMovementObjs.put(eq, eqMove);
			}

		}
		return;
	}
/**
 * 
 * @param eq
 * @return the equipment status; the custom "I" status (immediate mode, already
 *  installed on site) is reported as "G"
 */
	public String getEquipmentStatus(ApItem eq)
	{
		String equipmentStatus = eq.getAttribute("Equipment_Status");
		if(CPEStatusTP.I.getCode().equals(equipmentStatus))
		{
			equipmentStatus = CPEStatusTP.G.getCode();
		}
		return equipmentStatus;
	}
	public String getFulfillmetOptionORReturnMethodCode(ApItem equipment, ProductActionTP.ProductAction action, OmOrderActionImpl oa,String acquisitionType)
	{
		String fulOptOrRetMethod = null;
		// The return method is chosen for product actions RM, CP and CC, and for any action when
		// the order type is RD. Otherwise the fulfillment option is used. Both are read from the
		// main item. For example, action RM on any order type reads Return_Method.
		ActionTypeTP.ActionType actionType = oa.getOrderTypeNameVal();
		if(ProductActionImplTP.RM == action || actionType == ActionTypeTPImpl.RD 
				|| ProductActionImplTP.CP == action || ProductActionImplTP.CC == action)
			fulOptOrRetMethod = equipment.getMainItem().getAttribute("Return_Method");
		else 
			fulOptOrRetMethod =	equipment.getMainItem().getAttribute("Fulfillment_Options");

		// An IM value is refined by the first id present, checked in the order agent, store, then
		// technician. For example, a blank Agent_Id and Store_Id "S1" give "IM_STORE". If none is
		// present, the IM code itself is returned.
		if(FulfillmentOptionsTP.IM.getCode().equals(fulOptOrRetMethod))
		{
			String agentID = equipment.getAttribute("Agent_Id");
			if(stringNotNullAndEmpty(agentID))
			{
				return "IM_AGENT";
			}

			String storeId = equipment.getAttribute("Store_Id");
			if(stringNotNullAndEmpty(storeId))
			{
				return "IM_STORE";
			}

			String techId = equipment.getAttribute("Technician_Id");
			if(stringNotNullAndEmpty(techId))
			{
				return "IM_TECH";
			}
		}
		return fulOptOrRetMethod;
	}

	/**
	 * Returns true only when the value is non-null, not blank after trimming, and not "unknown".
	 * For example, " unknown " returns false.
	 */
	private boolean stringNotNullAndEmpty(String immediate_ID)
	{
		return (immediate_ID == null || "".equals(immediate_ID.trim()) 
				|| "unknown".equals(immediate_ID.trim())) ? false : true;
	}
}
