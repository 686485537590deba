/*
 * Sets change types for change orders. A service is REMOVED when its source item's status is the
 * CE code and UPDATED when the helper finds updated properties; otherwise the diff action decides.
 * Action 16 keeps the inherited type only if a changed attribute is configured for the service,
 * and actions 2 and 18 give UPDATED only when the item status changed in the current order action.
 * Properties under actions 1 and 16 get the inherited type only when the item status changed in
 * the current order action, else NONE.
 */
package mellano.oms.phd.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.osproduct.AttrDiff;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.config.ServiceConfiguration;

import java.util.List;

public class ChangeRequestBuilder extends RequestBuilder {

	protected ChangeRequestBuilder(RequestBuilderContext context) {
		super(context);
	}

	@Override
	protected ChangeType getServiceChangeType(ItemDiff itemDiff, ServiceConfiguration svcConfig, ServiceType service) {

		// The checks run in order, so a ceased item is REMOVED even when properties were updated.
		if (ActionTypeTP.CE.getCode().equals(itemDiff.getm_sourceItem().getStatus())) {
			return ChangeType.REMOVED;
		}
		if(requestHelper.hasUpdatedProperties(service)){
			return ChangeType.UPDATED;
		}

		switch (itemDiff.getDiffAction()) {
			case 16:

				return isRelevantAttributesUpdated(itemDiff, svcConfig) ? super.getServiceChangeType(itemDiff, svcConfig,
						service) : ChangeType.NONE;
		case 2: 
		case 18:
			boolean itemStatusUpdated = requestHelper.isItemStatusUpdatedInCurrentOA(itemDiff.getm_sourceItem());
			return itemStatusUpdated ? ChangeType.UPDATED : ChangeType.NONE;
			default:
				return super.getServiceChangeType(itemDiff, svcConfig, service);
		}
	}

	/**
	 * True as soon as one changed attribute has a property configuration in svcConfig; an empty
	 * changed list gives false.
	 */
	protected boolean isRelevantAttributesUpdated(ItemDiff itemDiff, ServiceConfiguration svcConfig) {
		List<AttrDiff> changedAttrs = itemDiff.getm_changedAttrs();
		for (AttrDiff attr : changedAttrs) {
			if (svcConfig.getPropertyConfiguration(attr.getm_attrName()) != null)
				return true;
		}

		return false;
	}

	
	@Override
	protected ChangeType getPropertyChangeType(ItemDiff itemDiff, String attrName) {
		// For other actions the inherited rule applies unchanged.
		switch (itemDiff.getDiffAction()) {
			case 1:
			case 16: 
				boolean itemStatusUpdated = requestHelper.isItemStatusUpdatedInCurrentOA(itemDiff.getm_sourceItem());
				return itemStatusUpdated ? super.getPropertyChangeType(itemDiff, attrName) : ChangeType.NONE;

			default:
				return super.getPropertyChangeType(itemDiff, attrName);
		}
	}
}
