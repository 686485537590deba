// Stand-in for the host platform's GetReplaceOffersResultsService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;

public class GetReplaceOffersResultsService extends CihStatelessServiceBase {
    public GetReplaceOffersResultsService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    protected void handleMasking() {
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }

    protected void postInputMapping() {
    }

    protected void postOutputMapping() {
    }

    protected void preInputMapping() {
    }

    protected void preOutputMapping() {
    }
}
