// Stand-in for the host platform's ApplyReplaceOfferAndGetCurrentStepService; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.ReplaceOfferManager;

public class ApplyReplaceOfferAndGetCurrentStepService extends CihStatelessServiceBase {
    public ApplyReplaceOfferAndGetCurrentStepInput applyReplaceOfferAndGetCurrentStepInput;
    public ReplaceOfferManager replaceOfferManager;

    public ApplyReplaceOfferAndGetCurrentStepService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    protected void inputMapping() {
    }
}
