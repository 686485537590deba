// Stand-in for the host platform's ChangeSimCardRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.sql.SQLException;

public class ChangeSimCardRequest {
    private Object channelX11;

    public Object getChannelX11() {
        return channelX11;
    }

    private String iccidNewX11;

    public String getIccidNewX11() {
        return iccidNewX11;
    }

    private Object iccidOldX11;

    public Object getIccidOldX11() {
        return iccidOldX11;
    }

    private String imsiNewX11;

    public String getImsiNewX11() {
        return imsiNewX11;
    }

    private Object imsiOldX11;

    public Object getImsiOldX11() {
        return imsiOldX11;
    }

    private String msisdnX11;

    public String getMsisdnX11() {
        return msisdnX11;
    }

    private String reasonCodeX11;

    public String getReasonCodeX11() throws SQLException {
        return reasonCodeX11;
    }

    private String reasonDescriptionX11;

    public String getReasonDescriptionX11() throws SQLException {
        return reasonDescriptionX11;
    }
}
