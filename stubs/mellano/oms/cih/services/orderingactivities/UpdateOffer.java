// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService.updateOffer; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.domains.ActionTypeTP;

public class UpdateOffer {
    private ActionTypeTP.ActionType oaType;

    public void setOaType(ActionTypeTP.ActionType arg0) {
        oaType = arg0;
    }
}
