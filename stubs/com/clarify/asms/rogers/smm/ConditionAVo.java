// Stand-in for the host platform's ConditionAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

public class ConditionAVo {
    public ConditionAVo() {
    }

    public void setAttributeName(String arg0) {
    }

    public void setConditionGroup(ConditionGroupAVo arg0) {
    }

    public void setConditionOperator(String arg0) {
    }

    public void setConditionValue(String arg0) {
    }
}
