// Stand-in for the host platform's XRetrieveFeasibilityCheckInfoEJBResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

import java.util.List;

public class XRetrieveFeasibilityCheckInfoEJBResponse {
    public List<XFeasibilityCheckEJBFlexAttrs> getAdditionalAttributesX2() {
        return null;
    }

    public String getPriorityX2() {
        return null;
    }

    public String getProductX2() {
        return null;
    }

    public String getTechnologyX2() {
        return null;
    }
}
