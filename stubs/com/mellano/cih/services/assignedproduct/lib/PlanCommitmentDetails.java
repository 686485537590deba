// Stand-in for the host platform's PlanCommitmentDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import java.util.Date;

public class PlanCommitmentDetails {
    public PlanCommitmentDetails() {
    }

    public void setCommitmentStartDateX9(Date arg0) {
    }

    public void setCurrencyX9(String arg0) {
    }

    public void setElapsedDurationX9(int arg0) {
    }

    public void setOutstandingDurationX9(int arg0) {
    }

    public void setPenaltyX9(double arg0) {
    }
}
