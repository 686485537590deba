// Stand-in for the host platform's CaptureAccDataFromCreditCheck; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CaptureAccDataFromCreditCheck {
    private String acquisitionTypeX9;

    public void setAcquisitionTypeX9(String arg0) {
        acquisitionTypeX9 = arg0;
    }

    private String creditGamaX9;

    public void setCreditGamaX9(String arg0) {
        creditGamaX9 = arg0;
    }

    private String creditPlanTypeX9;

    public void setCreditPlanTypeX9(String arg0) {
        creditPlanTypeX9 = arg0;
    }

    private String creditPurchaseLimitX9;

    public void setCreditPurchaseLimitX9(String arg0) {
        creditPurchaseLimitX9 = arg0;
    }

    private String creditScoreX9;

    public void setCreditScoreX9(String arg0) {
        creditScoreX9 = arg0;
    }

    private String totalNumberOfLinesX9;

    public void setTotalNumberOfLinesX9(String arg0) {
        totalNumberOfLinesX9 = arg0;
    }
}
