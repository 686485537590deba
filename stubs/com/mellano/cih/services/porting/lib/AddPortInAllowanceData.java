// Stand-in for the host platform's AddPortInAllowanceData; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

import java.util.Date;

public class AddPortInAllowanceData {
    private String allowanceIDX9;

    public String getAllowanceIDX9() {
        return allowanceIDX9;
    }

    private String campaignIDX9;

    public String getCampaignIDX9() {
        return campaignIDX9;
    }

    private Date contactDateX9;

    public Date getContactDateX9() {
        return contactDateX9;
    }

    private Date expirationDateX9;

    public Date getExpirationDateX9() {
        return expirationDateX9;
    }

    private String mSISDNX9;

    public String getMSISDNX9() {
        return mSISDNX9;
    }
}
