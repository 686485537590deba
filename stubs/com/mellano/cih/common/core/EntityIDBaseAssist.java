// Stand-in for the host platform's EntityIDBaseAssist; derived from this project's calls.
package com.mellano.cih.common.core;

import com.mellano.cih.services.contact.lib.ContactID;
import com.mellano.cih.services.customeraccount.lib.PostPaidChannelID;

public class EntityIDBaseAssist {
    public static String getOMSMasterId(Object arg0) {
        return null;
    }

    public static void setBillingMasterId(PostPaidChannelID arg0, String arg1) {
    }

    public static void setCrmMasterId(ContactID arg0, String arg1) {
    }

    public static void setOMSMasterId(Object arg0, Object arg1) {
    }
}
