// Stand-in for the host platform's CreditChileCEData; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.services.orderingactivities.lib.OAConditions;

public class CreditChileCEData {
    public CreditChileCEData() {
    }

    public void setAccreditationInfoArrayX9(AccreditationData[] arg0) {
    }

    public void setAcquisitionTypeX9(String arg0) {
    }

    public void setCEReasonX9(String arg0) {
    }

    public void setConditionsX9(OAConditions[] arg0) {
    }

    public void setDocumentsInfoX9(String arg0) {
    }

    public void setEquipmentPaymentInAdvanceX9(String arg0) {
    }

    public void setLinesNumberX9(String arg0) {
    }

    public void setOnBehalfOfX9(Object arg0) {
    }

    public void setPayMeansX9(Object arg0) {
    }

    public void setPlanTypeX9(String arg0) {
    }

    public void setPurchaseLimitX9(String arg0) {
    }

    public void setRCPaymentInAdvanceX9(String arg0) {
    }

    public void setReferenceNumberX9(String arg0) {
    }

    public void setSIISAURLX9(Object arg0) {
    }
}
