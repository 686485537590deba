// Stand-in for the host platform's RetrieveCatalogProductForConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;

public class RetrieveCatalogProductForConfigurationService extends CihStatelessServiceBase {
    public UpdateOffer updateOffer;

    public RetrieveCatalogProductForConfigurationService() {
    }

    private RetrieveCatalogProductForConfigurationInput retrieveCatalogProductForConfigurationInput;

    public RetrieveCatalogProductForConfigurationInput getRetrieveCatalogProductForConfigurationInput() {
        return retrieveCatalogProductForConfigurationInput;
    }
}
