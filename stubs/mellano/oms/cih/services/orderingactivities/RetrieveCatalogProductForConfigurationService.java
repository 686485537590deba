// Stand-in for the host platform's RetrieveCatalogProductForConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;
import mellano.oms.infra.ErrorCode;

public class RetrieveCatalogProductForConfigurationService extends CihStatelessServiceBase {
    public UpdateOffer updateOffer;

    public RetrieveCatalogProductForConfigurationService() {
    }

    private RetrieveCatalogProductForConfigurationInput retrieveCatalogProductForConfigurationInput;

    public RetrieveCatalogProductForConfigurationInput getRetrieveCatalogProductForConfigurationInput() {
        return retrieveCatalogProductForConfigurationInput;
    }

    public void setRetrieveCatalogProductForConfigurationInput(RetrieveCatalogProductForConfigurationInput arg0) {
        retrieveCatalogProductForConfigurationInput = arg0;
    }

    protected void preUpdateImplementedOffersHook() {
    }

    /** The offer to update for the catalog product; the hook prepares it before the implemented offers are updated. */
    protected ErrorCode executeImpl() {
        if (updateOffer == null) updateOffer = new UpdateOffer();
        preUpdateImplementedOffersHook();
        return ErrorCode.successCN;
    }
}
