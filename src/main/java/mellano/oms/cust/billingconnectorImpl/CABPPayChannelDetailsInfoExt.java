/*
 * Subclass of CABPPayChannelDetailsInfo that adds setters for four inherited fields: billing
 * arrangement name, pay channel ID, payment category and account ID. Each setter stores the given
 * reference unchanged, with no null check, copy or validation, and the setters may be called in
 * any order.
 */
package mellano.oms.cust.billingconnectorImpl;

import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;
import mellano.csm3g.datatypes.AccountIdInfo;
import mellano.csm3g.datatypes.NameInfo;
import mellano.csm3g.datatypes.PayChannelIdInfo;
import mellano.csm3g.datatypes.PayChannelPaymentCategoryInfo;

/**
 * Extended from mellano.crossabp.datatypes.CABPPayChannelDetailsInfo
 */
public class CABPPayChannelDetailsInfoExt extends CABPPayChannelDetailsInfo
{
    
	/**
	 * @param nameInfo
	 */
	public void setBillingArrangementNameInfo(NameInfo nameInfo) {
		billingArrangementNameInfo = nameInfo;
	}

	/**
	 * @param payChannelIdInfo
	 */
	public void setPayChannelIdInfo(PayChannelIdInfo payChannelIdInfo) {
		this.payChannelIdInfo = payChannelIdInfo;
		
	}

	public void setPayChannelPaymentCategoryInfo(PayChannelPaymentCategoryInfo categoryInfo) {
		payChannelPaymentCategoryInfo = categoryInfo;
		
	}

	public void setAccountIdInfo(AccountIdInfo accountInfo) {
		accountIdInfo = accountInfo;		
	}
    
}
