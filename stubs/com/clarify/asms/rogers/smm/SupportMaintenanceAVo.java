// Stand-in for the host platform's SupportMaintenanceAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

import java.util.Date;

public class SupportMaintenanceAVo {
    public SupportMaintenanceAVo() {
    }

    private String fulfillmentType;

    public void setFulfillmentType(String arg0) {
        fulfillmentType = arg0;
    }

    private String identifier;

    public void setIdentifier(String arg0) {
        identifier = arg0;
    }

    private Date orderDate;

    public void setOrderDate(Date arg0) {
        orderDate = arg0;
    }

    private ProjectConditionGroupAVo projectConditionGroup;

    public void setProjectConditionGroup(ProjectConditionGroupAVo arg0) {
        projectConditionGroup = arg0;
    }

    private String responseLevel;

    public void setResponseLevel(String arg0) {
        responseLevel = arg0;
    }

    private String[] responseTypes;

    public void setResponseTypes(String[] arg0) {
        responseTypes = arg0;
    }
}
