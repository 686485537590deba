// Stand-in for the host platform's FeasibilityDetailsList; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.List;

public class FeasibilityDetailsList {
    public List<AttributeDetails> getFeasibilityAttributeX11() {
        return null;
    }
}
