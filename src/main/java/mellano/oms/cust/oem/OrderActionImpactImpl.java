/*
 * Stores a sales channel as the code of its general behaviour, so getSalesChannel returns that
 * code rather than the value passed to setSalesChannel.
 */
package mellano.oms.cust.oem;

import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OrderActionImpact;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;

public abstract class OrderActionImpactImpl extends OrderActionImpact 
{
	
	private String mSalesChannelBehaviour = null;

	public String getSalesChannel() 
	{
			return mSalesChannelBehaviour;
	}

	public void setSalesChannel(String val) 
	{
		SalesChannelBehaviorTP.SalesChannelBehavior behaviour = SalesChannelBehaviorRef.getGeneralBehavior(val);
		// A channel with no general behaviour leaves the stored code null.
		if(behaviour  ==null)
		mSalesChannelBehaviour = null;
		else
		mSalesChannelBehaviour = behaviour.getCode();
	}
}
