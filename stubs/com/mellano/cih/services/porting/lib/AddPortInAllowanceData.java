// Stand-in for the host platform's AddPortInAllowanceData; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

import java.util.Date;

public class AddPortInAllowanceData {
    public String getAllowanceIDX9() {
        return null;
    }

    public String getCampaignIDX9() {
        return null;
    }

    public Date getContactDateX9() {
        return null;
    }

    public Date getExpirationDateX9() {
        return null;
    }

    public String getMSISDNX9() {
        return null;
    }
}
