// Stand-in for the host platform's PpvHistoryInfo; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import java.util.Date;

public class PpvHistoryInfo {
    public PpvHistoryInfo() {
    }

    private String eventCodeX1;

    public void setEventCodeX1(String arg0) {
        eventCodeX1 = arg0;
    }

    private String eventNameX1;

    public void setEventNameX1(String arg0) {
        eventNameX1 = arg0;
    }

    private String orderTypeX1;

    public void setOrderTypeX1(String arg0) {
        orderTypeX1 = arg0;
    }

    private Date orderedDateTimeX1;

    public void setOrderedDateTimeX1(Date arg0) {
        orderedDateTimeX1 = arg0;
    }

    private double pricingX1;

    public void setPricingX1(double arg0) {
        pricingX1 = arg0;
    }

    private String salesChannelX1;

    public void setSalesChannelX1(String arg0) {
        salesChannelX1 = arg0;
    }

    private String statusX1;

    public void setStatusX1(String arg0) {
        statusX1 = arg0;
    }

    private String stbIdX1;

    public void setStbIdX1(String arg0) {
        stbIdX1 = arg0;
    }
}
