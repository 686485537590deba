// Stand-in for the host platform's ConditionAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

public class ConditionAVo {
    public ConditionAVo() {
    }

    private String attributeName;

    public void setAttributeName(String arg0) {
        attributeName = arg0;
    }

    private ConditionGroupAVo conditionGroup;

    public void setConditionGroup(ConditionGroupAVo arg0) {
        conditionGroup = arg0;
    }

    private String conditionOperator;

    public void setConditionOperator(String arg0) {
        conditionOperator = arg0;
    }

    private String conditionValue;

    public void setConditionValue(String arg0) {
        conditionValue = arg0;
    }
}
