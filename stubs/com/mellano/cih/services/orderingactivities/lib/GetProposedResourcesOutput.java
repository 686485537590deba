// Stand-in for the host platform's GetProposedResourcesOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetProposedResourcesOutput {
    private LogicalResource[] resources;

    public LogicalResource[] getResources() {
        return resources;
    }

    public LogicalResource getResources(int arg0) {
        return resources[arg0];
    }

    public void setResources(LogicalResource[] arg0) {
        resources = arg0;
    }
}
