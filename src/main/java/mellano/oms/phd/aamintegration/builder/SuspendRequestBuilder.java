/*
 * A RequestBuilder variant that ignores the diff's change actions. Services get UPDATED only when
 * built from the main item and NONE otherwise. Every property gets NONE.
 */
package mellano.oms.phd.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.config.ServiceConfiguration;

public class SuspendRequestBuilder extends RequestBuilder {

	SuspendRequestBuilder(RequestBuilderContext context) {
		super(context);
	}

	@Override
	protected ChangeType getServiceChangeType(ItemDiff itemDiff, ServiceConfiguration svcConfig, ServiceType service) {
		// The base class's diff action and status-update check are skipped entirely.
		return itemDiff.getm_sourceItem().isMain() ? ChangeType.UPDATED : ChangeType.NONE;
	}

	@Override
	protected ChangeType getPropertyChangeType(ItemDiff itemDiff, String attrName) {
		return ChangeType.NONE;
	}

}
