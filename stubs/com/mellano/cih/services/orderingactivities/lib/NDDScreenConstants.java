// Stand-in for the host platform's NDDScreenConstants; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NDDScreenConstants {
    private Object category;
    private boolean allowSameAppointmentDateX9;
    private String channel;
    private String customerId;
    private boolean isAmend;
    private boolean isSales;
    private boolean markUnavailableTimeSlotIndX9;
    private boolean mduInd;
    private boolean specialCsrInd;
    private String[] syncOas;

    public NDDScreenConstants() {
    }

    public boolean getAllowSameAppointmentDateX9() {
        return allowSameAppointmentDateX9;
    }

    public String getCategory() {
        return (String) category;
    }

    public String getChannel() {
        return channel;
    }

    public String getCustomerId() {
        return customerId;
    }

    public boolean getIsAmend() {
        return isAmend;
    }

    public boolean getIsSales() {
        return isSales;
    }

    public boolean getMarkUnavailableTimeSlotIndX9() {
        return markUnavailableTimeSlotIndX9;
    }

    public boolean getMduInd() {
        return mduInd;
    }

    public boolean getSpecialCsrInd() {
        return specialCsrInd;
    }

    public String[] getSyncOas() {
        return syncOas;
    }

    public boolean isIsAmend() {
        return isAmend;
    }

    public void setAllowSameAppointmentDateX9(boolean arg0) {
        allowSameAppointmentDateX9 = arg0;
    }

    public void setCategory(Object arg0) {
        category = arg0;
    }

    public void setChannel(String arg0) {
        channel = arg0;
    }

    public void setCustomerId(String arg0) {
        customerId = arg0;
    }

    public void setIsAmend(boolean arg0) {
        isAmend = arg0;
    }

    public void setIsSales(boolean arg0) {
        isSales = arg0;
    }

    public void setMarkUnavailableTimeSlotIndX9(boolean arg0) {
        markUnavailableTimeSlotIndX9 = arg0;
    }

    public void setMduInd(boolean arg0) {
        mduInd = arg0;
    }

    public void setSpecialCsrInd(boolean arg0) {
        specialCsrInd = arg0;
    }

    public void setSyncOas(String[] arg0) {
        syncOas = arg0;
    }
}
