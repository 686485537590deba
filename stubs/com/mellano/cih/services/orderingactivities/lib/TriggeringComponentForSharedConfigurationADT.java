// Stand-in for the host platform's TriggeringComponentForSharedConfigurationADT; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TriggeringComponentForSharedConfigurationADT {
    private AtrNameValuesADT[] relevantAttributesX1;
    private String addressIDX1;
    private String captionX1;
    private String serviceTypeX1;

    public TriggeringComponentForSharedConfigurationADT() {
    }

    public String getAddressIDX1() {
        return addressIDX1;
    }

    public String getCaptionX1() {
        return captionX1;
    }

    public AtrNameValuesADT[] getRelevantAttributesX1() {
        return relevantAttributesX1;
    }

    public AtrNameValuesADT getRelevantAttributesX1(int arg0) {
        return null;
    }

    public String getServiceTypeX1() {
        return serviceTypeX1;
    }

    public void setAddressIDX1(String arg0) {
        addressIDX1 = arg0;
    }

    public void setCaptionX1(String arg0) {
        captionX1 = arg0;
    }

    public void setRelevantAttributesX1(AtrNameValuesADT[] arg0) {
        relevantAttributesX1 = arg0;
    }

    public void setServiceTypeX1(String arg0) {
        serviceTypeX1 = arg0;
    }
}
