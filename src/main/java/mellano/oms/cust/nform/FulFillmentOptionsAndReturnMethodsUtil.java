/*
 * Provides a lazily created singleton with two checks over order actions. One asks whether any
 * wireline order action has technician fulfillment. The other reads the return method carried by
 * the active or ceasing components of an order action's product, reporting only the KE code.
 */
package mellano.oms.cust.nform;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;

import java.util.List;
import java.util.Map;

public class FulFillmentOptionsAndReturnMethodsUtil
{
	private static FulFillmentOptionsAndReturnMethodsUtil instance = null;

	private FulFillmentOptionsAndReturnMethodsUtil()
	{

	};

	public static FulFillmentOptionsAndReturnMethodsUtil getInstance()
	{
		if (instance == null)
			instance = new FulFillmentOptionsAndReturnMethodsUtil();

		return instance;
	}

	/**
	 * Stops at the first order action whose fulfillment-option map has the TECH code among its
	 * values. An empty list returns false.
	 */
	public boolean isAnyFOTechOnOrderActionList(List<OmOrderActionImpl> omOrderActionList)
	{
		boolean isFOTechnician = false;
		for (OmOrderActionImpl omOrderActionImpl : omOrderActionList)
		{
			Map<String, String> EquipmentFOWithApId = ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs(omOrderActionImpl);

			if (!EquipmentFOWithApId.isEmpty() && EquipmentFOWithApId.containsValue(FulfillmentOptionsTP.TECH.getCode()))
			{
				isFOTechnician = true;
				break;
			}
		}
		
		return isFOTechnician;
	}

	public String getReturnMethodFromComponentsBasedOnRM(OmOrderActionImpl omOrderActionImpl)
	{
		ApItem apItem = omOrderActionImpl.getAPITEM_RELVal();
		List<RuleAuxMethodsInterface> components = RulesImplementationImpl.getInstanceImpl().getAllActiveAndCeaseChildrenByAttributeName(apItem, "Return_Method");

		return getReturnMethodFromComponents(components);
	}

	/**
	 * Returns the KE code from the first component whose Return_Method equals it. Otherwise,
	 * including for an empty list, it returns an empty string; every other return method value is
	 * ignored. Each component is cast to ApItem.
	 */
	public String getReturnMethodFromComponents(List<RuleAuxMethodsInterface> components)
	{
		String returnMethod = "";
		for (RuleAuxMethodsInterface component : components)
		{
			String atrValue = (String) ((ApItem) component).getAtrValue("Return_Method");
			if (ReturnMethodTP.KE.getCode().equals(atrValue))
			{
				returnMethod = atrValue;
				break;
			}
		}
		return returnMethod;
	}
}
