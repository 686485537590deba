// Stand-in for the host platform's SupportMaintenanceAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

import java.util.Date;

public class SupportMaintenanceAVo {
    public SupportMaintenanceAVo() {
    }

    public void setFulfillmentType(String arg0) {
    }

    public void setIdentifier(String arg0) {
    }

    public void setOrderDate(Date arg0) {
    }

    public void setProjectConditionGroup(ProjectConditionGroupAVo arg0) {
    }

    public void setResponseLevel(String arg0) {
    }

    public void setResponseTypes(String[] arg0) {
    }
}
