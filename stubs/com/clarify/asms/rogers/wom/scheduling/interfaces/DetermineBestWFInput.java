// Stand-in for the host platform's DetermineBestWFInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.BestWFgroupAVo;
import java.util.ArrayList;
import java.util.Date;

public class DetermineBestWFInput {
    public DetermineBestWFInput() {
    }

    private BestWFgroupAVo[] activityGroups;

    public void setActivityGroups(BestWFgroupAVo[] arg0) {
        activityGroups = arg0;
    }

    private String customerID;

    public void setCustomerID(String arg0) {
        customerID = arg0;
    }

    private Object customerName;

    public void setCustomerName(Object arg0) {
        customerName = arg0;
    }

    private String customerSubType;

    public void setCustomerSubType(String arg0) {
        customerSubType = arg0;
    }

    private String customerType;

    public void setCustomerType(String arg0) {
        customerType = arg0;
    }

    private String customerValue;

    public void setCustomerValue(String arg0) {
        customerValue = arg0;
    }

    private Date nonpayStartDate;

    public void setNonpayStartDate(Date arg0) {
        nonpayStartDate = arg0;
    }

    private ArrayList revokedWOList;

    public void setRevokedWOList(ArrayList arg0) {
        revokedWOList = arg0;
    }

    private String rootCategory;

    public void setRootCategory(String arg0) {
        rootCategory = arg0;
    }

    private String rootID;

    public void setRootID(String arg0) {
        rootID = arg0;
    }

    private String rootType;

    public void setRootType(String arg0) {
        rootType = arg0;
    }

    private String subscriberSubType;

    public void setSubscriberSubType(String arg0) {
        subscriberSubType = arg0;
    }
}
