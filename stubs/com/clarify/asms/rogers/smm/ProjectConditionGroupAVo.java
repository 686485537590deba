// Stand-in for the host platform's ProjectConditionGroupAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

public class ProjectConditionGroupAVo {
    public ProjectConditionGroupAVo() {
    }

    public void setActivityType(String arg0) {
    }

    public void setConditionGroupList(ConditionGroupAVo[] arg0) {
    }

    public void setConditionGroupOperator(String arg0) {
    }

    public void setSupportMaintenance(SupportMaintenanceAVo arg0) {
    }
}
