// Stand-in for the host platform's QebChargeInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QebChargeInfo {
    private QebTaxItemInfo[] hostTaxItemList;
    private ComplexAttributeInfo[] hostDynamicAttributes;
    public QebChargeInfo() {
    }

    public void setChargeEffectiveDate(Date arg0) {
    }

    public void setDynamicAttributes(ComplexAttributeInfo[] arg0) {
        hostDynamicAttributes = arg0;
    }

    public void setEffectiveAmount(double arg0) {
    }

    public void setOfferId(int arg0) {
    }

    public void setOfferInstance(int arg0) {
    }

    public void setRateSeqNumber(int arg0) {
    }

    public void setRcAmount(int arg0) {
    }

    public void setRcEffectiveDate(Date arg0) {
    }

    public void setRcExpirationDate(Date arg0) {
    }

    public void setRcFreqMultiplier(short arg0) {
    }

    public void setRcFrequency(byte arg0) {
    }

    public void setRcGenerationFreq(short arg0) {
    }

    public void setRcType(byte arg0) {
    }

    public void setRevenueCode(String arg0) {
    }

    public void setServiceReceiverId(Object arg0) {
    }

    public void setServiceReceiverType(Object arg0) {
    }

    public void setTaxItemList(QebTaxItemInfo[] arg0) {
        hostTaxItemList = arg0;
    }

    public ComplexAttributeInfo[] getDynamicAttributes() {
        return hostDynamicAttributes;
    }

    public QebTaxItemInfo[] getTaxItemList() {
        return hostTaxItemList;
    }
}
