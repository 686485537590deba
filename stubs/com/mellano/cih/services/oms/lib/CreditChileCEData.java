// Stand-in for the host platform's CreditChileCEData; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.services.orderingactivities.lib.OAConditions;

public class CreditChileCEData {
    public CreditChileCEData() {
    }

    private AccreditationData[] accreditationInfoArrayX9;

    public void setAccreditationInfoArrayX9(AccreditationData[] arg0) {
        accreditationInfoArrayX9 = arg0;
    }

    private String acquisitionTypeX9;

    public void setAcquisitionTypeX9(String arg0) {
        acquisitionTypeX9 = arg0;
    }

    private String cEReasonX9;

    public void setCEReasonX9(String arg0) {
        cEReasonX9 = arg0;
    }

    private OAConditions[] conditionsX9;

    public void setConditionsX9(OAConditions[] arg0) {
        conditionsX9 = arg0;
    }

    private String documentsInfoX9;

    public void setDocumentsInfoX9(String arg0) {
        documentsInfoX9 = arg0;
    }

    private String equipmentPaymentInAdvanceX9;

    public void setEquipmentPaymentInAdvanceX9(String arg0) {
        equipmentPaymentInAdvanceX9 = arg0;
    }

    private String linesNumberX9;

    public void setLinesNumberX9(String arg0) {
        linesNumberX9 = arg0;
    }

    private Object onBehalfOfX9;

    public void setOnBehalfOfX9(Object arg0) {
        onBehalfOfX9 = arg0;
    }

    private Object payMeansX9;

    public void setPayMeansX9(Object arg0) {
        payMeansX9 = arg0;
    }

    private String planTypeX9;

    public void setPlanTypeX9(String arg0) {
        planTypeX9 = arg0;
    }

    private String purchaseLimitX9;

    public void setPurchaseLimitX9(String arg0) {
        purchaseLimitX9 = arg0;
    }

    private String rCPaymentInAdvanceX9;

    public void setRCPaymentInAdvanceX9(String arg0) {
        rCPaymentInAdvanceX9 = arg0;
    }

    private String referenceNumberX9;

    public void setReferenceNumberX9(String arg0) {
        referenceNumberX9 = arg0;
    }

    private Object sIISAURLX9;

    public void setSIISAURLX9(Object arg0) {
        sIISAURLX9 = arg0;
    }
}
