// Stand-in for the host platform's PpvEventInfo; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import java.util.Date;

public class PpvEventInfo {
    public PpvEventInfo() {
    }

    private String categoryX1;

    public void setCategoryX1(String arg0) {
        categoryX1 = arg0;
    }

    private String channelNumberX1;

    public void setChannelNumberX1(String arg0) {
        channelNumberX1 = arg0;
    }

    private String eventCodeX1;

    public void setEventCodeX1(String arg0) {
        eventCodeX1 = arg0;
    }

    private Date eventEndDateX1;

    public void setEventEndDateX1(Date arg0) {
        eventEndDateX1 = arg0;
    }

    private String eventNameX1;

    public void setEventNameX1(String arg0) {
        eventNameX1 = arg0;
    }

    private Date eventStartDateX1;

    public void setEventStartDateX1(Date arg0) {
        eventStartDateX1 = arg0;
    }

    private double pricingX1;

    public void setPricingX1(double arg0) {
        pricingX1 = arg0;
    }

    private String ratingX1;

    public void setRatingX1(String arg0) {
        ratingX1 = arg0;
    }

    private String viewByX1;

    public void setViewByX1(String arg0) {
        viewByX1 = arg0;
    }
}
