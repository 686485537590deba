// Stand-in for the host platform's ReleaseResourcesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
public class ReleaseResourcesService extends CihStatelessServiceBase {
    public ReleaseResourcesService() {
    }
}
