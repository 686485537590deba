// Stand-in for the host platform's ProductFeasibilityResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.List;

public class ProductFeasibilityResponse {
    private List<FeasibilityAdditionalAttributes> feasibilityAdditionalAttributesX11;

    public List<FeasibilityAdditionalAttributes> getFeasibilityAdditionalAttributesX11() {
        return feasibilityAdditionalAttributesX11;
    }

    private Object priorityX11;

    public Object getPriorityX11() {
        return priorityX11;
    }

    private String productX11;

    public String getProductX11() {
        return productX11;
    }

    private String technologyX11;

    public String getTechnologyX11() {
        return technologyX11;
    }
}
