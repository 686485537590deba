/*
 * Holds the result of the eligibility check as two flags and one text of products that failed.
 * Both booleans are primitive and default to false, and the text stays null until set.
 */
package com.mellano.affiliate.cih.services.order.lib;

/**
 * Output of CheckVoluntarySuspendEligibilityService.
 */
public class checkVoluntarySuspendEligibilityOutput {

    /**
     * False by default, so an output that was never filled reads as not eligible.
     */
    private boolean isEligibleForVoluntarySuspend;
    private boolean isUserEligibleToWaive;
    /**
     * A single String, not an array, so any list of several products has to be packed into one
     * text by whoever fills it.
     */
    private String notEligibleProducts;

    public checkVoluntarySuspendEligibilityOutput() {
    }

    public boolean isIsEligibleForVoluntarySuspendX11() {
        return isEligibleForVoluntarySuspend;
    }

    public void setIsEligibleForVoluntarySuspendX11(boolean isEligibleForVoluntarySuspend) {
        this.isEligibleForVoluntarySuspend = isEligibleForVoluntarySuspend;
    }

    public boolean isIsUserEligibleToWaiveX11() {
        return isUserEligibleToWaive;
    }

    public void setIsUserEligibleToWaiveX11(boolean isUserEligibleToWaive) {
        this.isUserEligibleToWaive = isUserEligibleToWaive;
    }

    public String getNotEligibleProductsX11() {
        return notEligibleProducts;
    }

    public void setNotEligibleProductsX11(String notEligibleProducts) {
        this.notEligibleProducts = notEligibleProducts;
    }
}
