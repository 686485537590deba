/*
 * Reports the suspended property of the main item as "Y" when the source item is voluntarily
 * suspended or the order action type is a fraud, lost/stolen or voluntary suspend. It also marks
 * the property as updated for fraud and lost/stolen suspends and resumes.
 */
package mellano.oms.cust.aamintegration.mapping;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.mapping.SuspendedPropertyMapping;

public class SuspendedPropertyMappingImpl extends SuspendedPropertyMapping {

	@Override
	protected String getPropValueForMain(RequestBuilderContext requestContext,
			ItemDiff itemDiff) {
		
		ApItem contributor = itemDiff.getm_sourceItem();
		String orderActionType = requestContext.getOAType();
		
			if(UtilsImpl.getInstance().isSuspendedVoluntarily(contributor)||UtilsImpl.getInstance().isSuspendFraud(orderActionType)||UtilsImpl.getInstance().isSuspendLostStolen(orderActionType)||UtilsImpl.getInstance().isVoluntarySuspend(orderActionType)){
				return "Y";
			}
		return "N";
	}

	@Override
	protected boolean isPropUpdatedForMain(RequestBuilderContext requestContext,
			ItemDiff itemDiff) {
		boolean isUpdated = false;
		isUpdated = super.isPropUpdatedForMain(requestContext, itemDiff);
		String orderActionType = requestContext.getOAType();
		// The inherited result is kept, so these order action types can only turn it true, never
		// false.
		if(UtilsImpl.getInstance().isSuspendFraud(orderActionType)||UtilsImpl.getInstance().isSuspendLostStolen(orderActionType)||UtilsImpl.getInstance().isResumeFraud(orderActionType)||UtilsImpl.getInstance().isResumeLostStolen(orderActionType)){
			isUpdated = true;
		}
		return isUpdated;
	}
	
	
}
