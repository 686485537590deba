// Stand-in for the host platform's GetProposedResourcesOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetProposedResourcesOutput {
    public LogicalResource[] getResources() {
        return null;
    }

    public LogicalResource getResources(int arg0) {
        return null;
    }
}
