// Stand-in for the host platform's EstimatedBillCharge; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class EstimatedBillCharge {
    private Date promotionStartDateX1;
    private Date promotionEndDateX1;
    private String lobX1;
    private double monthlyX1;

    public EstimatedBillCharge() {
    }

    public String getLobX1() {
        return lobX1;
    }

    public double getMonthlyX1() {
        return monthlyX1;
    }

    public Object getPromotionEndDateX1() {
        return promotionEndDateX1;
    }

    public Object getPromotionStartDateX1() {
        return promotionStartDateX1;
    }

    private EBDescription chargeDescriptionX1;

    public void setChargeDescriptionX1(EBDescription arg0) {
        chargeDescriptionX1 = arg0;
    }

    private Date commitmentEndDateX1;

    public void setCommitmentEndDateX1(Date arg0) {
        commitmentEndDateX1 = arg0;
    }

    private Date commitmentStartDateX1;

    public void setCommitmentStartDateX1(Date arg0) {
        commitmentStartDateX1 = arg0;
    }

    public void setLobX1(String arg0) {
        lobX1 = arg0;
    }

    public void setMonthlyX1(double arg0) {
        monthlyX1 = arg0;
    }

    private double oneTimeX1;

    public void setOneTimeX1(double arg0) {
        oneTimeX1 = arg0;
    }

    public void setPromotionEndDateX1(Date arg0) {
        promotionEndDateX1 = arg0;
    }

    public void setPromotionStartDateX1(Date arg0) {
        promotionStartDateX1 = arg0;
    }

    private double proratedX1;

    public void setProratedX1(double arg0) {
        proratedX1 = arg0;
    }

    private Date prorationEndDateX1;

    public void setProrationEndDateX1(Date arg0) {
        prorationEndDateX1 = arg0;
    }

    private Date prorationStartDateX1;

    public void setProrationStartDateX1(Date arg0) {
        prorationStartDateX1 = arg0;
    }

    private Date serviceRequestedDateX1;

    public void setServiceRequestedDateX1(Date arg0) {
        serviceRequestedDateX1 = arg0;
    }
}
