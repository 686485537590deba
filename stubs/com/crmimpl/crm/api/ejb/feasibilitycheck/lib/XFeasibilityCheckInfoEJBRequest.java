// Stand-in for the host platform's XFeasibilityCheckInfoEJBRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XFeasibilityCheckInfoEJBRequest {
    private XFeasibilityCheckEJBFlexAttrs[] additionalAttributesX2;

    public void setAdditionalAttributesX2(XFeasibilityCheckEJBFlexAttrs[] arg0) {
        additionalAttributesX2 = arg0;
    }

    private String priorityX2;

    public void setPriorityX2(String arg0) {
        priorityX2 = arg0;
    }

    private String productX2;

    public void setProductX2(String arg0) {
        productX2 = arg0;
    }

    private String technologyX2;

    public void setTechnologyX2(String arg0) {
        technologyX2 = arg0;
    }
}
