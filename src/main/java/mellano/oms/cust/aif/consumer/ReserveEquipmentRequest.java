/*
 * Mutable request holder for an equipment reservation. It carries a list of Equipment, affiliate
 * information and string fields for dealer, sales channel, region, origin region, order action id,
 * fulfillment option and reason code. Each field is read and written through its own accessor
 * pair, and the accessors do no validation.
 */
package mellano.oms.cust.aif.consumer;

import java.util.List;

public class ReserveEquipmentRequest
{
    /**
     * The setter keeps the list reference it is given, with no copy. Later changes to that list
     * through any reference show up here, and the field stays null until it is set.
     */
    private List<Equipment> mEquipment;
    private AffiliateInformation mAffiliateInformation;
    /**
     * These fields start out null, so each getter returns null until its setter has been called.
     */
    private String mDealerId = null;
    private String mSalesChannel = null;
    private String mRegion = null;
    private String mOriginRegion = null;
    private String mOrderActionId = null;
    private String mFulfillmentOption = null;
    private String mReasonCode = null;
    
    /**
     * Unlike the other accessors, this pair uses a lowercase m after get/set. JavaBeans
     * introspection therefore names the property mReasonCode, while getMDealerId yields MDealerId.
     */
    public String getmReasonCode() {
		return mReasonCode;
	}

	public void setmReasonCode(String mReasonCode) {
		this.mReasonCode = mReasonCode;
	}

	public String getMDealerId()
    {
        return mDealerId;
    }

    public void setMDealerId(String dealerId)
    {
        mDealerId = dealerId;
    }

    public String getMOrderActionId()
    {
        return mOrderActionId;
    }

    public void setMOrderActionId(String orderActionId)
    {
        mOrderActionId = orderActionId;
    }

    public String getMOriginRegion()
    {
        return mOriginRegion;
    }

    public void setMOriginRegion(String originRegion)
    {
        mOriginRegion = originRegion;
    }

    public String getMRegion()
    {
        return mRegion;
    }

    public void setMRegion(String region)
    {
        mRegion = region;
    }

    public String getMSalesChannel()
    {
        return mSalesChannel;
    }

    public void setMSalesChannel(String salesChannel)
    {
        mSalesChannel = salesChannel;
    }

    public List<Equipment> getMEquipment()
    {
        return mEquipment;
    }

    public void setMEquipment(List<Equipment> equipment)
    {
        mEquipment = equipment;
    }

    public AffiliateInformation getMAffiliateInformation()
    {
        return mAffiliateInformation;
    }

    public void setMAffiliateInformation(AffiliateInformation affiliateInformation)
    {
        mAffiliateInformation = affiliateInformation;
    }

	public String getMFulfillmentOption() {
		return mFulfillmentOption;
	}

	public void setMFulfillmentOption(String fulfillmentOption) {
		mFulfillmentOption = fulfillmentOption;
	}
}
