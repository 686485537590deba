package mellano.oms.phd.aamintegration.mapping;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.infra.Utils;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.config.IPropertyConfiguration;
import mellano.oms.phd.aamintegration.utils.RequestBuilderUtils;

/**
 * Defines the algorithm for generating ModifiablePropertyType per contributor item based on provided status (suspended/collected) change value.
 * 
 * 
 */
public abstract class StatusPropertyMapping {
	
	/**
	 * Builds instance of "ModifiablePropertyType" (consumed by request builder) per Contributor Diff Item.
	 * Default implementation is valid for status (suspended/collected) property mapping building.
	 * @param requestContext current request builder context
	 * @param propertyConfig property configuration object related to this mapping instance.
	 * @param itemDiff contributor diff item holding both previous and current version of the contributor.
	 * @return built {@link ModifiablePropertyType} instance.
	 * 
	 * 1.	Get the value of the property according to the main/non-main rules.
	 * 2.	If there is an order action, get the value of the ‘updatedFrom’ attribute:
	 * 	if the property is updated (main/non-main rules) then updatedFrom = ! <propertyValue from 1>,
	 * 	else updatedFrom = null.
	 * 3.	If there is an order action, get the change code of the attribute:
	 * 3.1	If updatedFrom is not empty THEN change code = “UPDATED”
	 * 3.2	Else if the order action is a cease THEN change code = “REMOVED”
	 * 3.3	Else the change code is resolved from the item diff action (“ADDED”, “REMOVED” or “NONE”).
	 * 4.	Build and return a ‘ModifiablePropertyType’ instance with propName, propValue, change and updatedFrom.
	 * 
	 */
	public ModifiablePropertyType invoke(RequestBuilderContext requestContext, IPropertyConfiguration propertyConfig,
			ItemDiff itemDiff) {
		
		// The value is always resolved, even when there is no order action.
		String propValue = getPropValue(requestContext, itemDiff);
		
		// Without an order action these defaults are kept: no updatedFrom and change NONE.
		String updatedFrom=null;
		ChangeType changeType = ChangeType.NONE;
		
		if(requestContext.getOrderAction() != null){
			
			updatedFrom = getUpdatedFromValue(requestContext, itemDiff, propValue);
			changeType = getPropertyChangeType(requestContext, itemDiff, updatedFrom);				

		}
		
		// This may receive a null order action when none is present.
		RequestBuilderUtils requestHelper = RequestBuilderUtils.create(requestContext.getOrderAction());
		return requestHelper.buildProperty(propertyConfig.getPropertyName(), propValue, changeType, updatedFrom);
	}
	
	/**
	 * Resolves the current property value according to the main/non-main conditions.
	 * @param requestContext
	 * @param itemDiff
	 * @return the property value ("Y" or "N")
	 */
	protected String getPropValue(RequestBuilderContext requestContext,
			ItemDiff itemDiff) {
		ApItem contributor = itemDiff.getm_sourceItem();

		// Main and non-main contributors follow separate rules supplied by the subclass.
		if (contributor.isMain()) {
			return getPropValueForMain(requestContext, itemDiff);
		} else {
			return getPropValueForNonMain(requestContext, itemDiff);
		}
	}
	
	/**
	 * Main property value algorithm impl.
	 * @param requestContext
	 * @param itemDiff
	 * 
	 */
	protected abstract String getPropValueForMain(
			RequestBuilderContext requestContext,
			ItemDiff itemDiff) ;
	
	/**
	 * Non-Main property value algorithm impl.
	 * @param requestContext
	 * @param itemDiff
	 * 
	 */
	protected abstract String getPropValueForNonMain(
			RequestBuilderContext requestContext,
			ItemDiff itemDiff);
	
	/**
	 * Returns the value the property had before the change, or null when the subclass rules say it
	 * was not updated.
	 */
	protected String getUpdatedFromValue(RequestBuilderContext requestContext,
			ItemDiff itemDiff, String propValue) {
		ApItem contributor = itemDiff.getm_sourceItem();
		
		boolean isUpdated = false;
		
		if(contributor.isMain()){
			isUpdated = isPropUpdatedForMain(requestContext, itemDiff);
		}
		else{
			isUpdated = isPropUpdatedForNonMain(requestContext, itemDiff);
		}
		// The prior value is the opposite of the current one: "Y" gives "N", and anything else,
		// including null, gives "Y".
		if (isUpdated) {
			// Main\Non-main contributor is updated: updatedFrom is the opposite value
				return "Y".equals(propValue) ? "N" : "Y";
		} else {
			return null;
		}
	}
	
	/**
	 * Main property updatedFrom attribute algorithm impl.
	 * @param requestContext
	 * @param itemDiff
	 * 
	 */
	protected abstract boolean isPropUpdatedForMain(
			RequestBuilderContext requestContext,
			ItemDiff itemDiff) ;
	
	/**
	 * Non-Main algorithm impl.
	 * @param requestContext
	 * @param itemDiff
	 * 
	 */
	protected abstract boolean isPropUpdatedForNonMain(
			RequestBuilderContext requestContext,
			ItemDiff itemDiff);
	
	/**
	 * Checks run in priority order: UPDATED wins over a cease order action, which wins over the
	 * item diff action.
	 */
	protected ChangeType getPropertyChangeType(RequestBuilderContext requestContext,
			ItemDiff itemDiff, String updatedFrom) {
		RequestBuilderUtils requestHelper = RequestBuilderUtils.create(requestContext.getOrderAction());
		ApItem contributor = itemDiff.getm_sourceItem();

		ChangeType changeType = ChangeType.NONE;
		
		// This repeated check keeps the method usable on its own; with no order action it returns
		// NONE.
		if(requestContext.getOrderAction() != null){
			// A non-null, non-empty updatedFrom is the only way to reach UPDATED.
			if (!Utils.isNullOrEmpty(updatedFrom)) {
				changeType = ChangeType.UPDATED;
			}
			else if (OaNameGroup.getInstance().isCeaseOA(requestContext
					.getOrderAction().getOrderTypeNameVal())){
				changeType = ChangeType.REMOVED;
			}
			else{
				int itemDiffAction = itemDiff.getDiffAction();
				
				// item diff action codes
				switch (itemDiffAction) {
				// These diff action codes count as ADDED only when the contributor status changed
				// in the current order action; otherwise the change stays NONE.
				case 1:
				case 3:
				case 33:
				case 49:
					if(requestHelper.isItemStatusUpdatedInCurrentOA(contributor)){
						changeType = ChangeType.ADDED;
					}
					break;
				// This code maps to REMOVED with no status check.
				case 8:
					changeType = ChangeType.REMOVED;
					break;
				// Any other code leaves the change as NONE.
				default:
					break;
				}
				
			}
		} 
		
		return changeType;
	}
}
