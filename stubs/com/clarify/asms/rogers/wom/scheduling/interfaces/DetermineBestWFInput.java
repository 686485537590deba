// Stand-in for the host platform's DetermineBestWFInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.BestWFgroupAVo;
import java.util.ArrayList;
import java.util.Date;

public class DetermineBestWFInput {
    public DetermineBestWFInput() {
    }

    public void setActivityGroups(BestWFgroupAVo[] arg0) {
    }

    public void setCustomerID(String arg0) {
    }

    public void setCustomerName(Object arg0) {
    }

    public void setCustomerSubType(String arg0) {
    }

    public void setCustomerType(String arg0) {
    }

    public void setCustomerValue(String arg0) {
    }

    public void setNonpayStartDate(Date arg0) {
    }

    public void setRevokedWOList(ArrayList arg0) {
    }

    public void setRootCategory(String arg0) {
    }

    public void setRootID(String arg0) {
    }

    public void setRootType(String arg0) {
    }

    public void setSubscriberSubType(String arg0) {
    }
}
