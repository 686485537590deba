// Stand-in for the host platform's BestWFactivityAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.ArrayList;

public class BestWFactivityAVo {
    public BestWFactivityAVo() {
    }

    private ActivityComponentAVo[] activityComponent;

    public void setActivityComponent(ActivityComponentAVo[] arg0) {
        activityComponent = arg0;
    }

    private String activityID;

    public void setActivityID(String arg0) {
        activityID = arg0;
    }

    private ArrayList fulfillmentOptionList;

    public void setFulfillmentOptionList(ArrayList arg0) {
        fulfillmentOptionList = arg0;
    }

    private boolean newActivityInd;

    public void setNewActivityInd(boolean arg0) {
        newActivityInd = arg0;
    }
}
