// Stand-in for the host platform's FacetedFilterCriterion; derived from this project's calls.
package com.mellano.services.common;

public class FacetedFilterCriterion {
    public FacetedFilterCriterion() {
    }

    private String facetID;

    public void setFacetID(String arg0) {
        facetID = arg0;
    }

    private String[] facetValues;

    public void setFacetValues(String[] arg0) {
        facetValues = arg0;
    }
}
