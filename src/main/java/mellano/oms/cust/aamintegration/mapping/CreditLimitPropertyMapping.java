/*
 * Computes a "Y" or "N" credit-limit flag for an item's service type from a per-service status map
 * held on the request context, and subclasses decide which status bytes count as limited.
 * getPropValue first requires that a credit check applies to the order action, or to the subtype
 * when there is none, and that the map has entries. It then looks up the source item's service
 * type code. The remaining overrides return null or false, so this mapping gives no main or
 * non-main values and never reports the property as updated.
 */
package mellano.oms.cust.aamintegration.mapping;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aamintegration.builder.RequestBuilderContextImpl;
import mellano.oms.cust.osact.general.CreditLimitHelper;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.mapping.StatusPropertyMapping;

import java.util.Map;

public abstract class CreditLimitPropertyMapping extends StatusPropertyMapping {

	@Override
	protected String getPropValue(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		// "N" stays when the check does not apply, the key is absent, or the subclass does not
		// count the status as limited.
		String status = "N";
		if(isCreditLimitStatusAvailable(requestContext))
		{
			ApItem contributor = itemDiff.getm_sourceItem();
			String key = contributor.getserviceType().getCode();	
			// The cast needs the context to be a RequestBuilderContextImpl; any other context type
			// throws ClassCastException.
			Map<String, Byte> creditLimitServicesStatusMap =  ((RequestBuilderContextImpl)requestContext).getCreditLimitServicesStatusMap();			
			Byte creditLimitStatus =  creditLimitServicesStatusMap.get(key);
			// Nulls are filtered here because subclasses unbox the Byte, which would throw on
			// null.
			if(creditLimitStatus != null)
			{
				if(isCreditLimited(creditLimitStatus))
				{
					status = "Y";
				}
			}
		}			
		return status;
	}

	protected abstract boolean isCreditLimited(Byte creditLimitStatus);

	protected boolean isCreditLimitStatusAvailable(RequestBuilderContext requestContext) {
		boolean isOrderValidForCreditLimitCheck = false;
		// Without an order action, the decision falls back to the context's subtype.
		if(requestContext.getOrderAction() == null)
			isOrderValidForCreditLimitCheck = CreditLimitHelper.getInstance().isCMcallRequiredForProvisioning(requestContext.getSubType());
		else
			isOrderValidForCreditLimitCheck = CreditLimitHelper.getInstance().isCMcallRequiredForProvisioning(requestContext.getOrderAction());
		Map<String, Byte> creditLimitServicesStausMap =  ((RequestBuilderContextImpl)requestContext).getCreditLimitServicesStatusMap();

		boolean isCreditLimitServicesStatusMapPopulated = creditLimitServicesStausMap != null && !creditLimitServicesStausMap.isEmpty();

		return isOrderValidForCreditLimitCheck && isCreditLimitServicesStatusMapPopulated;
	}

	@Override
	protected String getUpdatedFromValue(RequestBuilderContext requestContext, ItemDiff itemDiff, String propValue) {
		return null;
	}

	@Override
	protected String getPropValueForMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		return null;
	}

	@Override
	protected String getPropValueForNonMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		return null;
	}

	@Override
	protected boolean isPropUpdatedForMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		return false;
	}

	@Override
	protected boolean isPropUpdatedForNonMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		return false;
	}
}
