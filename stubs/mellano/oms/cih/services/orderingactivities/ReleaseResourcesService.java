// Stand-in for the host platform's ReleaseResourcesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

public class ReleaseResourcesService {
    public ReleaseResourcesService() {
    }
}
