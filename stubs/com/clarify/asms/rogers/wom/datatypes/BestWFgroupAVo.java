// Stand-in for the host platform's BestWFgroupAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class BestWFgroupAVo {
    public BestWFgroupAVo() {
    }

    private String actionMode;

    public void setActionMode(String arg0) {
        actionMode = arg0;
    }

    private BestWFactivityAVo[] activities;

    public void setActivities(BestWFactivityAVo[] arg0) {
        activities = arg0;
    }

    private String addressID;

    public void setAddressID(String arg0) {
        addressID = arg0;
    }

    private String mduEligibilityCode;

    public void setMduEligibilityCode(String arg0) {
        mduEligibilityCode = arg0;
    }

    private boolean mduIndicator;

    public void setMduIndicator(boolean arg0) {
        mduIndicator = arg0;
    }

    private Object specialRequests;

    public void setSpecialRequests(Object arg0) {
        specialRequests = arg0;
    }

    private String workOrderID;

    public void setWorkOrderID(String arg0) {
        workOrderID = arg0;
    }
}
