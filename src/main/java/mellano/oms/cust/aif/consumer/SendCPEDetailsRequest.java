/*
 * Plain holder for the parts of a CPE-details request, each exposed through a getter and setter
 * whose names keep the field's m prefix. Every field starts as null, and the setters store the
 * given reference as is, with no checks and no copying.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.osact.foundation.CourierShippingDetails;
import mellano.oms.cust.osact.foundation.Payment;

import java.util.List;

public class SendCPEDetailsRequest {
    /**
     * The list is kept by reference, so adding to or removing from the caller's list after
     * setMEquipmentList also changes this request.
     */
    private List<Equipment> mEquipmentList=null;
    private CourierShippingDetails mShippingDetails=null;
    private String mDealerCode=null;
    private AffiliateInformation mAffiliateInformation=null;
    private Payment mPayment=null;
    private String mContractID=null;
    public String getMContractID() {
        return mContractID;
    }

    public void setMContractID(String mContractID) {
        this.mContractID = mContractID;
    }



    public AffiliateInformation getMAffiliateInformation() {        
        return mAffiliateInformation;
    }

    public void setMAffiliateInformation(AffiliateInformation mAffiliateInformation) {
        this.mAffiliateInformation = mAffiliateInformation;
    }

    public String getMDealerCode() {
        return mDealerCode;
    }

    public void setMDealerCode(String mDealerCode) {
        this.mDealerCode = mDealerCode;
    }

    public Payment getMPayment() {
        return mPayment;
    }

    public void setMPayment(Payment mPayment) {
        this.mPayment = mPayment;
    }

    public CourierShippingDetails getMShippingDetails() {
        return mShippingDetails;
    }

    public void setMShippingDetails(CourierShippingDetails mShippingDetails) {
        this.mShippingDetails = mShippingDetails;
    }

    public List<Equipment> getMEquipmentList() {
        return mEquipmentList;
    }

    public void setMEquipmentList(List<Equipment> mEquipmentList) {
        this.mEquipmentList = mEquipmentList;
    }
}
