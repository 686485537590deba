// Stand-in for the host platform's XRetrieveFeasibilityCheckInfoEJBResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

import java.util.List;

public class XRetrieveFeasibilityCheckInfoEJBResponse {
    private List<XFeasibilityCheckEJBFlexAttrs> additionalAttributesX2;

    public List<XFeasibilityCheckEJBFlexAttrs> getAdditionalAttributesX2() {
        return additionalAttributesX2;
    }

    private String priorityX2;

    public String getPriorityX2() {
        return priorityX2;
    }

    private String productX2;

    public String getProductX2() {
        return productX2;
    }

    private String technologyX2;

    public String getTechnologyX2() {
        return technologyX2;
    }
}
