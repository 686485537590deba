// Stand-in for the host platform's ProductFeasibilityResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.List;

public class ProductFeasibilityResponse {
    public List<FeasibilityAdditionalAttributes> getFeasibilityAdditionalAttributesX11() {
        return null;
    }

    public Object getPriorityX11() {
        return null;
    }

    public String getProductX11() {
        return null;
    }

    public String getTechnologyX11() {
        return null;
    }
}
