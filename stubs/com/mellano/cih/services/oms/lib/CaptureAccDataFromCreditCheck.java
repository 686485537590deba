// Stand-in for the host platform's CaptureAccDataFromCreditCheck; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CaptureAccDataFromCreditCheck {
    public void setAcquisitionTypeX9(String arg0) {
    }

    public void setCreditGamaX9(String arg0) {
    }

    public void setCreditPlanTypeX9(String arg0) {
    }

    public void setCreditPurchaseLimitX9(String arg0) {
    }

    public void setCreditScoreX9(String arg0) {
    }

    public void setTotalNumberOfLinesX9(String arg0) {
    }
}
