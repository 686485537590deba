// Stand-in for the host platform's ServiceabilityInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

/** A service's serviceability as the front end shows it (the host maps the ordering entity's like-named properties). */
public class ServiceabilityInfo {
    private String SAMKey;
    private Date serviceabilityDate;
    private String serviceabilityStatus;
    private String serviceCode;
    private String serviceability;
    private String serviceAction;
    private String serviceId;
    private boolean serviceableIndicator;

    public ServiceabilityInfo() {
    }

    public void setSAMKey(String arg0) {
        SAMKey = arg0;
    }

    public void setServiceabilityDate(Date arg0) {
        serviceabilityDate = arg0;
    }

    public void setServiceabilityStatus(String arg0) {
        serviceabilityStatus = arg0;
    }

    public void setServiceCode(String arg0) {
        serviceCode = arg0;
    }

    public void setServiceability(String arg0) {
        serviceability = arg0;
    }

    public void setServiceAction(String arg0) {
        serviceAction = arg0;
    }

    public void setServiceId(String arg0) {
        serviceId = arg0;
    }

    public void setServiceableIndicator(boolean arg0) {
        serviceableIndicator = arg0;
    }
}
