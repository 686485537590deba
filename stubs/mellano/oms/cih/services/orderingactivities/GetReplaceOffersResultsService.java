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

    /** The input mapping between its pre and post hooks. */
    protected void inputMapping() {
        preInputMapping();
        postInputMapping();
    }

    /** The output mapping between its pre and post hooks, masking the output. */
    protected Object outputMapping() {
        preOutputMapping();
        handleMasking();
        postOutputMapping();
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
