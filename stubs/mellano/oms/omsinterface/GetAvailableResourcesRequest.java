// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetAvailableResources.getGetAvailableResourcesRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailableResourcesRequest {
    private Resource resource;

    public Resource getResource() {
        return resource;
    }
}
