// Stand-in for the host platform's BestWFactivityAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.ArrayList;

public class BestWFactivityAVo {
    public BestWFactivityAVo() {
    }

    public void setActivityComponent(ActivityComponentAVo[] arg0) {
    }

    public void setActivityID(String arg0) {
    }

    public void setFulfillmentOptionList(ArrayList arg0) {
    }

    public void setNewActivityInd(boolean arg0) {
    }
}
