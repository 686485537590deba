// Stand-in for the host platform's BestWFgroupAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class BestWFgroupAVo {
    public BestWFgroupAVo() {
    }

    public void setActionMode(String arg0) {
    }

    public void setActivities(BestWFactivityAVo[] arg0) {
    }

    public void setAddressID(String arg0) {
    }

    public void setMduEligibilityCode(String arg0) {
    }

    public void setMduIndicator(boolean arg0) {
    }

    public void setSpecialRequests(Object arg0) {
    }

    public void setWorkOrderID(String arg0) {
    }
}
