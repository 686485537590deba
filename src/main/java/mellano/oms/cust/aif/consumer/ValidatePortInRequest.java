/*
 * Carries the port-in details and the affiliate details for one port-in validation; the setters
 * store both as references.
 */
package mellano.oms.cust.aif.consumer;

public class ValidatePortInRequest {

	private PortInInformation mPortInInfo;
	private AffiliateInformation mAffiliateInfo;

	public AffiliateInformation getMAffiliateInfo() {
		return mAffiliateInfo;
	}

	public void setMAffiliateInfo(AffiliateInformation mInput) {
		this.mAffiliateInfo = mInput;
	}

	public PortInInformation getMPortInInfo() {
		return mPortInInfo;
	}

	public void setMPortInInfo(PortInInformation portInInformation) {
		mPortInInfo = portInInformation;
	}
}
