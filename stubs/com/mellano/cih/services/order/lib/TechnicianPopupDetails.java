// Stand-in for the host platform's TechnicianPopupDetails; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class TechnicianPopupDetails {
    private Object additionalAddressInfoX11;
    private Object contactName1X11;
    private Object contactName2X11;
    private Object contactPhone1X11;
    private Object contactPhone2X11;
    private Object generalCommentsX11;
    private boolean indicatorToCheckBoxValue;
    private boolean isBookedInBSSX11;
    private Object relatedAppNumberX11;

    public Object getAdditionalAddressInfoX11() {
        return additionalAddressInfoX11;
    }

    public Object getContactName1X11() {
        return contactName1X11;
    }

    public Object getContactName2X11() {
        return contactName2X11;
    }

    public Object getContactPhone1X11() {
        return contactPhone1X11;
    }

    public Object getContactPhone2X11() {
        return contactPhone2X11;
    }

    public Object getGeneralCommentsX11() {
        return generalCommentsX11;
    }

    public boolean getIndicatorToCheckBoxValue() {
        return indicatorToCheckBoxValue;
    }

    public boolean getIsBookedInBSSX11() {
        return isBookedInBSSX11;
    }

    private Object isTechnicianRequireBasedOnMatrixX11;

    public Object getIsTechnicianRequireBasedOnMatrixX11() {
        return isTechnicianRequireBasedOnMatrixX11;
    }

    public Object getRelatedAppNumberX11() {
        return relatedAppNumberX11;
    }

    public void setAdditionalAddressInfoX11(Object arg0) {
        additionalAddressInfoX11 = arg0;
    }

    private String appointmentNumberX11;

    public void setAppointmentNumberX11(String arg0) {
        appointmentNumberX11 = arg0;
    }

    private String cRM11;

    public void setCRM11(String arg0) {
        cRM11 = arg0;
    }

    public void setContactName1X11(Object arg0) {
        contactName1X11 = arg0;
    }

    public void setContactName2X11(Object arg0) {
        contactName2X11 = arg0;
    }

    public void setContactPhone1X11(Object arg0) {
        contactPhone1X11 = arg0;
    }

    public void setContactPhone2X11(Object arg0) {
        contactPhone2X11 = arg0;
    }

    private boolean enableTechnicianRequiredCheckBoxX11;

    public void setEnableTechnicianRequiredCheckBoxX11(boolean arg0) {
        enableTechnicianRequiredCheckBoxX11 = arg0;
    }

    public void setGeneralCommentsX11(Object arg0) {
        generalCommentsX11 = arg0;
    }

    public void setIndicatorToCheckBoxValue(boolean arg0) {
        indicatorToCheckBoxValue = arg0;
    }

    public void setIsBookedInBSSX11(boolean arg0) {
        isBookedInBSSX11 = arg0;
    }

    private boolean isSpecialReasonSelectedToDisabledTechnicianHandling;

    public void setIsSpecialReasonSelectedToDisabledTechnicianHandling(boolean arg0) {
        isSpecialReasonSelectedToDisabledTechnicianHandling = arg0;
    }

    public void setIsTechnicianRequireBasedOnMatrixX11(boolean arg0) {
        isTechnicianRequireBasedOnMatrixX11 = arg0;
    }

    private boolean isTechnicianRequiredCheckedX11;

    public void setIsTechnicianRequiredCheckedX11(boolean arg0) {
        isTechnicianRequiredCheckedX11 = arg0;
    }

    private String orderId11;

    public void setOrderId11(String arg0) {
        orderId11 = arg0;
    }

    public void setRelatedAppNumberX11(Object arg0) {
        relatedAppNumberX11 = arg0;
    }

    private String uRL11;

    public void setURL11(String arg0) {
        uRL11 = arg0;
    }
}
