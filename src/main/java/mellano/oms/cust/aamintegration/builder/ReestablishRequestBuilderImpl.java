/*
 * Reestablish request builder whose service change-type override returns the inherited result for
 * the given item diff, service configuration and service.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.builder.ReestablishRequestBuilder;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.config.ServiceConfiguration;

public class ReestablishRequestBuilderImpl extends ReestablishRequestBuilder {

	public ReestablishRequestBuilderImpl(RequestBuilderContext context) {
		super(context);
	}
	
	/**
	 * The local flag is always false, so this method always returns the superclass's change type.
	 */
	protected ChangeType getServiceChangeType(ItemDiff itemDiff, ServiceConfiguration svcConfig, ServiceType service) {
		
		boolean ind = false;
		if(ind)
			return ChangeType.ADDED;
		else
			return super.getServiceChangeType(itemDiff, svcConfig, service);

	}

}
