// Stand-in for the host platform's FacetedFilterCriterion; derived from this project's calls.
package com.mellano.services.common;

public class FacetedFilterCriterion {
    public FacetedFilterCriterion() {
    }

    public void setFacetID(String arg0) {
    }

    public void setFacetValues(String[] arg0) {
    }
}
