// Stand-in for the host platform's ProjectConditionGroupAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

public class ProjectConditionGroupAVo {
    public ProjectConditionGroupAVo() {
    }

    private String activityType;

    public void setActivityType(String arg0) {
        activityType = arg0;
    }

    private ConditionGroupAVo[] conditionGroupList;

    public void setConditionGroupList(ConditionGroupAVo[] arg0) {
        conditionGroupList = arg0;
    }

    private String conditionGroupOperator;

    public void setConditionGroupOperator(String arg0) {
        conditionGroupOperator = arg0;
    }

    private SupportMaintenanceAVo supportMaintenance;

    public void setSupportMaintenance(SupportMaintenanceAVo arg0) {
        supportMaintenance = arg0;
    }
}
