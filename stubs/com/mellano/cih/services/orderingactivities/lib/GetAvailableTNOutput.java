// Stand-in for the host platform's GetAvailableTNOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAvailableTNOutput {
    private Object banX9;
    private Object eligibilityIndicatorX9;
    private Object eligibilityReasonX9;
    private Object primaryBanX9;
    private Object primaryCtnX9;
    private Object telephoneNumberX9;
    private Object telephoneTypeX9;

    public GetAvailableTNOutput() {
    }

    public Object getBanX9() {
        return banX9;
    }

    public Object getEligibilityIndicatorX9() {
        return eligibilityIndicatorX9;
    }

    public Object getEligibilityReasonX9() {
        return eligibilityReasonX9;
    }

    public Object getPrimaryBanX9() {
        return primaryBanX9;
    }

    public Object getPrimaryCtnX9() {
        return primaryCtnX9;
    }

    public Object getTelephoneNumberX9() {
        return telephoneNumberX9;
    }

    public Object getTelephoneTypeX9() {
        return telephoneTypeX9;
    }

    public void setBanX9(Object arg0) {
        banX9 = arg0;
    }

    public void setEligibilityIndicatorX9(Object arg0) {
        eligibilityIndicatorX9 = arg0;
    }

    public void setEligibilityReasonX9(Object arg0) {
        eligibilityReasonX9 = arg0;
    }

    public void setPrimaryBanX9(Object arg0) {
        primaryBanX9 = arg0;
    }

    public void setPrimaryCtnX9(Object arg0) {
        primaryCtnX9 = arg0;
    }

    public void setTelephoneNumberX9(Object arg0) {
        telephoneNumberX9 = arg0;
    }

    public void setTelephoneTypeX9(Object arg0) {
        telephoneTypeX9 = arg0;
    }
}
