// Stand-in for the host platform's QebChargeInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QebChargeInfo {
    private QebTaxItemInfo[] taxItemList;
    private ComplexAttributeInfo[] dynamicAttributes;
    public QebChargeInfo() {
    }

    private Date chargeEffectiveDate;

    public void setChargeEffectiveDate(Date arg0) {
        chargeEffectiveDate = arg0;
    }

    public void setDynamicAttributes(ComplexAttributeInfo[] arg0) {
        dynamicAttributes = arg0;
    }

    private double effectiveAmount;

    public void setEffectiveAmount(double arg0) {
        effectiveAmount = arg0;
    }

    private int offerId;

    public void setOfferId(int arg0) {
        offerId = arg0;
    }

    private int offerInstance;

    public void setOfferInstance(int arg0) {
        offerInstance = arg0;
    }

    private int rateSeqNumber;

    public void setRateSeqNumber(int arg0) {
        rateSeqNumber = arg0;
    }

    private int rcAmount;

    public void setRcAmount(int arg0) {
        rcAmount = arg0;
    }

    private Date rcEffectiveDate;

    public void setRcEffectiveDate(Date arg0) {
        rcEffectiveDate = arg0;
    }

    private Date rcExpirationDate;

    public void setRcExpirationDate(Date arg0) {
        rcExpirationDate = arg0;
    }

    private short rcFreqMultiplier;

    public void setRcFreqMultiplier(short arg0) {
        rcFreqMultiplier = arg0;
    }

    private byte rcFrequency;

    public void setRcFrequency(byte arg0) {
        rcFrequency = arg0;
    }

    private short rcGenerationFreq;

    public void setRcGenerationFreq(short arg0) {
        rcGenerationFreq = arg0;
    }

    private byte rcType;

    public void setRcType(byte arg0) {
        rcType = arg0;
    }

    private String revenueCode;

    public void setRevenueCode(String arg0) {
        revenueCode = arg0;
    }

    private Object serviceReceiverId;

    public void setServiceReceiverId(Object arg0) {
        serviceReceiverId = arg0;
    }

    private Object serviceReceiverType;

    public void setServiceReceiverType(Object arg0) {
        serviceReceiverType = arg0;
    }

    public void setTaxItemList(QebTaxItemInfo[] arg0) {
        taxItemList = arg0;
    }

    public ComplexAttributeInfo[] getDynamicAttributes() {
        return dynamicAttributes;
    }

    public QebTaxItemInfo[] getTaxItemList() {
        return taxItemList;
    }
}
