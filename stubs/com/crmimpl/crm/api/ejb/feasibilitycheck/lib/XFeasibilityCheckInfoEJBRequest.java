// Stand-in for the host platform's XFeasibilityCheckInfoEJBRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XFeasibilityCheckInfoEJBRequest {
    public void setAdditionalAttributesX2(XFeasibilityCheckEJBFlexAttrs[] arg0) {
    }

    public void setPriorityX2(String arg0) {
    }

    public void setProductX2(String arg0) {
    }

    public void setTechnologyX2(String arg0) {
    }
}
