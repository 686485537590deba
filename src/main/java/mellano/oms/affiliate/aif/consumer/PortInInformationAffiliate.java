/*
 * Adds an array of on-behalf details to the inherited port-in data, copying it on both get and set
 * so no caller holds the stored array.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.PortInInformation;

import java.util.Arrays;

public class PortInInformationAffiliate extends PortInInformation {

	 private OnBehalfDetails[] mOnBehalfDetailsArray = new OnBehalfDetails[0];

	public OnBehalfDetails[] getmOnBehalfDetailsArray() {
		return Arrays.copyOf(this.mOnBehalfDetailsArray, this.mOnBehalfDetailsArray.length);
	}

	public void setmOnBehalfDetailsArray(OnBehalfDetails[] mOnBehalfDetailsArray) {
		// A null argument resets to an empty array, so the getter never meets null.
		if(mOnBehalfDetailsArray == null)
			this.mOnBehalfDetailsArray = new OnBehalfDetails[0];
		else
			this.mOnBehalfDetailsArray = mOnBehalfDetailsArray.clone();
	}
			
}
