// Stand-in for the host platform's SearchAssignedProductOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class SearchAssignedProductOutput {
    private SearchAssignedProductHierarchy[] searchAssignedProductHierarchies;

    public SearchAssignedProductHierarchy[] getSearchAssignedProductHierarchies() {
        return searchAssignedProductHierarchies;
    }
}
