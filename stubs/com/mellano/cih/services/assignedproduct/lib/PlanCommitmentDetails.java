// Stand-in for the host platform's PlanCommitmentDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import java.util.Date;

public class PlanCommitmentDetails {
    public PlanCommitmentDetails() {
    }

    private Date commitmentStartDateX9;

    public void setCommitmentStartDateX9(Date arg0) {
        commitmentStartDateX9 = arg0;
    }

    private String currencyX9;

    public void setCurrencyX9(String arg0) {
        currencyX9 = arg0;
    }

    private int elapsedDurationX9;

    public void setElapsedDurationX9(int arg0) {
        elapsedDurationX9 = arg0;
    }

    private int outstandingDurationX9;

    public void setOutstandingDurationX9(int arg0) {
        outstandingDurationX9 = arg0;
    }

    private double penaltyX9;

    public void setPenaltyX9(double arg0) {
        penaltyX9 = arg0;
    }
}
