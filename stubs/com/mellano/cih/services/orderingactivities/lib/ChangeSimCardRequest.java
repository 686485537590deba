// Stand-in for the host platform's ChangeSimCardRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.sql.SQLException;

public class ChangeSimCardRequest {
    public Object getChannelX11() {
        return null;
    }

    public String getIccidNewX11() {
        return null;
    }

    public Object getIccidOldX11() {
        return null;
    }

    public String getImsiNewX11() {
        return null;
    }

    public Object getImsiOldX11() {
        return null;
    }

    public String getMsisdnX11() {
        return null;
    }

    public String getReasonCodeX11() throws SQLException {
        return null;
    }

    public String getReasonDescriptionX11() throws SQLException {
        return null;
    }
}
