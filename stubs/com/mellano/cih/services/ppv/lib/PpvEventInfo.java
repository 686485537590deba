// Stand-in for the host platform's PpvEventInfo; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import java.util.Date;

public class PpvEventInfo {
    public PpvEventInfo() {
    }

    public void setCategoryX1(String arg0) {
    }

    public void setChannelNumberX1(String arg0) {
    }

    public void setEventCodeX1(String arg0) {
    }

    public void setEventEndDateX1(Date arg0) {
    }

    public void setEventNameX1(String arg0) {
    }

    public void setEventStartDateX1(Date arg0) {
    }

    public void setPricingX1(double arg0) {
    }

    public void setRatingX1(String arg0) {
    }

    public void setViewByX1(String arg0) {
    }
}
