/*
 * Subclass of CABPDistributionInfo that adds setters for inherited fields: three pay-channel
 * detail slots, the entity ID, and the charge and event distribution detail arrays. The
 * pay-channel and entity setters store the reference as given. The two array setters turn null
 * into an empty array and otherwise store a copy, so later changes to the caller's array do not
 * reach this object. The setters are independent and may be called in any order.
 */
package mellano.oms.cust.billingconnectorImpl;

import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPDistributionInfo;
import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;
import mellano.csm3g.datatypes.EntityIdInfo;

import java.util.Arrays;

/**
 * Extended from mellano.crossabp.datatypes.CABPDistributionInfo
 */
public class CABPDistributionInfoExt extends CABPDistributionInfo
{
	
	/**
	 * @param cABPPayChannelDetailsInfo
	 */
	public void setDefaultOCPayChannelDetailsInfo(
			CABPPayChannelDetailsInfo cABPPayChannelDetailsInfo) {
		defaultOCPayChannelDetailsInfo = cABPPayChannelDetailsInfo; 
	}
	/**
	 * @param cABPPayChannelDetailsInfo
	 */
	public void setDefaultRCPayChannelDetailsInfo(
			CABPPayChannelDetailsInfo cABPPayChannelDetailsInfo) {
		defaultRCPayChannelDetailsInfo = cABPPayChannelDetailsInfo;
	}
	/**
	 * @param cABPPayChannelDetailsInfo
	 */
	public void setPrimaryPayChannelDetailsInfo(
			CABPPayChannelDetailsInfo cABPPayChannelDetailsInfo) {
		primaryPayChannelDetailsInfo = cABPPayChannelDetailsInfo;
	}
	
	/**
	 * @param entityIdInfo
	 */
	public void setEntityIdInfo(EntityIdInfo entityIdInfo) {
		this.entityIdInfo = entityIdInfo;
	}
	
	/**
	 * @param cABPChargeDistributionDetailsInfoArray
	 */
	public void setCABPChargeDistributionDetailsInfoArray(			
			CABPChargeDistributionDetailsInfo[] cABPChargeDistributionDetailsInfoArray) {	
		// A null argument becomes a zero-length array, so this setter never leaves the field null.
		if (cABPChargeDistributionDetailsInfoArray == null) {
			cabpChargeDistributionDetailsInfoArray = new CABPChargeDistributionDetailsInfo[0];
		}
		else {
			// Arrays.copyOf with the full length makes a shallow copy: the array is new, but its
			// elements are the caller's objects.
			this.cabpChargeDistributionDetailsInfoArray = Arrays.copyOf(cABPChargeDistributionDetailsInfoArray, cABPChargeDistributionDetailsInfoArray.length);
		}
	}
	
	
	/**
	 * @param cABPEventDistributionDetailsInfoArray
	 */
	public void setCABPEventDistributionDetailsInfoArray(			
		    CABPEventDistributionDetailsInfo[] cABPEventDistributionDetailsInfoArray) {	
		if (cABPEventDistributionDetailsInfoArray == null) {
			cabpEventDistributionDetailsInfoArray = new CABPEventDistributionDetailsInfo[0];
		}
		else {
			// Uses the same null-to-empty and shallow-copy rule as the charge array setter above.
			this.cabpEventDistributionDetailsInfoArray = Arrays.copyOf(
					cABPEventDistributionDetailsInfoArray, cABPEventDistributionDetailsInfoArray.length);
			
		}
	}
	
}
