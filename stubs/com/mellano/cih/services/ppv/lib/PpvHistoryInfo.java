// Stand-in for the host platform's PpvHistoryInfo; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import java.util.Date;

public class PpvHistoryInfo {
    public PpvHistoryInfo() {
    }

    public void setEventCodeX1(String arg0) {
    }

    public void setEventNameX1(String arg0) {
    }

    public void setOrderTypeX1(String arg0) {
    }

    public void setOrderedDateTimeX1(Date arg0) {
    }

    public void setPricingX1(double arg0) {
    }

    public void setSalesChannelX1(String arg0) {
    }

    public void setStatusX1(String arg0) {
    }

    public void setStbIdX1(String arg0) {
    }
}
